/*
 * Room entity stored in font_table. Inserting with id 0 lets Room assign the key, while position
 * and both flags stay mutable.
 */
package com.elrelin.telrotro.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "font_table")
data class TelroTro (
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    var position : Long,
    val label : String,
    val content: String,
    val fontXmlFile: String,
    var isFavourite : Boolean = false,
    var isTrending : Boolean = false
    )
