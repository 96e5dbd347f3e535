/*
 * Converts the device's default LocaleList into a list of LocaleItem and caches it. The cached
 * list is returned while the platform keeps handing back the same instance. The lock keeps the two
 * cache fields consistent across threads.
 */
package app.locale

import android.os.LocaleList
import fj.f_2

class LocaleListHolder {
	private var platformList: LocaleList? = null
	private var cachedList: LocaleItemList? = null
	private val lock = f_2(0)

	fun getLocales(): LocaleItemList {
		// This is read outside the lock, so the identity check compares against this snapshot.
		val platformList = LocaleList.getDefault()

		return synchronized(lock) {
			// The cache is rebuilt whenever the platform hands out a different LocaleList instance
			if (cachedList == null || platformList !== this.platformList) {
				val result = ArrayList<LocaleItem>(platformList.size())
				for (i in 0 until platformList.size()) {
					val platformLocale = PlatformLocale(platformList[i])
					result.add(LocaleItem(platformLocale))
				}
				LocaleItemList(result).also {
					this.platformList = platformList
					this.cachedList = it
				}
			} else {
				cachedList!!
			}
		}
	}
}
