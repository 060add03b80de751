/*
 * Shows the favourite fonts held in an activity-scoped FontViewModel, lets the user drag them into
 * a new order and remove one after a confirmation dialog. onViewCreated wires the adapter, the
 * drag helper and an observer, and each emission goes through onFavouritesLoaded, which sorts,
 * filters and shows the list. Drags reorder the local favourites list at once, and the finished
 * order is written back on a worker thread. Removal also runs on a worker thread and then reloads
 * on the main thread. createViewModel must run before onViewCreated or onResume, since both read
 * the lateinit viewModel.
 */
package com.elrelin.telrotro.ui.fontfavourite.favourite

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.runOnMainThread
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseMVVMFragment
import com.elrelin.telrotro.room.TelroTro
import com.elrelin.telrotro.utils.AppStateHelper
import favourite.FavouriteView
import favourite.FontViewModel
import favourite.ItemDragCallback
import fontpicker.FontSelectionAdapter
import app.binding.FavoriteFontListBinding

class FontFavouriteFragment : BaseMVVMFragment<FontViewModel>(), FavouriteView {
  
  companion object {
    fun newInstance() = FontFavouriteFragment()
  }
  
  private lateinit var viewModel: FontViewModel
  // The first emission only shows the list; later ones reload it first.
  private var hasLoaded: Boolean = false
  
  private val binding: FavoriteFontListBinding by lazy { createBinding() }
  
  private lateinit var mAdapter: FontSelectionAdapter
  
  /**
   * The list the adapter shows and onItemMoved rearranges; each load replaces it with a new
   * filtered list.
   */
  private var favourites: MutableList<TelroTro> = mutableListOf()
  
  private lateinit var touchCallback: ItemTouchHelper.Callback
  
  private lateinit var mItemTouchHelper: ItemTouchHelper
  
  private fun createBinding(): FavoriteFontListBinding {
    return FavoriteFontListBinding.inflate(layoutInflater)
  }
  
  override fun createViewModel(): FontViewModel {
    // Scoping to the activity means other fragments of the same activity get this same instance.
    viewModel = ViewModelProvider(requireActivity()).get(FontViewModel::class.java)
    return viewModel
  }
  
  /**
   * Moves the item in the backing list, then notifies the adapter so both keep the same order.
   * Moving 0 to 2 in [A, B, C] gives [B, C, A]. A target of NO_POSITION or size + 1 is ignored.
   */
  override fun onItemMoved(fromPosition: Int, toPosition: Int) {
    if (toPosition != RecyclerView.NO_POSITION && toPosition != favourites.size + 1) {
      val item = favourites[fromPosition]
      favourites.remove(item)
      favourites.add(toPosition, item)
      mAdapter.notifyItemMoved(fromPosition, toPosition)
    }
  }
  
  /**
   * Both positions are ignored: the whole current list is saved, not just the moved item.
   */
  override fun onItemDragEnd(fromPosition: Int, toPosition: Int) {
    // The order is copied here, so a later move or reload cannot change it while it is saved.
    val order = favourites.toList()
    Thread {
      saveOrder(order)
    }.start()
  }
  
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return binding.root
  }
  
  /**
   * Reloads on every resume, so changes made elsewhere while the fragment was hidden are picked
   * up.
   */
  override fun onResume() {
    super.onResume()
    viewModel.reloadFavourites()
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ViewCompat.setOnApplyWindowInsetsListener(binding.fontList) { v: View, insets: WindowInsetsCompat ->
      applyInsets(v, insets)
    }
    // The fragment itself is passed in as the FavouriteView.
    touchCallback = ItemDragCallback(this)
    mItemTouchHelper = ItemTouchHelper(touchCallback).also {
      it.attachToRecyclerView(binding.fontList)
    }
    context?.let { _context ->
      mAdapter = FontSelectionAdapter(_context).apply {
        binding.fontList.also {
          it.adapter = this
          it.layoutManager = LinearLayoutManager(_context)
        }
        setOnItemClickListener { font, i -> onFontClick(font!!, i) }
        setListener(object : FontSelectionAdapter.DragStartListener {
          override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
            // Throws if the adapter reports a null holder.
            mItemTouchHelper.startDrag(viewHolder!!)
          }
        })
      }
    }
    // Observes with the view's lifecycle, so updates stop when the view is destroyed.
    viewModel.observeFavourites().observe(viewLifecycleOwner) { list ->
      onFavouritesLoaded(list)
    }
  }
  
  /**
   * Returns the same lazily inflated root as onCreateView, so the layout is inflated once.
   */
  override fun createView(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): View {
    return binding.root
  }
  
  /**
   * Pads left, right and bottom by the system bar and cutout insets, never the top. The bottom is
   * padded only while AppStateHelper reports the app as active: a bottom inset of 48 gives 48
   * then, else 0. The insets are returned unconsumed.
   */
  private fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val barInsets = insets.getInsets(
      WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
    )
    if (AppStateHelper.isAppActive())
      v.setPadding(barInsets.left, 0, barInsets.right, barInsets.bottom)
    else
      v.setPadding(barInsets.left, 0, barInsets.right, 0)
    return insets
  }
  
  /**
   * The position is unused; a tap always offers removal.
   */
  private fun onFontClick(font: TelroTro, position: Int) {
    showDeleteDialog(font)
  }

  private fun onFavouritesLoaded(list: List<TelroTro>) {
    if (hasLoaded)
      viewModel.notifyFavouritesChanged()
    else
      hasLoaded = true
    (list as MutableList<TelroTro>).sortBy { it.position }
    // Entries with id 0 are left out of the adapter, and of the visibility checks below.
    favourites = list.filter { it.id != 0L } as MutableList<TelroTro>
    mAdapter.setData(favourites)
    // Exactly one of the list and the empty view is shown.
    binding.fontList.visibility = if (favourites.isNotEmpty()) View.VISIBLE else View.GONE
    binding.empty.visibility = if (favourites.isEmpty()) View.VISIBLE else View.GONE
  }
  
  /**
   * Runs on a worker thread and writes each index as that item's position, so [B, C, A] stores
   * B=0, C=1, A=2. The refresh is posted to the main thread afterwards.
   */
  private fun saveOrder(order: List<TelroTro>) {
    order.size.let { listSize ->
      for (i in 0 until listSize) {
        viewModel.updatePosition(i, order[i])
      }
    }
    runOnMainThread {
      refreshList()
    }
  }
  
  private fun refreshList() {
    viewModel.notifyFavouritesChanged()
  }
  
  /**
   * Builds the dialog only while the fragment has a context; otherwise the tap does nothing.
   */
  private fun showDeleteDialog(font: TelroTro) {
    context?.let {
      val builder = AlertDialog.Builder(it)
      builder.setMessage(getString(R.string.confirm_remove_favourite))
        .setPositiveButton(getString(R.string.remove)) { dialog, which ->
          onDeleteConfirmed(font, it, dialog, which)
        }
        .setNegativeButton(getString(android.R.string.cancel)) { dialog, which ->
          onDeleteCancelled(dialog, which)
        }
      builder.show()
    }
  }
  
  private fun onDeleteConfirmed(
    font: TelroTro,
    context: Context,
    dialog: DialogInterface,
    which: Int
  ) {
    // The removal runs off the main thread, while the dialog is dismissed at once without waiting
    // for it.
    Thread {
      removeFavourite(font, context)
    }.start()
    dialog.dismiss()
  }
  
  private fun removeFavourite(font: TelroTro, context: Context) {
    viewModel.setFavourite(false, font)
    runOnMainThread {
      onDeleteFinished(context)
    }
  }
  
  /**
   * Runs on the main thread after setFavourite has returned, so the reload sees the removal before
   * the toast appears.
   */
  private fun onDeleteFinished(context: Context) {
    viewModel.reloadFavourites()
    viewModel.notifyFavouritesChanged()
    Toast.makeText(context, context.getString(R.string.removed_favourite), Toast.LENGTH_SHORT).show()
  }
  
  private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
