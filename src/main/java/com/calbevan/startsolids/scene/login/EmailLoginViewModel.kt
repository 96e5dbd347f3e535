/*
 * Runs email authentication work for the login screen and reports it through LiveData.
 * launchSafely wraps a suspend block, such as the sign-up or account-upgrade functions: it raises
 * loading before the block runs, lowers it afterwards, and sends any thrown exception's message to
 * errorMessage. Sign-up creates the auth account, then a profile record keyed by the resulting
 * uid, then logs analytics, while upgrading links email credentials before logging.
 * decideByOnboardingStatus reads the stored user on its own and publishes a one-shot onboarding
 * state.
 */
package com.calbevan.startsolids.scene.login

import app.analytics.EventLogger
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAndroidViewModel
import com.google.firebase.auth.FirebaseAuth
import com.calbevan.startsolids.data.model.User
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.data.firebase.AuthRemoteDataSource
import app.data.firebase.UserRemoteDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import login.AuthMode
import login.LoginHelper
import login.NewUserCreatedRef
import login.UserCreatedErrorRef
import onboarding.OnboardingState
import app.dependency.CreateUserUseCase
import app.util.SingleUseValue

class EmailLoginViewModel(
    application: Application,
    val createUserUseCase: CreateUserUseCase,
    val emailAuthRepository: LoginHelper,
    val sessionRepository: AuthRemoteDataSource,
    private val userProfileSource: UserRemoteDataSource,
    eventLogger: EventLogger
) : BaseAndroidViewModel(application, eventLogger) {

    val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    val showProgress = MutableLiveData(false)

    val mutableErrorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> = mutableErrorMessage

    private val _mode = MutableLiveData(AuthMode.SIGN_UP)
    val mode: LiveData<AuthMode> = _mode

    /**
     * Writes through LiveData.value, so it must be called on the main thread; the screen starts in
     * sign-up mode.
     */
    val modeSetter: (AuthMode) -> Unit = { _mode.value = it }

    suspend fun upgradeAnonymousAccount(email: String, pass: String) {
        emailAuthRepository.linkWithEmail(email, pass)
        // Reached only if linking returns without throwing, so a failed upgrade logs nothing.
        logEventUseCase.analytics.logEvent("convert_anonymous_to_perm",
            mapOf("method" to "mail"))
    }

    suspend fun signUpWithEmail(email: String, pass: String) {
        emailAuthRepository.createUserWithEmail(email, pass)

        // Read after the account is created so it names the new user; it is null when FirebaseAuth
        // has no current user.
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        createUserUseCase.run(CreateUserUseCase.Params(User(uid)))
            .handle(NewUserCreatedRef(this), UserCreatedErrorRef(this))
        // The sign-up event is logged whatever the outcome of creating the profile
        logEventUseCase.analytics.logEvent("sign_up",
            mapOf("method" to "mail"))
    }

    val onboardingStatus = MutableLiveData<SingleUseValue<OnboardingState>>()

    fun decideByOnboardingStatus() {
        viewModelScope.launch {
            try {
                val user = userProfileSource.getUser()
                val value = SingleUseValue(
                    if (user.onBoardingFinished) OnboardingState.COMPLETED_ON_BOARDING
                    else OnboardingState.NOT_COMPLETED_ON_BOARDING
                )
                onboardingStatus.value = value
            } catch (e: Exception) {
                // A failed lookup is only recorded, so onboardingStatus keeps its old value and no
                // error message is shown.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun launchSafely(block: suspend () -> Unit): Job = viewModelScope.launch {
        try {
            mutableLoading.value = true
            block()
        } catch (e: Exception) {
            mutableErrorMessage.value = e.message
        } finally {
            // Sits in finally so the flag drops whether the block succeeds or throws.
            mutableLoading.value = false
        }
    }
}
