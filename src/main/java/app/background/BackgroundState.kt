/*
 * Holds one mutable set of background settings (custom flag, dim, color, type, gradient, image
 * paths and blur) and tells whether any compared setting differs from another set.
 */
package app.background

import com.elrelin.telrotro.model.GradientColor
import com.elrelin.telrotro.ui.background.BackgroundType

class BackgroundState {
    var isUsingCustom: Boolean = false
    var isDim: Boolean = false
    var color: Int = 0
    var backgroundType: Int = BackgroundType.TYPE_IMAGE.value
    var gradient: GradientColor? = null
    var imagePath: String = ""
    var originPath: String = ""
    var displayedPath: String = ""
    var blurLevel: Int = 0

    /**
     * originPath and displayedPath are not compared; imagePath ignores case. The gradient is checked
     * last; two null gradients match.
     */
    infix fun hasChangedFrom(another: BackgroundState): Boolean {
        // Negates an all-equal test, so one differing compared field is enough to return true; for
        // example, blurLevel 0 against 2 gives true even when everything else matches.
        return !(this.isUsingCustom == another.isUsingCustom &&
                this.isDim == another.isDim &&
                this.color == another.color &&
                this.imagePath.equals(another.imagePath, ignoreCase = true) &&
                this.blurLevel == another.blurLevel &&
                this.backgroundType == another.backgroundType &&
                this.gradient == another.gradient)
    }
}
