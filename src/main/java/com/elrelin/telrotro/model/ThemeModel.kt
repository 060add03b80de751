/*
 * Wraps a Theme with a selection flag that defaults to unselected.
 */
package com.elrelin.telrotro.model

import com.elrelin.telrotro.theme_keyboard.Theme

data class ThemeModel(var theme: Theme, var isSelected: Boolean = false)
