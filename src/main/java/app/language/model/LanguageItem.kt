package app.language.model

import java.util.Locale

/** An app language: its locale, its name in its own language and its language tag. */
data class LanguageItem(val locale: Locale, val nativeName: String, val tag: String) {
    val displayName: String
        get() = nativeName

    /** The flag asset's name: the tag, whose base language the adapter falls back to. */
    val flagCode: String
        get() = tag
}
