/*
 * Shows the fonts named by the trending list and toggles a font's favourite on tap. onViewCreated
 * builds the adapter, routes clicks to FontAllFragment.toggleFavourite, and passes
 * observeTrending's emissions to the adapter while the view lives. The view model comes from the
 * activity's provider, so a toggle here and one on the all-fonts page write through the same
 * instance.
 */
package com.elrelin.telrotro.ui.fontfavourite.trending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FontTrendingListBinding
import com.elrelin.telrotro.base.ui.BaseMVVMFragment
import com.elrelin.telrotro.ui.fontfavourite.all.FontAllFragment
import favourite.FontViewModel
import fontpicker.TelroTroAdapter
import listener.OnItemClickListener

/**
 * The fonts the downloaded trending list names, with a favourite toggle.
 */
class FontTrendingFragment : BaseMVVMFragment<FontViewModel>() {

    private lateinit var binding: FontTrendingListBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): View {
        binding = FontTrendingListBinding.inflateAttached(inflater, container, attachToParent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TelroTroAdapter(requireContext())
        // Reuses the all-fonts page's toggle, so the flip, the database executor and the
        // notification are the same on both pages.
        adapter.setOnItemClickListener(OnItemClickListener { font, _ -> FontAllFragment.toggleFavourite(viewModel, font) })
        binding.fontList.layoutManager = LinearLayoutManager(context)
        binding.fontList.adapter = adapter
        // Bound to viewLifecycleOwner, so a destroyed view's adapter stops receiving lists.
        viewModel.observeTrending().observe(viewLifecycleOwner) { adapter.setData(it) }
    }

    override fun createViewModel(): FontViewModel = ViewModelProvider(requireActivity())[FontViewModel::class.java]

    companion object {
        fun newInstance() = FontTrendingFragment()
    }
}
