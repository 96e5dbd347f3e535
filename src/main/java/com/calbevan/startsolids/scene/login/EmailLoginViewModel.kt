package com.calbevan.startsolids.scene.login

import app.analytics.EventLogger
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.EmailAuthRepository
import app.base.BaseAndroidViewModel
import com.google.firebase.auth.FirebaseAuth
import com.calbevan.startsolids.data.model.User
import crash.CrashLogger
import app.data.firebase.AuthRemoteDataSource
import app.data.firebase.UserRemoteDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import login.LoginMode
import login.NewUserCreatedRef
import login.UserCreatedErrorRef
import onboarding.OnboardingState
import app.dependency.CreateUserUseCase
import app.util.SingleUseValue

class EmailLoginViewModel(
    application: Application,
    private val userRepository: CreateUserUseCase,
    private val emailAuthRepository: EmailAuthRepository,
    private val sessionRepository: AuthRemoteDataSource,
    private val userProfileSource: UserRemoteDataSource,
    eventLogger: EventLogger
) : BaseAndroidViewModel(application, eventLogger) {

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    val showProgress = MutableLiveData(false)

    private val _errorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> = _errorMessage

    private val _mode = MutableLiveData(LoginMode.SIGN_UP)
    val mode: LiveData<LoginMode> = _mode

    /**
     * Writes through value, so it must be called on the main thread.
     */
    val modeSetter: (LoginMode) -> Unit = { _mode.value = it }

    suspend fun upgradeAnonymousAccount(email: String, pass: String) {
        // The event is logged only when linking returns without throwing.
        emailAuthRepository.linkWithEmail(email, pass)
        eventLogger.tracker.logEvent("convert_anonymous_to_perm",
            mapOf("method" to "mail"))
    }

    suspend fun signUpWithEmail(email: String, pass: String) {
        // The account must exist before the uid is read on the next line. If this throws, no
        // profile is created and no sign-up event is logged.
        emailAuthRepository.createUserWithEmail(email, pass)

        val uid = FirebaseAuth.getInstance().a()
        userRepository.execute(CreateUserUseCase.Params(User(uid)))
            .fold(UserCreatedErrorRef(this), NewUserCreatedRef(this))
        // The sign-up event is logged whatever the outcome of creating the profile
        eventLogger.tracker.logEvent("sign_up",
            mapOf("method" to "mail"))
    }

    val onboardingStatus = MutableLiveData<SingleUseValue<OnboardingState>>()

    fun decideByOnboardingStatus() {
        try {
            viewModelScope.launch {
                val user = userProfileSource.getUser()
                val value = SingleUseValue(
                    if (user.onBoardingFinished) OnboardingState.COMPLETED_ON_BOARDING
                    else OnboardingState.NOT_COMPLETED_ON_BOARDING
                )
                // viewModelScope dispatches on the main thread, so value can be set directly.
                onboardingStatus.value = value
            }

        } catch (e: Exception) {
            CrashLogger.getInstance().report(e)
        }
    }

    /**
     * Sets loading for the duration of block, and finally clears it whether block returns or
     * throws. A thrown exception's message, which may be null, goes to errorMessage instead of
     * propagating.
     */
    fun launchSafely(block: suspend () -> Unit): Job = viewModelScope.launch {
        try {
            _loading.value = true
            block()
        } catch (e: Exception) {
            _errorMessage.value = e.message
        } finally {
            _loading.value = false
        }
    }
}
