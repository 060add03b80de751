package com.elrelin.telrotro.ui.background

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.background.BackgroundViewModel
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseMVVMActivity

/**
 * Hosts the background editor, and the crop screen over it while a picked photo is cropped.
 * Started plain from the photo dialog, or from the store with a colour, a gradient or an image.
 */
class BackgroundActivity : BaseMVVMActivity<BackgroundViewModel>(), BackgroundFragment.CropListener {

    override fun createViewModel(): BackgroundViewModel = ViewModelProvider(this)[BackgroundViewModel::class.java]

    override fun createContentView(): View = FrameLayout(this).apply { id = R.id.container }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Edits start from copies of the files in use, so applying without a new photo keeps them.
            viewModel.backupBackgroundFiles()
            supportFragmentManager.beginTransaction()
                .add(R.id.container, BackgroundFragment.newInstance())
                .commit()
        }
    }

    /** The crop is in the view model: back to the editor, which shows it. */
    override fun onCropDone() {
        supportFragmentManager.popBackStack()
    }
}
