package fragmentcontext

import common.Destination

object ContextUtils {
    /** What the app component tells about where the app starts. */
    interface ContextEntryPoint {
        val startDestination: Destination
    }
}
