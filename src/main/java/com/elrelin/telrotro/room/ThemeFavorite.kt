/*
 * Room entity in theme_favorite that records a favorite flag per theme name; inserting with id 0
 * gets a generated key.
 */
package com.elrelin.telrotro.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "theme_favorite")
data class ThemeFavorite(
        @PrimaryKey(autoGenerate = true)
        var id: Int,
        val name : String,
        var isFavorite: Boolean)
