/*
 * Inflates fragment_first and routes the three feeling taps to the enclosing RateFragment, which
 * swaps in the matching second page.
 */
package com.lanbenix.ratemodule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * First page of the rate sheet: the user picks a feeling, and the sheet shows its second page.
 */
class FirstFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_first, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the parent is not a RateFragment. The taps then do nothing.
        val sheet = parentFragment as? RateFragment
        view.findViewById<View>(R.id.tvBad).setOnClickListener { sheet?.showBadFragment() }
        view.findViewById<View>(R.id.tvGood).setOnClickListener { sheet?.showGoodFragment() }
        view.findViewById<View>(R.id.tvExcellent).setOnClickListener { sheet?.showExcellentFragment() }
    }

    companion object {
        /**
         * Factory for the first page, taking no arguments.
         */
        fun create(): FirstFragment = FirstFragment()
    }
}
