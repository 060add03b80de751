/*
 * Builds a message dialog from the dialog_info layout, whose own positive and cancel views drive
 * the callbacks instead of AlertDialog buttons. The factory inflates the layout, hands it to the
 * builder, and wires both views to private handlers. Each handler calls the stored listener, if
 * any, and then dismisses the last dialog shown. The with* setters store listeners or write the
 * message straight into the inflated view. show() creates the dialog with a transparent,
 * content-sized window.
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

class InfoDialog private constructor(context: Context) {
    var builder: AlertDialog.Builder = AlertDialog.Builder(context)
    var view: View? = null
    var dialog: AlertDialog? = null
    var positiveListener: View.OnClickListener? = null
    var negativeListener: View.OnClickListener? = null

    /**
     * The listener is read at click time, so withPositiveListener still takes effect after
     * setupViews has wired the button.
     */
    private fun onPositiveClicked(view: View) {
        positiveListener?.onClick(view)
        // Before show() has run, dialog is null and the dismiss call is skipped.
        dialog?.dismiss()
    }

    private fun onNegativeClicked(view: View) {
        negativeListener?.onClick(view)
        dialog?.dismiss()
    }

    private fun setupViews() {
        if (view == null) {
            view = LayoutInflater.from(builder.context).inflate(AppResources.LayoutIds.dialog_info, null)
            builder.setView(view)
        }
        if (view!!.parent != null) {
            (view!!.parent as ViewGroup).removeView(view)
        }

        // The handlers are bound once here, at creation; the with* listener setters only swap the
        // stored listeners they forward to.
        view!!.findViewById<View>(AppResources.ViewIds.btnPositive).setOnClickListener(this::onPositiveClicked)
        view!!.findViewById<View>(AppResources.ViewIds.btnCancel).setOnClickListener(this::onNegativeClicked)

    }

    fun withNegativeListener(listener: View.OnClickListener): InfoDialog {
        this.negativeListener = listener
        return this
    }

    fun withPositiveListener(listener: View.OnClickListener): InfoDialog {
        this.positiveListener = listener
        return this
    }

    fun withTextRes(textRes: Int): InfoDialog {
        // Resolves the string through the builder's context and then reuses withText, so the same
        // view requirement applies.
        val string = builder.context.resources.getString(textRes)
        return withText(string)
    }

    /**
     * Relies on create() having inflated the view. A null view or a missing tvMessage makes the
     * TextView cast throw.
     */
    fun withText(text: String): InfoDialog {
        (view?.findViewById<View>(AppResources.ViewIds.tvMessage) as TextView).text = text
        return this
    }

    fun show() {
        dialog = builder.create()
        dialog?.let { dlg ->
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dlg.window?.let {
                // With a transparent window background, only the inflated layout's own drawing is
                // visible.
                it.setBackgroundDrawableResource(android.R.color.transparent)
            }
            dlg.window?.let {
                it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            dlg.show()
        }
    }

    companion object Factory {
        fun create(context: Context): InfoDialog {
            val dialog = InfoDialog(context)
            dialog.setupViews()

            return dialog
        }
    }
}
