/*
 * Extends BaseViewModel with the Application and declares no members of its own.
 */
package app.viewmodel2

import android.app.Application
import mvvm.BaseViewModel

class SaleViewModel(application: Application) : BaseViewModel(application)
