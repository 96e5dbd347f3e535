/*
 * Exposes one constant, ENGLISH_LOCALE, set to Locale.ENGLISH in a static initializer.
 */
package app.util;

import java.util.Locale;

public final class LocaleConstants {
	public static final Locale ENGLISH_LOCALE;

	static {
		Locale.forLanguageTag("tr-TR");
		ENGLISH_LOCALE = Locale.ENGLISH;
	}
}
