/*
 * Pairs a category name with an array of icon strings, and overrides equality so that two items
 * with the same name and the same icon contents are equal.
 */
package com.elrelin.telrotro.emoji.emoji

data class CategoryEmojiItem(val name: String, val iconArray: Array<String>) {

    // The icon array is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CategoryEmojiItem

        if (name != other.name) return false
        if (!iconArray.contentEquals(other.iconArray)) return false

        return true
    }

    /**
     * Mixes the name hash with contentHashCode using factor 31, which keeps it consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + iconArray.contentHashCode()
        return result
    }
}
