// Stand-in for androidx.emoji 1.x's EmojiAppCompatTextView (not served): an AppCompatTextView that
// shows emoji through emoji2's helper.
package androidx.emoji.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.emoji2.viewsintegration.EmojiTextViewHelper

class EmojiAppCompatTextView : AppCompatTextView {

    // Made on first use: the super constructor calls setFilters and setAllCaps before fields are set.
    private var helper: EmojiTextViewHelper? = null
    private val emojiHelper: EmojiTextViewHelper
        get() = helper ?: EmojiTextViewHelper(this).also { helper = it }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        emojiHelper.updateTransformationMethod()
    }

    override fun setFilters(filters: Array<InputFilter>) {
        super.setFilters(emojiHelper.getFilters(filters))
    }

    override fun setAllCaps(allCaps: Boolean) {
        super.setAllCaps(allCaps)
        emojiHelper.setAllCaps(allCaps)
    }
}
