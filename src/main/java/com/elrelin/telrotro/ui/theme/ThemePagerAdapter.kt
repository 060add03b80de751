/*
 * Maps each pager position to a new fragment, in a fixed order. The count of 4 must match the when
 * branches, because any position from 3 up falls into else and builds the trending page.
 */
package com.elrelin.telrotro.ui.theme

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import pager.FragmentPageAdapter

/**
 * The four theme pages: all themes, premium, favourites and trending.
 */
class ThemePagerAdapter(fragmentActivity: FragmentActivity) : FragmentPageAdapter(fragmentActivity) {
    override fun getItemCount(): Int = 4

    /**
     * Each call creates a new instance; the page adapter decides when to call it.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> AllThemeFragment.newInstance()
        1 -> PremiumFragment.newInstance()
        2 -> FavoriteFragment.newInstance()
        else -> TrendingThemeFragment.newInstance()
    }
}
