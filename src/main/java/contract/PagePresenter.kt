package contract

import android.content.Context

/**
 * One page of the emoji panel: set up once, then started while its page is shown and stopped when
 * another page is chosen.
 */
interface PagePresenter {
    fun setup(context: Context)
    fun loadData()
    fun onStart()
    fun onStop()
    fun onPageSelected(position: Int)
}
