/*
 * Lists premium themes in a grid and opens the preview screen for a tapped theme. onViewCreated
 * sets the inset listener and builds the adapter, observer and grid. onResume passes the stored
 * keyboard theme to the view model, and each list the premium LiveData emits replaces the adapter
 * contents. No empty view is toggled here.
 */
package com.elrelin.telrotro.ui.theme

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PremiumBinding
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseMVVMFragment
import com.elrelin.telrotro.model.ThemeModel
import com.elrelin.telrotro.ui.theme.previewtheme.PreviewThemeActivity
import com.elrelin.telrotro.utils.AppPreferences
import com.elrelin.telrotro.utils.AppStateHelper
import listener.OnItemClickListener
import theme.ThemeAdapter
import theme.ThemeViewModel

class PremiumFragment : BaseMVVMFragment<ThemeViewModel>() {

    private lateinit var binding: PremiumBinding

    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): View {
        binding = PremiumBinding.inflate(inflater, container, attachToParent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerPremium, ::applyInsets)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard theme preference is read again on each resume and handed to the view model.
        createViewModel().selectPremiumTheme(AppPreferences.getInstance().themeKeyboard)
    }

    /**
     * Each call returns the same view model instance, scoped to this fragment by
     * ViewModelProvider.
     */
    override fun createViewModel(): ThemeViewModel =
        ViewModelProvider(this)[ThemeViewModel::class.java]

    private fun setupRecyclerView() {
        // Skipped entirely when the fragment has no context.
        context?.let { ctx ->
            val adapter = ThemeAdapter(ctx)
            createViewModel().getPremiumThemes().observe(viewLifecycleOwner) { themeModels ->
                adapter.updateItems(themeModels)
                // The whole list is rebound on each emission; an empty list simply leaves the grid
                // blank.
                adapter.notifyDataSetChanged()
            }
            adapter.setOnItemClickListener(object : OnItemClickListener<ThemeModel> {
                override fun onItemClick(themeModel: ThemeModel, position: Int) {
                    val (theme) = themeModel
                    val bundle = Bundle().apply {
                        putInt("key_theme_id", theme.id)
                        // The theme type is fixed at 1 here instead of being read from the model.
                        // The id comes from the model's first destructured component.
                        putInt("key_theme_type", 1)
                    }
                    startActivity(Intent(activity, PreviewThemeActivity::class.java).apply {
                        putExtra("key_bundle_theme", bundle)
                    })
                }
            })
            val spanCount = getColumnCount()
            binding.recyclerPremium.layoutManager =
                GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
            binding.recyclerPremium.adapter = adapter
        }
    }

    /**
     * Pads the left and right sides, and the bottom only in the active case. The top stays 0, and
     * the insets pass on unconsumed to later listeners.
     */
    private fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // The bottom inset is only applied when the helper asks for it
        if (AppStateHelper.isAppActive()) {
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            return insets
        }
        v.setPadding(systemBars.left, 0, systemBars.right, 0)
        return insets
    }

    private fun getColumnCount(): Int {
        val tabletQualifier = getString(R.string.tablet_qualifier)
        // A tablet string of sw600dp gives 3 columns; otherwise portrait gives 2 and landscape
        // gives 4, so a phone turned sideways shows 4.
        return if (tabletQualifier == "sw600dp") 3
        else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 2
        else 4
    }

    companion object {
        fun newInstance(): PremiumFragment {
            return PremiumFragment()
        }
    }
}
