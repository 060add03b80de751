/*
 * Shows the trending themes in a grid and opens a preview on tap. It reuses the all-themes page's
 * openPreview and getColumnCount, so both grids size and navigate the same way. onViewCreated
 * passes getTrendingThemes into a ThemeAdapter, and onResume asks the view model to mark the
 * stored keyboard theme through selectTrendingTheme. The view model is scoped to this fragment, so
 * its list and selection are separate from the other pages'.
 */
package com.elrelin.telrotro.ui.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.TrendingThemeBinding
import com.elrelin.telrotro.base.ui.BaseMVVMFragment
import com.elrelin.telrotro.model.ThemeModel
import com.elrelin.telrotro.utils.AppPreferences
import listener.OnItemClickListener
import theme.ThemeAdapter
import theme.ThemeViewModel

/**
 * Grid of the themes the downloaded trending list names (page 3).
 */
class TrendingThemeFragment : BaseMVVMFragment<ThemeViewModel>() {

    private lateinit var binding: TrendingThemeBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): View {
        binding = TrendingThemeBinding.inflate(inflater, container, attachToParent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ThemeAdapter(requireContext())
        // Observed with the view's lifecycle, so updates stop when the view is destroyed;
        // createViewModel returns the same fragment-scoped instance that onResume uses.
        createViewModel().getTrendingThemes().observe(viewLifecycleOwner) { adapter.updateItems(it) }
        adapter.setOnItemClickListener(OnItemClickListener<ThemeModel> { themeModel, _ ->
            AllThemeFragment.openPreview(this, themeModel.theme.id, themeModel.theme.typeTheme)
        })
        binding.trendingThemes.layoutManager = GridLayoutManager(context, AllThemeFragment.getColumnCount(this))
        binding.trendingThemes.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, so a theme applied from the preview is marked on return.
        createViewModel().selectTrendingTheme(AppPreferences.getInstance().themeKeyboard)
    }

    override fun createViewModel(): ThemeViewModel = ViewModelProvider(this)[ThemeViewModel::class.java]

    companion object {
        fun newInstance() = TrendingThemeFragment()
    }
}
