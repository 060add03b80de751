package app.viewmodel2

import android.app.Application
import mvvm.BaseViewModel

/**
 * The welcome page's model: it holds nothing beyond BaseViewModel.
 */
class SetupWelcomeViewModel(application: Application) : BaseViewModel(application)
