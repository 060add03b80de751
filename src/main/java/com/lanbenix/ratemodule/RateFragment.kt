/*
 * Shows the rating flow as a bottom sheet whose content hosts child fragment pages in
 * R.id.container. onCreateDialog builds the sheet at 60 percent of screen height and commits a
 * FirstFragment page. onCreateView returns that same sheet view. The show*Fragment methods swap in
 * a SecondFragment built for the chosen Feel and the appId read from arguments, and dismissal is
 * reported to an optional OnDismissListener.
 */
package com.lanbenix.ratemodule

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class RateFragment : BottomSheetDialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    private var firstFragment: FirstFragment? = null
    private var secondFragment: SecondFragment? = null
    /**
     * Set in onCreate from ARG_APP_ID, and an empty string when that argument is absent.
     */
    private var appId: String = ""
    private var dismissListener: OnDismissListener? = null
    /** The view onCreateDialog sized; onCreateView hands it on, so it stays the dialog's content. */
    private var sheetView: View? = null

    companion object {
        const val ARG_APP_ID = "app_id"

        /**
         * The id travels in arguments, so onCreate reads it again after the fragment is recreated.
         */
        fun create(applicationId: String): RateFragment {
            val args = Bundle().apply { putString(ARG_APP_ID, applicationId) }
            return RateFragment().apply { arguments = args }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appId = arguments?.getString(ARG_APP_ID).orEmpty()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog: BottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val bottomSheetInternal =
            View.inflate(context, R.layout.fragment_rate, null).also {
                bottomSheetDialog.setContentView(it)
            }
        val params = bottomSheetInternal.layoutParams
        // 60 percent of the display height, truncated: a 2000-pixel-tall screen gives 1200 pixels.
        params.height = (resources.displayMetrics.heightPixels * 0.6).toInt()
        bottomSheetInternal.layoutParams = params
        sheetView = bottomSheetInternal
        // Created on every call, but committed only when there is no saved state.
        firstFragment = FirstFragment.create()
        // The first page is committed when the dialog is first built; a rebuilt dialog keeps the
        // page restored in the child fragment manager.
        if (savedInstanceState == null) replaceFragment(firstFragment)
        return bottomSheetDialog
    }

    /**
     * The view is removed from its current parent before it is returned, because a view that has a
     * parent cannot be added to another; the inflate branch runs only when sheetView is null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = sheetView?.also { (it.parent as? ViewGroup)?.removeView(it) }
        ?: inflater.inflate(R.layout.fragment_rate, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling; with no listener set, nothing is notified.
        dismissListener?.onDismiss()
    }

    fun showBadFragment() {
        // Each call builds a new page, and the replace drops the current page from the container.
        secondFragment = createSecondFragment(Feel.BAD)
        replaceFragment(secondFragment)
    }

    fun showGoodFragment() {
        secondFragment = createSecondFragment(Feel.GOOD)
        replaceFragment(secondFragment)
    }

    fun showExcellentFragment() {
        secondFragment = createSecondFragment(Feel.EXCELLENT)
        replaceFragment(secondFragment)
    }

    /** The second page for the chosen feeling. */
    open fun createSecondFragment(feel: Feel): SecondFragment = SecondFragment.create(feel.value(), appId)

    /**
     * A null fragment is ignored; commit() is asynchronous, so the new page appears after the
     * transaction runs.
     */
    fun replaceFragment(fragment: Fragment?) {
        if (fragment != null) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    fun setDismissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }
}
