// Stand-in for androidx.emoji 1.x's EmojiAppCompatEditText (not served): an AppCompatEditText whose
// key listener and input connection go through emoji2's helper, so typed emoji are handled whole.
package androidx.emoji.widget

import android.content.Context
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.emoji2.viewsintegration.EmojiEditTextHelper

class EmojiAppCompatEditText : AppCompatEditText {

    // Made on first use: the super constructor calls setKeyListener before fields are set.
    private var helper: EmojiEditTextHelper? = null
    private val emojiHelper: EmojiEditTextHelper
        get() = helper ?: EmojiEditTextHelper(this).also { helper = it }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        super.setKeyListener(emojiHelper.getKeyListener(keyListener))
    }

    override fun setKeyListener(keyListener: KeyListener?) {
        super.setKeyListener(keyListener?.let { emojiHelper.getKeyListener(it) })
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        return emojiHelper.onCreateInputConnection(connection, outAttrs)
    }
}
