/*
 * Loads the common_ok string from the held Context; variant only decides id.
 */
package app.ui.resource

import android.content.Context
import com.calbevan.startsolids.R

class OkTextProvider(context: Context, val variant: Int) :
    ContextHolder(context) {

    /**
     * Any variant other than 1, for example 0 or 3, gives 2.
     */
    val id: Int = if (variant == 1) 1 else 2

    fun loadOkText(): String {
        return context.getString(R.string.common_ok)
    }
}
