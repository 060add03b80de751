package contract

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

/**
 * The emoji panel as its page presenters drive it: one pager and one category bar shared by the
 * pages, and the picked text handed on.
 */
interface KeyboardContract {
    fun onLoadStarted()
    fun showPage(pageIndex: Int, smoothScroll: Boolean)
    fun onEmojiSelected(text: String?)
    fun showLoading(isLoading: Boolean)
    fun showError(throwable: Throwable)
    fun onLoadFinished()
    fun getCurrentViewPagerItem(): Int
    fun setBottomCategoryAdapter(adapter: RecyclerView.Adapter<*>?)
    fun setViewPagerAdapter(adapter: PagerAdapter?)
    fun setViewPagerItem(item: Int)
}
