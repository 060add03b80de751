/*
 * A rating screen fragment that shows three mood choices and, for the chosen one, two comment
 * lines and one action button: ask for BAD, send for GOOD and give for EXCELLENT. create stores
 * the starting choice and the app id in the arguments, and onCreate reads them back. onViewCreated
 * then binds the views, styles them, makes this fragment their click handler and shows the
 * starting state. Ask and send both open a feedback email, and give opens the app in a store.
 * After each of these actions the host is notified if it implements RateListener. appId and
 * feedbackEmail are open, so a subclass can change where these actions point.
 */
package com.lanbenix.ratemodule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

open class SecondFragment : Fragment(), View.OnClickListener {

    interface RateListener {
        fun onRateAction()
    }

    /**
     * Set only when the attaching context implements RateListener. Otherwise it stays null, and
     * the actions run without any notification.
     */
    private var listener: RateListener? = null

    private lateinit var askButton: AppCompatTextView
    private lateinit var sendButton: AppCompatTextView
    private lateinit var giveButton: AppCompatTextView

    private lateinit var comment1View: AppCompatTextView
    private lateinit var comment2View: AppCompatTextView

    private lateinit var badView: AppCompatTextView
    private lateinit var goodView: AppCompatTextView
    private lateinit var excellentView: AppCompatTextView

    private var feel = Feel.EXCELLENT
    private var appId = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host context is checked; a parent fragment that implements RateListener is
        // never picked up.
        if (context is RateListener)
            this.listener = context
    }

    override fun onClick(v: View) {
        // Mood taps only change what is shown, while button taps act and then notify the listener.
        when (v.id) {
            R.id.tvBad -> showBadState()
            R.id.tvGood -> showGoodState()
            R.id.tvExcellent -> showExcellentState()
            R.id.btnAsk -> {
                // When the fragment is detached, context is null, so no email opens, but the
                // listener is still notified.
                context?.let { RateHelper.sendFeedbackEmail(it, feedbackEmail()) }
                this.listener?.onRateAction()
            }
            R.id.btnSend -> {
                context?.let { RateHelper.sendFeedbackEmail(it, feedbackEmail()) }
                this.listener?.onRateAction()
            }
            R.id.btnGive -> {
                // Passes the app id, by default the one read from the arguments in onCreate.
                context?.let { RateHelper.openAppInStore(it, appId()) }
                this.listener?.onRateAction()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments this block is skipped, so appId stays empty and feel stays EXCELLENT.
        // Bundle.getInt returns 0 for a missing key, so arguments without KEY_SELECTED start in
        // BAD.
        arguments?.let { bundle ->
            val position = bundle.getInt(KEY_SELECTED)
            appId = bundle.getString(KEY_APP_ID) ?: ""
            // For example, 0 gives BAD, 1 gives GOOD, and 2 or any other value gives EXCELLENT.
            feel = when (position) {
                0 -> Feel.BAD
                1 -> Feel.GOOD
                else -> Feel.EXCELLENT
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to container here; the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_second, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindViews must run first, because applyStyles, the click listeners and the show methods
        // all use the lateinit views.
        bindViews(view)
        applyStyles()
        badView.setOnClickListener(this)
        goodView.setOnClickListener(this)
        excellentView.setOnClickListener(this)

        askButton.setOnClickListener(this)
        sendButton.setOnClickListener(this)
        giveButton.setOnClickListener(this)

        // A mood tapped later is never written back to feel, so when the view is created again it
        // shows the choice from the arguments.
        when (feel) {
            Feel.BAD -> showBadState()
            Feel.GOOD -> showGoodState()
            Feel.EXCELLENT -> showExcellentState()
            else -> {}
        }
    }

    /** The package name of the app to rate. */
    open fun appId(): String = appId

    /** The address feedback is sent to. */
    open fun feedbackEmail(): String = getString(R.string.feedback_email)

    private fun applyStyles() {
        // Without a context, none of the six drawables is loaded.
        val ctx = context ?: return
        TextViewDrawableLoader.loadTopDrawable(badView, ctx, R.drawable.bad)
        TextViewDrawableLoader.loadTopDrawable(goodView, ctx, R.drawable.good)
        TextViewDrawableLoader.loadTopDrawable(excellentView, ctx, R.drawable.excellent)
        TextViewDrawableLoader.loadLeftDrawable(askButton, ctx, R.drawable.ask)
        TextViewDrawableLoader.loadLeftDrawable(sendButton, ctx, R.drawable.send)
        TextViewDrawableLoader.loadLeftDrawable(giveButton, ctx, R.drawable.give)
    }

    /**
     * Each state method sets both comments, shows exactly one of the three buttons and selects
     * exactly one mood, so each one fully overwrites whatever the others set.
     */
    private fun showBadState() {
        // When the fragment is detached, getString is not called and the text is set to null,
        // which shows as empty.
        comment1View.text = context?.getString(R.string.badComment1)
        comment2View.text = context?.getString(R.string.badComment2)
        askButton.visibility = View.VISIBLE
        sendButton.visibility = View.GONE
        giveButton.visibility = View.GONE

        badView.isSelected = true
        goodView.isSelected = false
        excellentView.isSelected = false
    }

    private fun showExcellentState() {
        comment1View.text = context?.getString(R.string.excellentComment1)
        comment2View.text = context?.getString(R.string.excellentComment2)
        askButton.visibility = View.GONE
        sendButton.visibility = View.GONE
        giveButton.visibility = View.VISIBLE

        badView.isSelected = false
        goodView.isSelected = false
        excellentView.isSelected = true
    }

    private fun showGoodState() {
        comment1View.text = context?.getString(R.string.goodComment1)
        comment2View.text = context?.getString(R.string.goodComment2)
        askButton.visibility = View.GONE
        sendButton.visibility = View.VISIBLE
        giveButton.visibility = View.GONE

        badView.isSelected = false
        goodView.isSelected = true
        excellentView.isSelected = false
    }

    private fun bindViews(view: View) {
        askButton = view.findViewById(R.id.btnAsk)
        sendButton = view.findViewById(R.id.btnSend)
        giveButton = view.findViewById(R.id.btnGive)

        comment1View = view.findViewById(R.id.tvComment1)
        comment2View = view.findViewById(R.id.tvComment2)

        badView = view.findViewById(R.id.tvBad)
        goodView = view.findViewById(R.id.tvGood)
        excellentView = view.findViewById(R.id.tvExcellent)
    }

    companion object {
        const val KEY_SELECTED = "selected_key"
        const val KEY_APP_ID = "app_id"
        /**
         * The values go into arguments rather than fields, so they are restored along with the
         * arguments bundle when the system recreates the fragment.
         */
        fun create(position: Int, appId: String): SecondFragment {
            val args = Bundle().apply {
                putInt(KEY_SELECTED, position)
                putString(KEY_APP_ID, appId)
            }
            return SecondFragment().apply { arguments = args }
        }
    }
}
