/*
 * E.g. [a1, b1] merged with [b2, c2] gives [a1, b2, c2]: replaced items take other's order, after
 * the kept ones.
 */
package app.common

import app.base.Identifiable

/**
 * Merges [other] into this list by id: an item of [other] replaces the item with its id, and
 * items with new ids are added at the end.
 */
fun <T : Identifiable> List<T>.mergeWith(other: List<T>): List<T> {
    val otherIds = other.map { it.id }.toSet()
    return filterNot { it.id in otherIds } + other
}
