/*
 * Offers two choices, photo and store, in a custom AlertDialog built from a lazily inflated
 * binding. setupViews hands the binding root to the builder and wires both buttons to handlers
 * that run the matching constructor callback and then dismiss. showDialog repeats that setup,
 * creates a fresh AlertDialog, and shows it content-sized over a transparent window.
 * isDialogShowing reports the state of that inner dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import app.binding.PhotoStoreBinding

class PhotoStoreDialog(private val ctx: Context, private val onPhoto: () -> Unit, private val onStore: () -> Unit) : Dialog(ctx) {
    /**
     * The binding is inflated on first access and kept, so every showDialog reuses the same view
     * tree.
     */
    private val binding by lazy {
        PhotoStoreBinding.inflate(LayoutInflater.from(ctx))
    }

    var builder: AlertDialog.Builder? = AlertDialog.Builder(ctx)
    var dialog: AlertDialog? = null

    fun dismissDialog() {
        dialog?.dismiss()
    }

    private fun onPhotoClicked(view: View) {
        // The callback runs before dismissal.
        onPhoto.invoke()
        dismissDialog()
    }

    private fun onStoreClicked(view: View) {
        onStore.invoke()
        dismissDialog()
    }

    fun setupViews() {
        builder?.setView(binding.root)

        binding.root.parent?.let { (it as ViewGroup).removeView(binding.root) }
        binding.photoButton.setOnClickListener(this::onPhotoClicked)
        binding.storeButton.setOnClickListener(this::onStoreClicked)
    }

    fun isDialogShowing(): Boolean {
        // Returns false before the first showDialog and after the dialog is dismissed.
        dialog?.let {
            return it.isShowing
        }

        return false
    }

    fun showDialog() {
        try {
            binding.root.parent?.let { (it as ViewGroup).removeView(binding.root) }
            setupViews()
        } catch (e: NullPointerException) {
            setupViews()
        }
        // A new AlertDialog replaces the previous one, so dismissDialog only reaches the latest.
        dialog = builder?.create()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.show()
    }
}
