/*
 * Immutable background settings for the UI, where isImageType is true by default only for a custom
 * background whose type is the image type.
 */
package app.background

import com.elrelin.telrotro.model.GradientColor
import com.elrelin.telrotro.ui.background.BackgroundType

data class BackgroundUiState(
    val isUsingCustom: Boolean,
    val backgroundType: Int,
    val imagePath: String?,
    val color: Int,
    val gradient: GradientColor?,
    val isDim: Boolean,
    val blurLevel: Int,
    val isImageType: Boolean = isUsingCustom && backgroundType == BackgroundType.TYPE_IMAGE.value
)
