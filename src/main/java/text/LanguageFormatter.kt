package text

import java.util.Locale

object LanguageFormatter {
    /** A language's display name with its first letter in upper case, as the locale writes it. */
    fun format(name: String, locale: Locale): String = name.replaceFirstChar { it.titlecase(locale) }
}
