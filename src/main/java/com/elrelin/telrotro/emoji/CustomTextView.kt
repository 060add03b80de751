/*
 * A text view that routes its caps setting and input filters through an EmojiTextViewHelper, so
 * the androidx emoji library can render emoji in its text. The getter builds the helper on first
 * use. The init block then installs the helper's transformation method once, during construction.
 */
package com.elrelin.telrotro.emoji

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.emoji.widget.EmojiTextViewHelper

class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {

    private var emojiHelper: EmojiTextViewHelper? = null

    // Created on first use
    private val emojiTextViewHelper: EmojiTextViewHelper
        get() {
            if (emojiHelper == null) {
                emojiHelper = EmojiTextViewHelper(this)
            }
            return emojiHelper as EmojiTextViewHelper
        }

    init {
        emojiTextViewHelper.updateTransformationMethod()
    }

    override fun setAllCaps(allCaps: Boolean) {
        super.setAllCaps(allCaps)
        emojiTextViewHelper.setAllCaps(allCaps)
    }

    override fun setFilters(filters: Array<InputFilter>) {
        // The helper returns the given filters with its own emoji input filter added, and only
        // that combined array reaches the superclass.
        super.setFilters(emojiTextViewHelper.getFilters(filters))
    }
}
