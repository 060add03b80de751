/*
 * An emoji panel that holds three page presenters (emoji, kaomoji and advanced emoji) and passes
 * their picks and the panel's button taps to one EmojiListener. Construction inflates the layout,
 * creates and sets up all three presenters, and wires the pager and category tabs. onFinishInflate
 * then loads every presenter's data and starts page 0. Only one presenter is current at a time:
 * selectPage stops the old one before it starts the new one, and pager selections go only to the
 * current one. Each presenter receives this view and uses the KeyboardContract methods to set the
 * pager and category adapters and to read or move the pager position.
 */
package com.elrelin.telrotro.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.EmojiPanelBinding
import gesture.ClickGestureListener
import app.emoji.EmojiPanelPresenter
import com.elrelin.telrotro.R
import com.elrelin.telrotro.emoji.advance.AdvanceEmojiPresenter
import com.elrelin.telrotro.emoji.kaomoji.KaomojiPresenter
import contract.KeyboardContract
import contract.PagePresenter

class EmojiKeyboardView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), KeyboardContract, ViewPager.OnPageChangeListener {

    private lateinit var binding: EmojiPanelBinding

    /* Listener Instance */
    private var listener: EmojiListener? = null
    private lateinit var emojiPresenter: EmojiPanelPresenter
    private lateinit var kaomojiPresenter: KaomojiPresenter
    private lateinit var advanceEmojiPresenter: AdvanceEmojiPresenter
    /**
     * Index of the active page. initViews sets it to -1, so the first selectPage(0) finds a
     * difference and starts a presenter.
     */
    private var currentPage = 0
    /**
     * Null until the first selectPage, and null again if selectPage gets an index outside 0..2.
     */
    private var currentPresenter: PagePresenter? = null
    private val emojiData = EmojiCategories()

    init {
        // With this view as root, inflate attaches the layout's children here and returns this
        // view, so bind finds them.
        val view = inflate(context, R.layout.emoji_panel, this)
        binding = EmojiPanelBinding.bind(view)

        // initViews creates the lateinit presenters that onFinishInflate uses, so it must run in
        // init, before anything reads them.
        initViews(context)
        setListener(view)
    }

    /**
     * Set keyboard element listener
     */
    private fun setListener(view: View) {
        binding.headerLayout.setOnClickListener { listener?.onClose() }
        binding.closeButton.setOnClickListener { listener?.onClose() }
        binding.deleteImage.setOnClickListener { listener?.onDeleteClick() }
        // Touches on the panel background go through ClickGestureListener, built with 400 and 100;
        // its click callback calls onTouchGesture.
        view.setOnTouchListener(ClickGestureListener(400, 100, OnClickListener {
            listener?.onTouchGesture()
        }))
    }

    /**
     * Set whole keyboard view listener
     */
    fun setListener(listener: EmojiListener) {
        this.listener = listener
    }

    override fun onLoadStarted() {}

    override fun showPage(pageIndex: Int, smoothScroll: Boolean) {
        binding.emojiPager.setCurrentItem(pageIndex, smoothScroll)
    }

    override fun onEmojiSelected(text: String?) {
        // Null selections are dropped, so the listener only ever gets non-null text.
        if (text != null) {
            listener?.onEmojiClick(text)
        }
    }

    override fun showLoading(isLoading: Boolean) {}
    override fun showError(throwable: Throwable) {}
    override fun onLoadFinished() {}

    override fun getCurrentViewPagerItem(): Int {
        return binding.emojiPager.currentItem
    }

    /**
     * Android calls this only for a view inflated from XML; a panel built in code never loads data
     * or selects a page.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        emojiPresenter.loadData()
        kaomojiPresenter.loadData()
        advanceEmojiPresenter.loadData()
        // currentPage is -1 at this point, so this starts the emoji presenter.
        selectPage(0)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Only the current presenter hears of the pager's new position; the other presenters are not
     * told.
     */
    override fun onPageSelected(position: Int) {
        currentPresenter?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Switch to the page with the given index if it is not the current one.
     *
     * @param pageIndex Page index
     */
    private fun selectPage(pageIndex: Int) {
        // Choosing the current page again does nothing, so onStop and onStart never repeat. For
        // example, going from 0 to 1 stops the emoji presenter and then starts the kaomoji
        // presenter.
        if (currentPage != pageIndex) {
            currentPresenter?.onStop()
            currentPage = pageIndex
            currentPresenter = createPage(currentPage)
            currentPresenter?.onStart()
        }
    }

    /**
     * Return the presenter for the given page index
     */
    private fun createPage(page: Int): PagePresenter? {
        // Returns the instances built in initViews rather than new ones; any index other than 0, 1
        // or 2 gives null.
        return when (page) {
            0 -> emojiPresenter
            1 -> kaomojiPresenter
            2 -> advanceEmojiPresenter
            else -> null
        }
    }

    /**
     * Init inner views
     */
    private fun initViews(context: Context) {
        currentPage = -1
        emojiPresenter = EmojiPanelPresenter(this)
        emojiPresenter.setup(context)
        kaomojiPresenter = KaomojiPresenter(this)
        kaomojiPresenter.setup(context)
        advanceEmojiPresenter = AdvanceEmojiPresenter(this)
        advanceEmojiPresenter.setup(context)
        // The cast relies on the default DefaultItemAnimator, which extends SimpleItemAnimator.
        // With change animations off, notifyItemChanged redraws a category item without a
        // cross-fade.
        val defaultItemAnimator = binding.categoryList.itemAnimator as SimpleItemAnimator
        defaultItemAnimator.supportsChangeAnimations = false
        binding.categoryList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.emojiPager.addOnPageChangeListener(this)
        binding.emojiPager.offscreenPageLimit = 0
        binding.categoryTab.setCategoryList(emojiData.getCategories())
        // A tab change switches presenters through selectPage; it does not move the pager
        // directly.
        binding.categoryTab.setOnTagChange { position -> selectPage(position) }
    }

    override fun setBottomCategoryAdapter(adapter: RecyclerView.Adapter<*>?) {
        binding.categoryList.adapter = adapter
        // A null adapter clears the list, and the safe call then skips the notify.
        adapter?.notifyDataSetChanged()
    }

    override fun setViewPagerAdapter(adapter: PagerAdapter?) {
        // A null adapter is ignored, so the pager keeps its previous adapter.
        if (adapter != null) {
            binding.emojiPager.adapter = adapter
        }
    }

    override fun setViewPagerItem(item: Int) {
        binding.emojiPager.currentItem = item
    }

    /**
     * Callbacks for the host, registered through setListener(EmojiListener). Each call site uses a
     * safe call, so every event is silently dropped while no listener is set.
     */
    interface EmojiListener {
        fun onClose()

        /**
         * Invoke when emoji is picked
         *
         * @param emojiText
         * [String] emoji text
         */
        fun onEmojiClick(emojiText: String)

        /**
         * Called when the delete image is tapped.
         */
        fun onDeleteClick()

        /**
         * Invoke when touch gesture on keyboard; a listener that has no use for taps on the panel
         * background leaves it out.
         */
        fun onTouchGesture() {}
    }
}
