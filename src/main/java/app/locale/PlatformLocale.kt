/*
 * Exposes a java.util.Locale's language tag through the LocaleInfo interface.
 */
package app.locale

import java.util.Locale

class PlatformLocale(val locale: Locale) : LocaleInfo {
    override fun languageTag(): String = locale.toLanguageTag()
}
