/*
 * Shows a three-tab font screen with a toolbar and an ads container, and shows an ad before
 * closing. onCreate reads binding, which createContentView must already have assigned or the
 * lateinit access throws. It then installs inset listeners, sets up the toolbar and tabs, and
 * updates the ads container. setTabLabel gives each labelled tab a custom view, and the
 * tab-selection listener recolors the title inside it, so both depend on the tab_item layout and
 * its tab_title view. Back and the toolbar Up button both end in the ad-then-finish action, and
 * onResume refreshes ad visibility and requests insets again.
 */
package com.elrelin.telrotro.ui.fontfavourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.MainTabsBinding
import mvvm.ActionCallback
import favourite.FontViewModel
import app.ui.updateVisibility
import com.lanbenix.adsmodule.AdManager
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseMVVMActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fontpicker.FontPagerAdapter

class FontActivity : BaseMVVMActivity<FontViewModel>() {
    lateinit var binding: MainTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keep the toolbar clear of the status bar and display cutout
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, windowInsets ->
            val insets =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            // Only left, top and right come from the insets; bottom padding is kept, and the
            // insets are returned unconsumed so other views still receive them.
            view.setPadding(insets.left, insets.top, insets.right, view.paddingBottom)
            windowInsets
        }

        // Keep the ads container clear of the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.adsContainer) { view, windowInsets ->
            val insets =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            // This mirrors the toolbar listener: top padding is kept and the bottom takes the
            // system bar inset.
            view.setPadding(insets.left, view.paddingTop, insets.right, insets.bottom)
            windowInsets
        }

        setupSystemBars()
        setupToolbar()
        setupTabLayout()

        binding.adsContainer.updateVisibility()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setTitle(getString(R.string.title_fonts))
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupTabLayout() {
        binding.viewPager.apply {
            adapter = FontPagerAdapter(this@FontActivity)
            // A limit of 3 with three pages keeps every page alive while switching tabs.
            offscreenPageLimit = 3
        }

        TabLayoutMediator(
            binding.tabs, binding.viewPager
        ) { tab, position ->
            when (position) {
                // Only the first tab starts in the selected color, matching the pager's initial
                // page 0.
                0 -> setTabLabel(getString(R.string.tab_fonts), true, tab)
                1 -> setTabLabel(getString(R.string.tab_trending), false, tab)
                2 -> setTabLabel(getString(R.string.tab_my_fonts), false, tab)
            }
        }.attach()

        // This runs after attach so the tab views already exist; with gap 8 each tab gets 8 px per
        // side, 16 px between neighbours.
        setTabMargins(binding.tabs, 8)

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Both callbacks read the custom view set in setTabLabel.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as FrameLayout).findViewById<TextView>(R.id.tab_title)
                    .setTextColor(ContextCompat.getColor(this@FontActivity, R.color.tab_selected))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as FrameLayout).findViewById<TextView>(R.id.tab_title)
                    .setTextColor(ContextCompat.getColor(this@FontActivity, R.color.tab_unselected))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    fun setTabMargins(tabLayout: TabLayout, gap: Int) {
        // The first child of the TabLayout is taken as the strip holding one view per tab; if it
        // is not a ViewGroup nothing changes.
        val tabStrip = tabLayout.getChildAt(0)
        if (tabStrip is ViewGroup) {
            for (x in 0 until tabStrip.childCount) {
                val tabView = tabStrip.getChildAt(x)
                if (tabView.layoutParams is ViewGroup.MarginLayoutParams) {
                    (tabView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = gap
                    (tabView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = gap
                }
            }
            tabLayout.requestLayout()
        }
    }

    override fun createViewModel(): FontViewModel =
        ViewModelProvider(this)[FontViewModel::class.java]

    fun setTabLabel(title: String, isSelected: Boolean, tab: TabLayout.Tab) {
        val tabView = LayoutInflater.from(this).inflate(R.layout.tab_item, null) as FrameLayout
        val tabTextView = tabView.findViewById<TextView>(R.id.tab_title)
        tabTextView.text = title

        if (isSelected) {
            tabTextView.setTextColor(ContextCompat.getColor(this, R.color.tab_selected))
        }

        tab.customView = tabView
    }

    override fun createContentView(): View {
        binding = MainTabsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isBackPressEnabled(callBack: ActionCallback): Boolean {
        // Back does not finish right away: the ad is shown and finish runs from its callback.
        callBack.setBackAction {
            AdManager.getInstance().showAd(this) {
                finish()
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up follows the same path as Back, and the item is still passed to the superclass.
            handleBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        binding.adsContainer.updateVisibility()

        // This asks for insets to be dispatched again so both listeners reapply their padding.
        ViewCompat.requestApplyInsets(binding.root)
    }
}
