package pager

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Base of the app's ViewPager2 page adapters: one fragment a page, kept by the activity.
 */
abstract class FragmentPageAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity)
