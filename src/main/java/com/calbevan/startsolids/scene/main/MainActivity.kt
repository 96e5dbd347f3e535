/*
 * Hosts the bottom-navigation screen. onCreate binds the view model to the layout, adds a
 * destination listener and a state observer, and ties the bottom bar to the NavController from
 * main_host_fragment. Activity results carrying Constants.REQUEST_CODE and an Intent go to
 * handleActivityResult inside lifecycleScope. onResume registers the in-app message click
 * listener, which must be assigned before then.
 */
package com.calbevan.startsolids.scene.main

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.auth.AppReviewActionHandler
import app.databinding.BottomNavBinding
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.calbevan.startsolids.R
import com.calbevan.startsolids.internal.extension.observe
import common.Constants
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<MainViewModel, BottomNavBinding>() {
    /**
     * Must be set before the first onResume; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseInAppMessageClickListener: AppReviewActionHandler
    /**
     * Resolved on first use rather than at construction, after the host fragment exists; the cast
     * throws if main_host_fragment is not a NavHostFragment.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment).navController
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun bindListeners() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with another request code, or with no Intent, get only the base class handling.
        if (requestCode == Constants.REQUEST_CODE && data != null) {
            // Run in lifecycleScope, so the work is cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                handleActivityResult(data, this@MainActivity)
            }
        }
        // Printed for every result, whether handled or not.
        println("Result should be handled")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binder) {
            setVm(viewModel)

            // Lets bound LiveData expressions refresh with this activity's lifecycle.
            lifecycleOwner = this@MainActivity
        }

        with(viewModel) {
            navController.addOnDestinationChangedListener(DestinationListener(this@MainActivity))

            state.observe(this@MainActivity, StateListener(this@MainActivity))
        }
        // Picking a bottom-bar item navigates, and destination changes update the selected item.
        binder.navigation.setupWithNavController(navController)
    }


    override fun onResume() {
        super.onResume()

        val inAppMessaging = FirebaseInAppMessaging.getInstance()

        inAppMessaging.addClickListener(firebaseInAppMessageClickListener)
    }
}
