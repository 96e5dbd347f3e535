package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Finds the NavController a fragment belongs to. */
object NavigationFinder {
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
