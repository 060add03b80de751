package app.language

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field has a default, so callers can pass any subset by name.
 */
@Entity(tableName = "languages")
data class LanguageEntity(
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null,
        var displayName: String? = null,
        var keyboardName: String? = null,
        var locale: String? = null,
        var layoutRes: Int? = null,
        var isEnabled: Boolean = false
) {
    // Unlike the primary constructor defaults, the no-arg form starts with empty strings and layout 0
    constructor() : this(null, "", "", "", 0, false)
}
