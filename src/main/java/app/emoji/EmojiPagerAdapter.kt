/*
 * Pages emoji categories in a ViewPager, one page per category, each page a grid RecyclerView with
 * its own StringListAdapter. instantiateItem inflates a page, adds it to the container and returns
 * the view as its own key, so isViewFromObject compares by identity and destroyItem removes that
 * same view. setListener has to be called before the first page is built, because the lateinit
 * listener is read there.
 */
package app.emoji

import listener.StringClickListener
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.elrelin.telrotro.AppResources
import com.elrelin.telrotro.emoji.emoji.CategoryEmojiItem
import app.binding.EmojiListBinding

class EmojiPagerAdapter(
  iconList: List<CategoryEmojiItem>
) : PagerAdapter() {

    private var icons: List<CategoryEmojiItem>
    private var pageCount: Int
    private lateinit var listener: StringClickListener
    private lateinit var adapter: StringListAdapter
    private lateinit var binding: EmojiListBinding

    init {
        icons = iconList
        // The page count is cached, so it follows the list only through the constructor and
        // updateIcons.
        pageCount = icons.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateIcons(list: List<CategoryEmojiItem>) {
        icons = list
        pageCount = icons.size
        // getItemPosition is not overridden, so the default keeps pages that already exist; the
        // new icons show up on pages built after this call.
        notifyDataSetChanged()
    }

    fun setListener(listener: StringClickListener) {
        this.listener = listener
    }

    override fun getCount(): Int {
        return pageCount
    }

    override fun isViewFromObject(
      view: View,
      @NonNull obj: Any
    ): Boolean {
        return view === obj
    }

    override fun instantiateItem(
      @NonNull container: ViewGroup,
      position: Int
    ): Any {
        val inflater = LayoutInflater.from(container.context)
        val view = inflater.inflate(AppResources.LayoutIds.emojiList, container, false)
        // binding and adapter only hold the most recently created page, since the pager builds
        // neighbouring pages too.
        binding = EmojiListBinding.bind(view)
        val recyclerView: RecyclerView = binding.emojiList
        adapter = StringListAdapter()
        // Each page shows the icons of one category in a 10-column grid
        recyclerView.layoutManager =
            GridLayoutManager(recyclerView.context, 10)
        recyclerView.adapter = adapter
        adapter.setClickListener(listener)
        // The guard covers an empty list, where getCount is 0; otherwise position must be below
        // icons.size.
        if (icons.isNotEmpty()) {
            adapter.setItems(icons[position].iconArray)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(
      @NonNull container: ViewGroup,
      position: Int,
      @NonNull obj: Any
    ) {
        // Only views are removed, matching the object that instantiateItem returns.
        if (obj is View) {
            container.removeView(obj)
        }
    }
}
