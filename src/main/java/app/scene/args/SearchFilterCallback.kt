/*
 * A single shared callback that ignores every filter; its private constructor leaves the companion
 * instance as the only one.
 */
package app.scene.args

import com.calbevan.startsolids.data.model.SearchFilter

class SearchFilterCallback private constructor() : (SearchFilter) -> Unit {
    override fun invoke(filter: SearchFilter) {
        // No-op.
    }

    companion object {
        val instance = SearchFilterCallback()
    }
}
