/*
 * An Extras whose map starts with the entries of initialExtras, copied at construction; the
 * default is Extras.Empty.
 */
package viewmodel.factory

class MutableExtrasCopy(initialExtras: Extras = Extras.Empty) : Extras() {
    init {
        map.putAll(initialExtras.map)
    }
}
