package fragmentcontext

import common.Destination
import dagger.hilt.android.flags.FragmentGetContextFix

object ContextUtils {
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
