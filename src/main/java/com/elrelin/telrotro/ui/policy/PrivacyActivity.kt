package com.elrelin.telrotro.ui.policy

import android.os.Bundle
import android.view.View
import app.binding.WebViewBinding
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseActivity

/**
 * The privacy policy page: the privacy link loaded in a WebView under a toolbar whose up arrow,
 * like back, closes the screen.
 */
class PrivacyActivity : BaseActivity() {

    lateinit var binding: WebViewBinding

    override fun createContentView(): View {
        binding = WebViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupCloseToolbar(binding.toolbar, R.string.privacy_title)
        binding.webView.loadUrl(getString(R.string.privacy_link))
    }
}
