/*
 * mergeWith in app.common matches list items by this id.
 */
package app.base

interface Identifiable {
    /**
     * Identifier of the item, defined by each implementer.
     */
    val id: String
}
