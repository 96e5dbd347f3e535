/*
 * Hosts the login screen as Compose content and routes the view model's error, progress and
 * onboarding LiveData to their handlers.
 */
package com.calbevan.startsolids.scene.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import login.BaseHiltFragment
import login.ErrorToastHandler
import login.LoginScreenContent
import login.NavigateOnLoginResult
import login.NavigateOnSignInState

class LoginFragment : BaseHiltFragment() {
    /**
     * Scoped to this fragment, so the state survives configuration changes.
     */
    val viewModel: EmailLoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Bound to the view lifecycle, so these observers end when the view is destroyed and are
        // registered again each time it is created.
        viewModel.errorMessage.observe(viewLifecycleOwner, ErrorToastHandler(this) )
        viewModel.showProgress.observe(viewLifecycleOwner, NavigateOnLoginResult(this))
        viewModel.onboardingStatus.observe(viewLifecycleOwner, NavigateOnSignInState(this))
        return ComposeView(requireContext()).apply {
            setContent {
                LoginScreenContent(this@LoginFragment)()
            }
        }
    }


}
