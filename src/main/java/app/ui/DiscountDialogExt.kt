/*
 * Checks whether a discount offer may be shown and, if so, shows the dialog for the yearly
 * discount product. showDiscountDialog runs hasDiscountOffer itself, then passes the shown dialog
 * to returnDialog, which defaults to the no-op ignoreDialog.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import com.lanbenix.billing.ProductDetailsStore
import com.lanbenix.billing.dialog.DiscountDialog
import com.elrelin.telrotro.utils.AppStateHelper

/**
 * All of these must hold: the app is inactive, the discount product is loaded, and the activity is
 * neither finishing nor destroyed.
 */
fun AppCompatActivity.hasDiscountOffer(): Boolean {
    return !AppStateHelper.isAppActive() && ProductDetailsStore.getInstance().products.isNotEmpty() && ProductDetailsStore.getInstance().products.containsKey("pro_yearly_discount") && !isFinishing && !isDestroyed
}

fun AppCompatActivity.showDiscountDialog(purchaseCallback: () -> Unit, dismissCallback: () -> Unit, returnDialog: (DiscountDialog) -> Unit = ::ignoreDialog) {
    if (hasDiscountOffer()) {
        DiscountDialog(
            this,
            "pro_yearly_discount",
            purchaseCallback,
            dismissCallback
        ).apply {
            showDialog()
        }.let(returnDialog)
    }
}

private fun ignoreDialog(dialog: DiscountDialog) {

}
