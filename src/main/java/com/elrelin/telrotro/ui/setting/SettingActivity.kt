/*
 * Shows the settings screen under a toolbar whose up arrow closes it. createContentView inflates
 * the layout, and the SettingsViewModel is scoped to this activity, so SettingFragment gets this
 * same instance when it asks the activity's provider.
 */
package com.elrelin.telrotro.ui.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.SettingsBinding
import app.viewmodel.SettingsViewModel
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseMVVMActivity

/**
 * The settings screen: a toolbar whose up arrow closes it, over SettingFragment's rows.
 */
class SettingActivity : BaseMVVMActivity<SettingsViewModel>() {

    lateinit var binding: SettingsBinding

    override fun createContentView(): View {
        binding = SettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Built with this activity as owner, so the instance lives until the activity finishes and
     * rotation keeps it.
     */
    override fun createViewModel(): SettingsViewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupCloseToolbar(binding.toolbar, R.string.setting_title)
    }
}
