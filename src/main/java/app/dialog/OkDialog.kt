/*
 * Shows a single-message dialog from the dialog_ok layout, with an OK view and a close view. The
 * factory inflates the layout and wires the close view. withOkListener and withLabel then work on
 * the inflated btnDialogOk, so they need the view that setupView creates. OK runs the callback
 * before dismissing. show() rebuilds the AlertDialog from the builder each time and sizes it to
 * its content over a transparent window.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elrelin.telrotro.AppResources

class OkDialog(context: Context) {
    var builder: AlertDialog.Builder? = AlertDialog.Builder(context)
    var view: View? = null
    var dialog: AlertDialog? = null
    /**
     * True from show() until the dialog closes; the dismiss listener set in show() clears it on
     * any dismissal.
     */
    private var shown = false

    private fun onCloseClicked(v: View) = dismiss()

    private fun onOkClicked(onOk: () -> Unit, v: View) {
        // The callback runs first and dismissal always follows once it returns.
        onOk()
        dismiss()
    }

    fun dismiss() {
        // Before show() there is no dialog, so nothing is dismissed and shown keeps its value.
        if (dialog != null) {
            dialog!!.dismiss()
            shown = false
        }
    }

    private fun setupView() {
        builder?.let {
            if (view == null) {
                // Inflated without a parent and only once, so later show() calls reuse the same
                // view.
                view = LayoutInflater.from(it.context).inflate(AppResources.LayoutIds.dialog_ok, null)
                it.setView(view)
            }
        }
        view?.let { v ->
            v.parent?.let { p ->
                (p as ViewGroup).removeView(view)
            }
        }

        // btnCancel closes the dialog without calling the OK callback.
        view?.findViewById<TextView>(AppResources.ViewIds.btnCancel)?.setOnClickListener(this::onCloseClicked)
    }

    fun isShown() = shown

    fun setCancelable(isCancelable: Boolean): OkDialog {
        builder?.setCancelable(isCancelable)

        return this
    }


    fun withOkListener(onOk: () -> Unit): OkDialog {
        // Replaces any earlier OK handler, since a view holds one click listener.
        view?.findViewById<TextView>(AppResources.ViewIds.btnDialogOk)?.setOnClickListener{ onOkClicked(onOk, it)}

        return this
    }

    /**
     * Changes the text of btnDialogOk, the same button withOkListener wires.
     */
    fun withLabel(label: String): OkDialog {
        view?.findViewById<TextView>(AppResources.ViewIds.btnDialogOk)?.text = label

        return this
    }

    fun show() {
        try {
            this.view?.let {
                it.parent?.let { p -> (p as ViewGroup).removeView(view) }
            }
            setupView()
        } catch (e: NullPointerException) {
            setupView()
        }
        // Each show() creates a new AlertDialog, so dismiss() acts on the latest one.
        dialog = builder?.create()
        dialog?.setOnDismissListener { shown = false }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.show()
        shown = true
    }

    companion object Factory {
        fun create(context: Context): OkDialog {
            val dialog = OkDialog(context)
            dialog.setupView()
            return dialog
        }
    }
}
