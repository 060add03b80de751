/*
 * Hosts the theme screen: a toolbar, a four-tab pager of theme lists and an ad container.
 * createContentView must have assigned the binding before onCreate reads it. onCreate then
 * attaches inset listeners to the toolbar and ad container and sets up the bars, toolbar and tabs.
 * Tabs use custom views that addTab styles at first and the selection listener restyles later. The
 * back action registered in isBackPressEnabled shows an ad and finishes only when the ad's
 * callback runs.
 */
package com.elrelin.telrotro.ui.theme

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.lanbenix.adsmodule.AdManager
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.ThemesBinding
import mvvm.ActionCallback
import app.ui.updateVisibility
import androidx.core.content.res.ResourcesCompat

class ThemeActivity : BaseActivity() {
    private lateinit var binding: ThemesBinding

    override fun createContentView(): View {
        binding = ThemesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar takes the top, left and right insets and the ad container takes the bottom,
        // left and right, so together they keep content clear of bars and cutouts.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, ::applyTopInsets)
        ViewCompat.setOnApplyWindowInsetsListener(binding.adsContainer, ::applyBottomInsets)
        setupSystemBars()
        setupToolbar()
        setupTabs()
        binding.adsContainer.updateVisibility()
    }

    private fun applyTopInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // updatePadding leaves the bottom padding as it was. The insets are returned unconsumed,
        // so child views still receive them.
        v.updatePadding(
            left = systemBars.left,
            top = systemBars.top,
            right = systemBars.right,
        )
        return insets
    }

    private fun applyBottomInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // Only the top padding is left untouched here.
        v.updatePadding(
            left = systemBars.left,
            right = systemBars.right,
            bottom = systemBars.bottom,
        )
        return insets
    }

    override fun isBackPressEnabled(callBack: ActionCallback): Boolean {
        // finish is called only from the callback passed to showAd, so the activity does not close
        // before the ad manager invokes it.
        callBack.setAction {
            AdManager.getInstance().showAd(this) {
                finish()
            }
        }
        return true
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setTitle(getString(R.string.toolbar_title))
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    @SuppressLint("InflateParams")
    fun addTab(title: String, isSelected: Boolean, icon: Int, pos: Int) {
        val inflater = LayoutInflater.from(this)
        val tab =
            inflater.inflate(R.layout.tab_custom_view, null) as LinearLayout
        val tabTextView = tab.findViewById<TextView>(R.id.tabTitleView)
        tabTextView.text = title

        if (isSelected) {
            tab.setBackgroundResource(R.drawable.tab_selected)
            tabTextView.setTextColor(Color.WHITE)
        }

        if (icon != 0) {
            tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
        }

        binding.tabLayout.getTabAt(pos)?.customView = tab
    }

    fun setupTabs() {
        // Swiping is turned off, so pages change only through the tabs.
        binding.themePager.isUserInputEnabled = false
        binding.themePager.adapter = ThemePagerAdapter(this)
        val tabs = listOf<String>(
            getString(R.string.tab_title_0),
            getString(R.string.tab_title_1),
            getString(R.string.tab_title_2),
            getString(R.string.tab_title_3)
        )
        TabLayoutMediator(
            binding.tabLayout, binding.themePager
        ) { tab: TabLayout.Tab, position: Int -> tab.text = tabs[position] }.attach()
        // These calls run after attach, which creates the tabs. Tab 0 is styled as selected to
        // match the pager's starting page.
        addTab(getString(R.string.tab_title_0), true, 0, 0)
        addTab(getString(R.string.tab_title_1), false, R.drawable.ic_premium, 1)
        addTab(getString(R.string.tab_title_2), false, R.drawable.ic_favorite, 2)
        addTab(getString(R.string.tab_title_3), false, R.drawable.ic_done, 3)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabView = tab?.customView as LinearLayout
                tabView.setBackgroundResource(R.drawable.tab_selected)
                tabView.findViewById<TextView>(R.id.tabTitleView)
                    .setTextColor(Color.WHITE)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabView = tab?.customView as LinearLayout
                tabView.setBackgroundResource(R.drawable.tab_unselected)
                tabView.findViewById<TextView>(R.id.tabTitleView).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.tab_title_unselected,
                        null
                    )
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar up arrow goes through handleBackPressed, and the result of super is
            // returned either way.
            handleBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        binding.adsContainer.updateVisibility()
        // Dispatches the insets again, so listeners whose padding depends on app state recompute
        // it when the screen returns.
        ViewCompat.requestApplyInsets(binding.root)
    }
}
