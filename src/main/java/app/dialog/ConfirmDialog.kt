/*
 * Wraps an AlertDialog.Builder that shows the dialog_confirm layout with standard negative and
 * positive buttons. The factory creates the instance and inflates the layout once, handing it to
 * the builder. The chained button setters pass straight through to that builder. show() builds a
 * fresh AlertDialog from the builder on each call, drops the title feature and sizes the window to
 * its content before showing it.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.elrelin.telrotro.AppResources

class ConfirmDialog private constructor(context: Context) {
    var builder: AlertDialog.Builder = AlertDialog.Builder(context)
    var view: View? = null
    var dialog: AlertDialog? = null

    private fun attachView() {

        if (view == null) {
            // Inflated without a parent so the builder can own it; the null check keeps a repeated
            // call from inflating a second copy.
            view = LayoutInflater.from(builder.context).inflate(AppResources.LayoutIds.dialog_confirm, null)
            builder.setView(view)
        }
        // A view that already sits in a parent cannot be added to another window, so it is
        // detached first.
        if (view!!.parent != null) {
            (view!!.parent as ViewGroup).removeView(view)
        }
    }

    fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener): ConfirmDialog {
        builder.setNegativeButton(textId, listener)
        return this
    }

    fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener): ConfirmDialog {
        builder.setNegativeButton(text, listener)
        return this
    }

    fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener): ConfirmDialog {
        builder.setPositiveButton(textId, listener)
        return this
    }

    fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener): ConfirmDialog {
        builder.setPositiveButton(text, listener)
        return this
    }

    fun show() {
        // A new AlertDialog is created on every call, so the dialog field holds only the most
        // recent one.
        dialog = builder.create()
        dialog?.let { dlg ->
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dlg.window?.let {
                it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            dlg.show()
        }
    }

    companion object Factory {
        @JvmStatic
        fun create(context: Context): ConfirmDialog {
            val dialog = ConfirmDialog(context)
            // attachView runs before the caller can add buttons, so the custom view is on the
            // builder from the start.
            dialog.attachView()
            return dialog
        }
    }
}
