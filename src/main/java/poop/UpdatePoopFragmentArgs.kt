/*
 * Builds the screen's arguments from a navigation Bundle. It reads one Parcelable under the
 * poop_event key and fails at once with IllegalArgumentException when the key is absent.
 */
package poop

import android.os.Bundle
import androidx.navigation.NavArgs
import com.calbevan.startsolids.data.model.PoopEvent

/**
 * Arguments of the update-poop screen: the poop event to edit (poop_event, required), as the
 * tracker's ActionToUpdatePoopFragment puts it.
 */
class UpdatePoopFragmentArgs(val poopEvent: PoopEvent) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdatePoopFragmentArgs {
            // Set before reading so the bundle unparcels PoopEvent with this app's class loader.
            bundle.classLoader = UpdatePoopFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val event = requireNotNull(bundle.getParcelable<PoopEvent>("poop_event")) { "Required argument \"poop_event\" is missing" }
            return UpdatePoopFragmentArgs(event)
        }
    }
}
