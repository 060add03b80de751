/*
 * Shows a language picker: a RecyclerView of LanguageItem rows, with OK and cancel views inside a
 * bound layout, sized to most of the visible screen height. The factory inflates the binding and
 * wires cancel. setTitle, setData and setOkListener then reach into that view, so they only act
 * once setupView has inflated it. Row taps store the chosen item through selectItem, and OK passes
 * it to the callback before dismissing. The shown flag tracks whether the dialog is open.
 */
package app.dialog

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageDialogBinding
import app.language.model.LanguageItem
import app.language.ui.LanguageAdapter
import com.elrelin.telrotro.AppResources
import java.util.Locale

class LocaleListDialog(context: Context) {
    private var builder: AlertDialog.Builder? = AlertDialog.Builder(context)
    private var view: View? = null
    private var dialog: AlertDialog? = null
    /**
     * Set only through selectItem, from the adapter's row callback.
     */
    private var selectedItem: LanguageItem? = null
    /**
     * Set by show() and cleared when the dialog closes, by its buttons, back or an outside tap.
     */
    private var shown = false

    private fun onCancelClicked(v: View) = dismiss()

    private fun onOkClicked(onOk: (LanguageItem?) -> Unit, v: View) {
        onOk(selectedItem)
        dismiss()
    }

    /**
     * The index comes from the adapter callback and must lie within data, or the list lookup
     * throws.
     */
    private fun selectItem(data: List<LanguageItem>, index: Int) {
        selectedItem = data[index]
    }

    private fun setupView() {
        builder?.let {
            if (view == null) {
                val binding = LanguageDialogBinding.inflate(LayoutInflater.from(it.context))
                view = binding.root
                it.setView(view)
            }
        }
        view?.let { v ->
            v.parent?.let { p ->
                (p as ViewGroup).removeView(view)
            }
        }

        view?.findViewById<TextView>(AppResources.ViewIds.btnCancel)?.setOnClickListener(this::onCancelClicked)
    }

    fun dismiss() {
        // Before show() there is no dialog, so nothing is dismissed and shown keeps its value.
        if (dialog != null) {
            dialog!!.dismiss()
            shown = false
        }
    }

    fun isShown() = shown

    fun setCancelable(isCancelable: Boolean): LocaleListDialog {
        builder?.setCancelable(isCancelable)

        return this
    }

    fun setOkListener(onOk: (LanguageItem?) -> Unit): LocaleListDialog {
        // OK is wired here rather than in setupView, so without this call the OK view has no click
        // handler.
        view?.findViewById<TextView>(AppResources.ViewIds.btnOk)?.setOnClickListener { onOkClicked(onOk, it) }

        return this
    }

    fun setTitle(title: String): LocaleListDialog {
        view?.findViewById<TextView>(AppResources.ViewIds.tvTitle)?.let { it.text = title }

        return this
    }

    fun setData(data: List<LanguageItem>, currentLocale: Locale): LocaleListDialog {
        // Falls back to the first row when no item's locale equals currentLocale. With locales
        // [en, de, fr] and current de, the loop stops at index 1.
        var selectedIndex = 0
        for (index in data.indices) {
            if (data[index].locale == currentLocale) {
                selectedIndex = index
                break
            }
        }
        // The adapter gets the starting index to mark and a callback that maps a tapped index back
        // into data.
        val adapter = LanguageAdapter(selectedIndex) { selectItem(data, it) }
        adapter.updateLanguages(data)

        view?.let {
            it.findViewById<RecyclerView>(AppResources.ViewIds.rcLanguage)?.let { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                // The list is then scrolled to selectedIndex, so the current language is in view
                // when the list opens.
                recyclerView.adapter = adapter
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(selectedIndex)
            }

        }
        return this
    }

    fun show() {
        // Detaches the reused view from any earlier dialog window before setupView hands it to the
        // builder again. A NullPointerException on the way still ends in setupView.
        try {
            this.view?.let {
                it.parent?.let { p -> (p as ViewGroup).removeView(view) }
            }
            setupView()
        } catch (e: NullPointerException) {
            setupView()
        }
        dialog = builder?.create()
        dialog?.setOnDismissListener { shown = false }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rectangle = Rect()
        dialog?.window?.let { w ->
            w.decorView.getWindowVisibleDisplayFrame(rectangle)
            // Height is 85% of the visible display frame, so a 2000 px frame gives a 1700 px
            // window at full width.
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (rectangle.height() * 0.85f).toInt())
        }
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.show()
        shown = true
    }

    companion object Factory {
        fun create(context: Context): LocaleListDialog {
            val dialog = LocaleListDialog(context)
            dialog.setupView()
            return dialog
        }
    }
}
