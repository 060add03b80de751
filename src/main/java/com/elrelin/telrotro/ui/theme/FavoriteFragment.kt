/*
 * Shows the user's favorite themes in a grid and opens a preview screen when one is tapped.
 * onViewCreated sets the inset listener and builds the adapter, grid and LiveData observer.
 * onResume then asks the view model to reload favorites, and each list it emits refills the
 * adapter and switches between the grid and the empty view. The binding is assigned in createView
 * and must exist before onViewCreated touches it.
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
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FavoriteFontEmptyBinding
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseMVVMFragment
import com.elrelin.telrotro.model.ThemeModel
import com.elrelin.telrotro.ui.theme.previewtheme.PreviewThemeActivity
import com.elrelin.telrotro.utils.AppStateHelper
import listener.OnItemClickListener
import theme.ThemeAdapter
import theme.ThemeViewModel

class FavoriteFragment : BaseMVVMFragment<ThemeViewModel>() {

    private lateinit var binding: FavoriteFontEmptyBinding

    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): View {
        binding = FavoriteFontEmptyBinding.inflateAttached(inflater, container, attachToParent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler pads itself for system bars and cutouts instead of consuming the insets;
        // see applyInsets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerFavorite, ::applyInsets)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so favorites changed on another screen appear when the user
        // comes back. The results arrive through the observer set in setupRecyclerView.
        createViewModel().loadFavoritesInBackground()
    }

    /**
     * ViewModelProvider keeps one instance per fragment, so the repeated calls here and in
     * onResume reach the same model and the same LiveData.
     */
    override fun createViewModel(): ThemeViewModel =
        ViewModelProvider(this)[ThemeViewModel::class.java]

    fun setupRecyclerView() {
        // With no attached context nothing is built, and the recycler gets neither an adapter nor
        // a layout manager.
        context?.let { ctx ->
            val adapter = ThemeAdapter(ctx)
            createViewModel().getFavoriteThemes().observe(viewLifecycleOwner) { themeModels ->
                adapter.updateItems(themeModels)
                adapter.notifyDataSetChanged()
                // An empty list hides the grid and shows the empty view; a list with any item
                // switches them back.
                binding.recyclerFavorite.isVisible = themeModels.isNotEmpty()
                binding.empty.isVisible = themeModels.isEmpty()
            }
            adapter.setOnItemClickListener(object : OnItemClickListener<ThemeModel> {
                override fun onItemClick(themeModel: ThemeModel, position: Int) {
                    // Destructuring takes the model's first component, whose id and theme type go
                    // to the preview inside a nested bundle.
                    val (theme) = themeModel
                    val bundle = Bundle().apply {
                        putInt("key_theme_id", theme.id)
                        putInt("key_theme_type", theme.typeTheme)
                    }
                    startActivity(Intent(activity, PreviewThemeActivity::class.java).apply {
                        putExtra("key_bundle_theme", bundle)
                    })
                }
            })
            val spanCount = getColumnCount()
            binding.recyclerFavorite.layoutManager =
                GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
            binding.recyclerFavorite.adapter = adapter
        }
    }

    /**
     * The top padding is always zero. For example, with left 0, right 0 and bottom 48, the bottom
     * padding is 48 only in the active case and 0 otherwise. The insets are returned unconsumed.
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
        // A tablet qualifier string of sw600dp gives 3 columns in any orientation; otherwise
        // portrait gives 2 and landscape gives 4.
        return if (tabletQualifier == "sw600dp") 3
        else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 2
        else 4
    }

    companion object {
        fun newInstance(): FavoriteFragment {
            return FavoriteFragment()
        }
    }
}
