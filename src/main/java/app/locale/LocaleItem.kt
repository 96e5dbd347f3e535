/*
 * Wraps a platform locale whose equality, hash and string form all come from its language tag.
 */
package app.locale

class LocaleItem(platformLocale: PlatformLocale) {
	private val localeInfo: LocaleInfo = platformLocale

	private val languageTag: String get() = localeInfo.languageTag()

	/**
	 * Items built from different locales that share one tag count as equal.
	 */
	override fun equals(other: Any?): Boolean {
		return when {
			other == null -> false
			other !is LocaleItem -> false
			this === other -> true
			else -> languageTag == other.languageTag
		}
	}

	override fun hashCode() = languageTag.hashCode()

	override fun toString() = languageTag
}
