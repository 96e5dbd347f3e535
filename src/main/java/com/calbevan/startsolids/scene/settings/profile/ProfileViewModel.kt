/*
 * Backs the profile screen: the baby name and birth date are Compose state the fragment reads and
 * writes, while loading and the date-range request are LiveData. Construction reads the stored
 * user and fills both fields. A date picked in the dialog updates selectedDate and the shown text.
 * Saving turns the name and selectedDate into a User and runs the update flow, setting
 * loadingState from each emitted resource; failures from either the flow's start or an error
 * resource go through showFailure.
 */
package com.calbevan.startsolids.scene.settings.profile

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel
import app.dependency.FirstDependencyHolder
import app.dependency.UserFlowUseCase
import app.util.SingleUseValue
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.User
import dialog.DatePickerDialogFragment
import util.AppUtils
import kotlinx.coroutines.launch
import picker.PickerItem
import plan.PlanData
import timber.log.Timber
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import ui.theme.Colors
import app.util.NetworkException
import app.util.toEpochMillis
import app.resource.Resource
import app.result.Either

/**
 * Holds the profile form state. As DatePickerDialogFragment.Listener, it receives the birth date the user
 * picks.
 */
class ProfileViewModel(
    private val userFlowUseCase: UserFlowUseCase,
    private val dependencyHolder: FirstDependencyHolder,
    eventLogger: EventLogger,
    application: Application
) : BaseAndroidViewModel(application, eventLogger), DatePickerDialogFragment.Listener {

    /**
     * Written on every keystroke by the fragment's name field and read by saveProfile; it starts
     * empty and is filled by loadProfile.
     */
    val babyNameState = mutableStateOf("")
    /**
     * True only while the save flow's latest resource is Loading; loadProfile and showFailure set
     * it false.
     */
    val loadingState = MutableLiveData(false)

    //region Date Picker
    val dateRange: MutableLiveData<SingleUseValue<Pair<Long, Long>>> = MutableLiveData()
    /**
     * The date saveProfile sends, set by onDateSelected or at start from the stored user; when it
     * is null, no birth date is sent.
     */
    var selectedDate: LocalDate? = null

    /**
     * The title is resolved once, at construction. Afterwards only subtitle changes, each time
     * through copy, so Compose sees a new value.
     */
    val birthDateField =
        mutableStateOf(
            PickerItem(
                title = resolveString(R.string.baby_birth_date),
                subtitle = "",
                iconResource = R.drawable.ic_icons_calendar_filled,
                iconColor = Colors.calendarIconColor,
                onClick = {
                    loadDateRange()
                }
            )
        )

    // After birthDateField, which loadProfile sets: a user read at once is shown, not lost.
    init {
        viewModelScope.launch {
            // The stored user, possibly null, fills the form; a null user leaves an empty name and
            // the prompt subtitle.
            loadProfile(dependencyHolder.dataSource.getUser())
        }
    }

    override fun onDateSelected(date: LocalDate) {
        selectedDate = date
        // LLLL is the stand-alone full month name, so a picked date shows as two-digit day, month
        // name and four-digit year, the same pattern loadProfile uses.
        val formatter = DateTimeFormatter.ofPattern("dd LLLL yyyy")
        val formattedDate: String = date.format(formatter)
        birthDateField.value = birthDateField.value.copy(subtitle = formattedDate)
    }

    fun loadDateRange() {
        val now = System.currentTimeMillis()
        // Both ends are epoch milliseconds. The earlier one is one calendar year back in the
        // default time zone, so it lies 365 or 366 days (31,536,000,000 or 31,622,400,000 ms)
        // before now.
        val oneYearAgo: Long = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis

        val range = Pair(now, oneYearAgo)
        // Each request is wrapped in a new SingleUseValue for the fragment's observer to consume.
        dateRange.value = SingleUseValue(range)
    }
    //endregion

    //region Plan Data
    val saveButton = PlanData(
        label = R.string.common_save,
        onContinue = {
            logEventUseCase.analytics.logEvent("user_updated", null)
            viewModelScope.launch {
                // Each tap logs the event and starts its own save coroutine.
                saveProfile()
            }
        })
    //endregion


    //region Data loading
    private fun loadProfile(user: User?) {
        loadingState.value = false

        babyNameState.value = user?.babyName ?: ""

        var dateBaby: LocalDate? = null
        // Only a non-null stored date is converted and formatted, using the same pattern as
        // onDateSelected.
        if (user?.babyBirthDate != null) {
            dateBaby = AppUtils.toLocalDate(user.babyBirthDate)
            val formatter = DateTimeFormatter.ofPattern("dd LLLL yyyy")
            val formattedDate: String = dateBaby.format(formatter)
            birthDateField.value = birthDateField.value.copy(subtitle = formattedDate)
        }

        selectedDate = dateBaby
        // A null or non-positive stored value has its subtitle replaced by the prompt;
        // selectedDate was already set above either way.
        if (user?.babyBirthDate == null || user.babyBirthDate <= 0L) {
            birthDateField.value = birthDateField.value.copy(subtitle = "Enter baby birth date")
        }
    }

    private suspend fun saveProfile() {
        // The name as typed and the picked day's first moment go through the user-update flow.
        val user = User(babyName = babyNameState.value, babyBirthDate = selectedDate?.toEpochMillis())
        // Left means the flow could not start. Right carries a flow whose emissions are collected
        // until it ends, and each emission resets loadingState.
        when (val result = userFlowUseCase.run(UserFlowUseCase.Params(user))) {
            is Either.Left -> showFailure(result.a)
            is Either.Right -> result.b.collect { resource ->
                loadingState.value = resource is Resource.Loading<*>
                // An Error resource's message is wrapped so that it takes the same failure path as
                // a Left.
                if (resource is Resource.Error<*>) showFailure(NetworkException.MessageNetworkException(resource.message))
            }
        }
    }
    //endregion

    override fun showFailure(exception: NetworkException) {
        // Loading is cleared first, so the screen leaves its loading state whichever path failed,
        // before logging and the base class's handling.
        loadingState.value = false
        Timber.e("get user: Error ${exception.message}")
        super.showFailure(exception)
    }
}
