/*
 * Rebuilds the arguments from a navigation Bundle, after setting the Bundle's class loader.
 */
package addfood

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the add-food screen: the key of the food to preselect (food_key), if any. */
data class AddFoodFragmentArgs(val foodKey: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddFoodFragmentArgs {
            bundle.classLoader = AddFoodFragmentArgs::class.java.classLoader
            // An absent "food_key" gives null, as the default does.
            return AddFoodFragmentArgs(bundle.getString("food_key"))
        }
    }
}
