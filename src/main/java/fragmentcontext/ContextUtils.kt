/*
 * Wraps Hilt's FragmentGetContextFix check so that callers can ask whether the fragment
 * getContext() fix is disabled. It also declares the entry point that check reads from the app
 * component, together with the app's start destination.
 */
package fragmentcontext

import android.content.Context
import common.Destination
import dagger.hilt.android.flags.FragmentGetContextFix

object ContextUtils {
    /** Whether Hilt's fragment getContext() fix is off for this context (the Hilt fragment bases ask it). */
    @JvmStatic
    fun isContextReady(context: Context?): Boolean = FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

    /**
     * What the app component tells about where the app starts, and Hilt's fragment getContext()
     * flag that FragmentGetContextFix.isFragmentGetContextFixDisabled reads.
     */
    interface ContextEntryPoint : FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        val startDestination: Destination

        /** No @DisableFragmentGetContextFix value is bound (Hilt's default), so the set is empty. */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }
}
