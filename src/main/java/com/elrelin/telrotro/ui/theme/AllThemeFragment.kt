/*
 * Shows every bundled theme in a grid and opens a preview when one is tapped. onViewCreated passes
 * getAllThemes into a ThemeAdapter and sizes the grid with getColumnCount. onResume asks the view
 * model to mark the theme stored in preferences, so a theme applied from the preview shows as
 * chosen on return. The companion's openPreview and getColumnCount are reused by the trending
 * page. The view model is scoped to this fragment, so it is not shared with the other pages.
 */
package com.elrelin.telrotro.ui.theme

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.PremiumBinding
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseMVVMFragment
import com.elrelin.telrotro.model.ThemeModel
import com.elrelin.telrotro.ui.theme.previewtheme.PreviewThemeActivity
import com.elrelin.telrotro.utils.AppPreferences
import listener.OnItemClickListener
import theme.ThemeAdapter
import theme.ThemeViewModel

/**
 * Grid of all bundled themes (page 0).
 */
class AllThemeFragment : BaseMVVMFragment<ThemeViewModel>() {

    private lateinit var binding: PremiumBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): View {
        binding = PremiumBinding.inflate(inflater, container, attachToParent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ThemeAdapter(requireContext())
        // createViewModel asks a provider on this fragment each time and gets the same instance,
        // so this observer and the selection in onResume use one view model.
        createViewModel().getAllThemes().observe(viewLifecycleOwner) { adapter.updateItems(it) }
        adapter.setOnItemClickListener(OnItemClickListener<ThemeModel> { themeModel, _ ->
            openPreview(this, themeModel.theme.id, themeModel.theme.typeTheme)
        })
        // The column count is read once, when the view is created; after a rotation the recreated
        // view reads it again.
        binding.recyclerPremium.layoutManager = GridLayoutManager(context, getColumnCount(this))
        binding.recyclerPremium.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a theme chosen elsewhere is marked when the page returns.
        createViewModel().selectCachedTheme(AppPreferences.getInstance().themeKeyboard)
    }

    override fun createViewModel(): ThemeViewModel = ViewModelProvider(this)[ThemeViewModel::class.java]

    companion object {
        fun newInstance() = AllThemeFragment()

        /** Opens the preview of a theme, with the bundle the preview reads. */
        fun openPreview(fragment: BaseMVVMFragment<*>, themeId: Int, themeType: Int) {
            // The id and type travel in a nested bundle stored under "key_bundle_theme", not as
            // top-level extras, so the keys must match what the preview reads.
            val bundle = Bundle().apply {
                putInt("key_theme_id", themeId)
                putInt("key_theme_type", themeType)
            }
            fragment.startActivity(Intent(fragment.activity, PreviewThemeActivity::class.java).putExtra("key_bundle_theme", bundle))
        }

        /** Tablets 3 columns; otherwise 2 in portrait and 4 in landscape, as the other pages. */
        fun getColumnCount(fragment: BaseMVVMFragment<*>): Int =
            if (fragment.getString(R.string.tablet_qualifier) == "sw600dp") 3
            else if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 2
            else 4
    }
}
