/*
 * Supplies a pager with three pages, each a new fragment built when the pager asks for that
 * position.
 */
package fontpicker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.elrelin.telrotro.ui.fontfavourite.all.FontAllFragment
import com.elrelin.telrotro.ui.fontfavourite.favourite.FontFavouriteFragment
import com.elrelin.telrotro.ui.fontfavourite.trending.FontTrendingFragment

import pager.FragmentPageAdapter

class FontPagerAdapter(fragmentActivity: FragmentActivity)
    : FragmentPageAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        // Must agree with createFragment, whose branches cover positions 0, 1 and everything else.
        return 3
    }

    override fun createFragment(position: Int): Fragment {

        // Position 2, and any other value besides 0 or 1, falls to the else branch and yields
        // FontFavouriteFragment.
        return when (position) {
            0 -> FontAllFragment.newInstance()
            1 -> FontTrendingFragment.newInstance()
            else -> FontFavouriteFragment.newInstance()
        }
    }
}
