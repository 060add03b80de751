/*
 * Shows a three-column grid of TelroTro fonts inside a custom layout and passes taps on to a
 * FontSelectionListener. Init inflates and binds the layout, then builds and attaches the adapter.
 * After that, showFontKeyboards loads the items and marks the selected index, and setListener
 * supplies the target for clicks.
 */
package com.elrelin.telrotro.keyboard.font

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.elrelin.telrotro.R
import com.elrelin.telrotro.room.TelroTro
import telrotro.ui.TelroTroAdapter
import app.binding.FontListBinding
import listener.OnItemClickListener
import vietnamese.input.FontSelectionListener

class ListTelroTroView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {
    private val binding: FontListBinding
    lateinit var adapter: TelroTroAdapter
    private var listener: FontSelectionListener? = null
    init {
        val rootView = inflate(context, R.layout.font_list, this)
        binding = FontListBinding.bind(rootView)
        setUpRecyclerView(rootView, context)
    }

    /**
     * The listener is read at click time, so one set after init still gets clicks; with none set,
     * clicks are ignored.
     */
    private fun dispatchItemClick(view: ListTelroTroView, item: TelroTro, pos: Int) {
        view.listener?.onFontSelected(item, pos)
    }

    private fun setUpRecyclerView(rootView: View, context: Context?) {
        val recyclerView = binding.fontList
        if (context != null) {
            adapter = TelroTroAdapter(context).apply {
                // Stable ids are requested before the adapter is attached to the RecyclerView,
                // since RecyclerView rejects that change once observers are registered.
                setHasStableIds(true)
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.setHasFixedSize(true)

            adapter.setOnItemClickListener(OnItemClickListener<TelroTro> { item, pos ->
                dispatchItemClick(this, item, pos)
            })
        }
    }


    fun showFontKeyboards(fonts: List<TelroTro>, index: Int) {
        // Items are set before the selection so that the index refers to the new list.
        adapter.setItems(fonts)
        setIndexTelroTro(index)
    }

    fun setIndexTelroTro(index: Int) {
        adapter.setSelectedPosition(index)

    }

    fun setListener(listener: FontSelectionListener) {
        this.listener = listener

    }
}
