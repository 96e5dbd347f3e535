/*
 * Comparator with two modes chosen by mode. Mode 0 treats config as a SortConfig and the items as
 * SortItems, ordering by key and then by the config's value ordering. Any other mode treats config
 * as an array of selector functions tried in turn.
 */
package app.sort

import java.util.Comparator

class FieldComparator<T>(
    private val config: Any,
    private val mode: Int,
) : Comparator<T> {
    override fun compare(
        o1: T,
        o2: T,
    ): Int {
        when (mode) {
            // Compares by key first, then by value using the config's ordering
            0 -> {
                // These casts throw ClassCastException if config or the items do not match mode 0.
                val sortItem = o1 as SortConfig.SortItem
                val sortItem2 = o2 as SortConfig.SortItem
                val sortConfig = config as SortConfig
                val fieldCompare = SortConfig.key(sortItem).compareTo(SortConfig.key(sortItem2))
                return if (fieldCompare == 0) {
                    sortConfig.order.comparator().compare(sortItem.value, sortItem2.value)
                } else {
                    fieldCompare
                }
            }

            // Compares by each selector in turn until one differs
            else -> {
                @Suppress("UNCHECKED_CAST")
                for (selector in config as Array<(T) -> Comparable<*>?>) {
                    // compareValues puts null before non-null. For example, with selectors (age,
                    // name), two equal ages fall through to comparing names.
                    val result = compareValues(selector(o1), selector(o2))
                    if (result != 0) return result
                }
                return 0
            }
        }
    }
}
