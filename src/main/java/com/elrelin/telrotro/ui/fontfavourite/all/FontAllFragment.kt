/*
 * Shows every font in a vertical list and flips a font's favourite flag when its row is tapped.
 * onViewCreated connects a TelroTroAdapter to the list and passes it each emission of the view
 * model's observeAll. The view model comes from the activity's provider, so the trending page
 * hosted in the same activity shares it. The companion's toggleFavourite is reused by that page,
 * so both pages store and announce a change the same way.
 */
package com.elrelin.telrotro.ui.fontfavourite.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FontAllListBinding
import com.elrelin.telrotro.base.ui.BaseMVVMFragment
import com.elrelin.telrotro.room.TelroTro
import com.elrelin.telrotro.room.database.AppDatabase
import favourite.FontViewModel
import fontpicker.TelroTroAdapter
import listener.OnItemClickListener

/**
 * Every font, each row in its own style, with a favourite toggle.
 */
class FontAllFragment : BaseMVVMFragment<FontViewModel>() {

    private lateinit var binding: FontAllListBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): View {
        binding = FontAllListBinding.inflateAttached(inflater, container, attachToParent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TelroTroAdapter(requireContext())
        // The row position is ignored, and only the tapped font reaches toggleFavourite.
        adapter.setOnItemClickListener(OnItemClickListener { font, _ -> toggleFavourite(viewModel, font) })
        binding.fontList.layoutManager = LinearLayoutManager(context)
        binding.fontList.adapter = adapter
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and a
        // recreated view attaches its own observer and adapter.
        viewModel.observeAll().observe(viewLifecycleOwner) { adapter.setData(it) }
    }

    /**
     * Scoped to the activity, so every page hosted there gets the same instance and the same data.
     */
    override fun createViewModel(): FontViewModel = ViewModelProvider(requireActivity())[FontViewModel::class.java]

    companion object {
        fun newInstance() = FontAllFragment()

        /** Flips the font's favourite flag off the main thread, then tells the keyboard. */
        fun toggleFavourite(viewModel: FontViewModel, font: TelroTro) {
            // The write and the notification run on the database executor in that order, so the
            // notification always follows the stored change and never blocks the main thread.
            AppDatabase.getDatabaseExecutor().execute {
                viewModel.setFavourite(!font.isFavourite, font)
                viewModel.notifyFavouritesChanged()
            }
        }
    }
}
