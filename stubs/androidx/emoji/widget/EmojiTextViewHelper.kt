// Stand-in for androidx.emoji 1.x's EmojiTextViewHelper (not served): hands the work on to
// emoji2's helper, which draws emoji with the EmojiCompat set up at start.
package androidx.emoji.widget

import android.text.InputFilter
import android.widget.TextView
import androidx.emoji2.viewsintegration.EmojiTextViewHelper as Emoji2TextViewHelper

class EmojiTextViewHelper(textView: TextView) {

    private val helper = Emoji2TextViewHelper(textView)

    fun updateTransformationMethod() = helper.updateTransformationMethod()

    fun getFilters(filters: Array<InputFilter>): Array<InputFilter> = helper.getFilters(filters)

    fun setAllCaps(allCaps: Boolean) = helper.setAllCaps(allCaps)
}
