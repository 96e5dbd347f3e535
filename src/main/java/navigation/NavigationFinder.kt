/*
 * Two names for one lookup, both delegating to NavHostFragment.findNavController.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Finds the NavController a fragment's screen belongs to. */
object NavigationFinder {
    /**
     * Throws IllegalStateException when the fragment sits outside any NavHostFragment.
     */
    fun find(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
