/*
 * Runs an onboarding flow of terms approval, welcome reasons, baby name, birth date, supplements
 * and a first poop event, and holds the Compose state and LiveData the screens read. On creation
 * it loads the user in a coroutine and resumes at the step after the last completed one, setting
 * step counters in uiState. Checkbox taps go through onReasonChanged, which rewrites the checked
 * map of the current step and recomputes canContinue. Date picker results arrive in onDateSelected
 * and are routed by the current status. Saving each step is delegated to coroutine classes that
 * receive this view model, and a recorded poop event is mapped to an InsightType posted on
 * insightResult.
 */
package com.calbevan.startsolids.scene.onboarding

import app.analytics.EventLogger
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAndroidViewModel
import com.calbevan.startsolids.R
import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.data.enums.InsightType
import com.calbevan.startsolids.data.model.PoopEvent
import com.calbevan.startsolids.data.model.User
import util.AppUtils
import app.dependency.SecondDependencyHolder
import app.dependency.UserFlowUseCase
import app.onboarding.AddPoopEventCoroutine
import app.onboarding.SkipClickedCoroutine
import app.onboarding.UpdateBirthDateCoroutine
import app.onboarding.UpdateNameCoroutine
import app.onboarding.UpdateReasonCoroutine
import app.onboarding.UpdateSupplementCoroutine
import app.onboarding.UpdateTermsAndApprovalCoroutine
import app.poop.PoopEventUseCase
import dialog.DatePickerDialogFragment
import enums.OnBoardingStatus
import enums.PoopColor
import enums.PoopType
import insight.InsightCalculator
import kotlinx.coroutines.launch
import models.OnBoardingAnswer
import models.OnBoardingReasonState
import models.OnBoardingState
import models.OnBoardingSupplementState
import models.TermsState
import picker.PickerItem
import app.data.firebase.UserRemoteDataSource
import ui.theme.Colors
import app.util.SingleUseValue
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

class OnBoardingViewModel(
    userFlowUseCase: UserFlowUseCase,
    eventLogger: EventLogger,
    context: Application,
    dependencyHolder: SecondDependencyHolder,
    val repository: UserRemoteDataSource,
    val poopEventService: PoopEventUseCase,
    val insights: InsightCalculator
) : BaseAndroidViewModel(context, eventLogger), DatePickerDialogFragment.Listener {

    /**
     * Picker callback shared by two steps; it branches on uiState.status, and a date picked during
     * any other status is ignored. During BABY_BIRTH_DATE it stores the date, enables Continue and
     * shows it with the pattern "dd LLLL yyyy", where LLLL is the standalone full month name in
     * the default locale, so 2024-03-05 shows as "05 March 2024" in English.
     */
    override fun onDateSelected(localDate: LocalDate) {
        if (uiState.status == OnBoardingStatus.BABY_BIRTH_DATE) {
            uiState = uiState.copy(canContinue = true)
            birthDate = localDate

            birthDateState.value = birthDateState.value.copy(
                subtitle = localDate.format(
                    DateTimeFormatter.ofPattern(
                        "dd LLLL yyyy"
                    )
                )
            )
        } else if (uiState.status == OnBoardingStatus.POOP) {
            // Keeps the hour and minute already chosen and replaces only the date, e.g.
            // 2024-03-05T14:30 with 2024-03-03 picked becomes 2024-03-03T14:30. selectedDateTime
            // must be non-null here; the second init block sets it to now and this method only
            // ever assigns it a non-null value.
            val localDateTime = localDate.atTime(
                selectedDateTime!!.hour,
                selectedDateTime!!.minute
            )
            localDateTime?.let {
                selectedDateTime = localDateTime
                val value: PickerItem? = dateItem.value
                // LiveData.value is nullable, so the subtitle is updated only if a PickerItem is
                // present.
                dateItem.value = value?.copy(
                    subtitle = AppUtils.formatDateTime(
                        localDateTime,
                        "dd LLLL yyyy"
                    )
                )
            }
        }
    }

    /**
     * Each mapped insight is posted as a new SingleUseValue wrapper from onPoopEventRecorded.
     */
    val insightResult = MutableLiveData<SingleUseValue<InsightType>>()
    /**
     * Compose-observable screen state; it starts at TERMS_APPROVAL with Continue disabled, and the
     * launched user load in the init block below overwrites it.
     */
    var uiState by mutableStateOf(
        OnBoardingState(
            status = OnBoardingStatus.TERMS_APPROVAL,
            canContinue = false,
        )
    )

    /**
     * Assigned only inside the launched coroutine, so reading it before getUser() returns throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User

    init {
        viewModelScope.launch {
            user = dependencyHolder.dataSource.getUser()
            // Resume with the step that follows the last completed one
            when (user.completedOnBoarding) {
                OnBoardingStatus.TERMS_APPROVAL -> {
                    uiState = uiState.copy(
                        status = OnBoardingStatus.WELCOME,
                        currentStep = 1,
                        totalSteps = 5
                    )
                }
                OnBoardingStatus.WELCOME -> {
                    uiState = uiState.copy(
                        status = OnBoardingStatus.BABY_NAME,
                        currentStep = 1,
                        totalSteps = 4
                    )
                }
                OnBoardingStatus.BABY_NAME -> {
                    uiState = uiState.copy(
                        status = OnBoardingStatus.BABY_BIRTH_DATE,
                        currentStep = 1,
                        totalSteps = 3
                    )
                }
                OnBoardingStatus.BABY_BIRTH_DATE -> {
                    uiState = uiState.copy(
                        status = OnBoardingStatus.SUPPLEMENT,
                        currentStep = 1,
                        totalSteps = 2
                    )
                }
                OnBoardingStatus.SUPPLEMENT -> {
                    uiState = uiState.copy(
                        status = OnBoardingStatus.POOP,
                        currentStep = 1,
                        totalSteps = 1
                    )
                }
                OnBoardingStatus.POOP -> {
                    uiState = uiState.copy(
                        status = OnBoardingStatus.POOP,
                        currentStep = 1,
                        totalSteps = 1
                    )
                }
                else -> {
                    uiState = uiState.copy(
                        status = OnBoardingStatus.TERMS_APPROVAL,
                        currentStep = 1,
                        totalSteps = 6
                    )
                }
            }
        }
    }

    /**
     * Texts come from string resources through resolveString, and termsApproved starts false.
     */
    val termsState: MutableState<TermsState> = mutableStateOf(
        TermsState(
            title = this.resolveString(R.string.app_disclaimer_terms_title),
            description = this.resolveString(R.string.app_disclaimer_terms_desc),
            termsLink = this.resolveString(R.string.app_disclaimer_terms_link),
            termsApproved = false
        )
    )

    /**
     * The keys in reasonItemList must match those in reasonsChecked. onReasonChanged writes by
     * key, so an unknown key would add a new map entry rather than update a shown one. The order
     * of the map does not matter because lookups go by key.
     */
    val welcomeState: MutableState<OnBoardingReasonState> = mutableStateOf(
        OnBoardingReasonState(
            title = getApplication<SafelyApp>().getString(R.string.welcome),
            subTitle = getApplication<SafelyApp>().getString(R.string.welcome_sub_title),
            reasonItemList = listOf(
                OnBoardingAnswer(
                    key = "REMINDER",
                    label = getApplication<SafelyApp>().getString(R.string.reason_reminder)
                ),
                OnBoardingAnswer(
                    key = "FOOD_DETAILS",
                    label = getApplication<SafelyApp>().getString(R.string.reason_food_details)
                ),
                OnBoardingAnswer(
                    key = "FOOD_RECIPES",
                    label = getApplication<SafelyApp>().getString(R.string.reason_food_recipes)
                ),
                OnBoardingAnswer(
                    key = "TRACKER_INSIGHT",
                    label = getApplication<SafelyApp>().getString(R.string.reason_tracker)
                )
            ),
            reasonsChecked = mapOf(
                "FOOD_DETAILS" to false,
                "FOOD_RECIPES" to false,
                "REMINDER" to false,
                "TRACKER_INSIGHT" to false,
            )
        )
    )

    /**
     * Same key-matching rule as the welcome state, with five supplement keys all unchecked at
     * start.
     */
    val supplementState: MutableState<OnBoardingSupplementState> =
        mutableStateOf(
            OnBoardingSupplementState(
                title = null,
                subTitle = getApplication<SafelyApp>().getString( R.string.supplement_title),
                reasonItemList = listOf(
                    OnBoardingAnswer(
                        key = "IRON",
                        label = getApplication<SafelyApp>().getString(R.string.supplement_iron)
                    ),
                    OnBoardingAnswer(
                        key = "VITAMIN_D",
                        label = getApplication<SafelyApp>().getString(R.string.supplement_vitamin_d)
                    ),
                    OnBoardingAnswer(
                        key = "PROBIOTIC",
                        label = getApplication<SafelyApp>().getString(R.string.supplement_probiotic)
                    ),
                    OnBoardingAnswer(
                        key = "OMEGA",
                        label = getApplication<SafelyApp>().getString(R.string.supplement_omega)
                    ),
                    OnBoardingAnswer(
                        key = "OTHER",
                        label = getApplication<SafelyApp>().getString(R.string.supplement_other)
                    )
                ),
                reasonsChecked = mapOf(
                    "IRON" to false,
                    "VITAMIN_D" to false,
                    "PROBIOTIC" to false,
                    "OMEGA" to false,
                    "OTHER" to false,
                )
            )
        )

    /**
     * Starts empty. Nothing in this class changes canContinue for the name step.
     */
    val babyNameState: MutableState<String> = mutableStateOf(
        ""
    )

    /**
     * Carries a pair of epoch milliseconds: the current time first, then the same moment five
     * years earlier.
     */
    val birthDateRange = MutableLiveData<SingleUseValue<Pair<Long, Long>?>>()

    val birthDateState: MutableState<PickerItem> = mutableStateOf(
        PickerItem(
            title = resolveString(R.string.baby_birth_date),
            subtitle = "",
            iconResource = R.drawable.ic_icons_calendar_filled,
            iconColor = Colors.calendarIconColor,
            onClick = {
                birthDateRange.value = SingleUseValue(
                    Pair(
                        System.currentTimeMillis(),
                        Calendar.getInstance()
                            .apply { add(Calendar.YEAR, -5) }.timeInMillis
                    )
                )
            },
        )
    )
    /**
     * Stays null until a date is picked while the status is BABY_BIRTH_DATE.
     */
    var birthDate: LocalDate? = null

    val colorSelection = MutableLiveData<PoopColor?>()
    val consistencySelection = MutableLiveData<PoopType?>()
    /**
     * Declared without initializers and assigned in the init block below, which runs after every
     * property initializer declared above it.
     */
    var selectedDateTime: LocalDateTime?
    val timePicker: MutableLiveData<SingleUseValue<Pair<Int, Int>?>>
    val dateItem: MutableLiveData<PickerItem>
    val timeItem: MutableLiveData<PickerItem>

    init {
        selectedDateTime = LocalDateTime.now()
        timePicker = MutableLiveData<SingleUseValue<Pair<Int, Int>?>>()

        // Its onClick posts to birthDateRange, the same LiveData the birth date item uses. The
        // same picker therefore serves both steps, and onDateSelected tells them apart by status.
        dateItem = MutableLiveData(
            PickerItem(
                title = this.resolveString(R.string.common_date),
                subtitle = AppUtils.formatDate(LocalDate.now()),
                iconResource = R.drawable.ic_icons_calendar_filled,
                iconColor = Colors.calendarIconColor,
                onClick = {
                    birthDateRange.value = SingleUseValue(Pair(System.currentTimeMillis(),
                        Calendar.getInstance()
                            .apply { add(Calendar.YEAR, -5) }.timeInMillis))
                }
            )
        )
        // The subtitle shows the current time when the item is built. Tapping it posts the hour
        // and minute of selectedDateTime as the picker's starting value.
        timeItem = MutableLiveData(
            PickerItem(
                title = this.resolveString(R.string.common_time),
                subtitle = AppUtils.formatTime(LocalDateTime.now()),
                iconResource = R.drawable.ic_icons_clock_filled,
                iconColor = Colors.clockIconColor,
                onClick = {
                    timePicker.value = SingleUseValue(AppUtils.toHourMinute(selectedDateTime!!))
                }
            )
        )
    }

    /**
     * Colour checks come before consistency checks, so a GREY event that is also VERY_SOLID yields
     * POOP_GREY. MUCUS and RUNNY share POOP_MUCUS, and any combination not listed yields NONE.
     */
    fun onPoopEventRecorded(poopEvent: PoopEvent) {
        val result = when {
            poopEvent.poopColor == PoopColor.GREY -> InsightType.POOP_GREY
            poopEvent.poopColor == PoopColor.REDDISH -> InsightType.POOP_REDDISH
            poopEvent.poopColor == PoopColor.BLACK -> InsightType.POOP_BLACK
            poopEvent.poopType == PoopType.MUCUS || poopEvent.poopType == PoopType.RUNNY -> InsightType.POOP_MUCUS
            poopEvent.poopType == PoopType.LITTLE_BALL -> InsightType.POOP_LITTLE_BALL
            poopEvent.poopType == PoopType.VERY_SOLID -> InsightType.POOP_SOLID
            else -> InsightType.NONE
        }
        insightResult.value = SingleUseValue(result)
    }

    /**
     * Acts only in the WELCOME and SUPPLEMENT steps and ignores calls in any other status. It
     * copies the map instead of mutating it, so the state gets a new value and observers see the
     * change. For example, checking REMINDER with all others false sets canContinue to true, and
     * unchecking it sets it back to false.
     */
    fun onReasonChanged(reason: String, checked: Boolean) {
        if (this.uiState.status == OnBoardingStatus.WELCOME) {
            val oldReasons = welcomeState.value.reasonsChecked.toMutableMap()
            oldReasons[reason] = checked

            updateAnyReasonChecked(oldReasons)

            welcomeState.value = welcomeState.value.copy(reasonsChecked = oldReasons)
        } else if (this.uiState.status == OnBoardingStatus.SUPPLEMENT) {
            val oldReasons = supplementState.value.reasonsChecked.toMutableMap()
            oldReasons[reason] = checked

            updateAnyReasonChecked(oldReasons)

            supplementState.value = supplementState.value.copy(reasonsChecked = oldReasons)
        }
    }

    /**
     * canContinue becomes true if at least one value is true. An empty map or an all-false map
     * gives false.
     */
    fun updateAnyReasonChecked(map: MutableMap<String, Boolean>) {

        var anyChecked = false
        for (v in map.values) {
            if (v) {
                anyChecked = true
            }
        }

        uiState = uiState.copy(canContinue = anyChecked)
    }

    /**
     * Each wrapper builds a new coroutine object around this view model and invokes it at once, so
     * each call gets its own instance.
     */
    suspend fun updateTermsAndApprovalCoroutine() = UpdateTermsAndApprovalCoroutine(this)()

    suspend fun updateReasonCoroutine() = UpdateReasonCoroutine(this)()

    suspend fun updateNameCoroutine() = UpdateNameCoroutine(this)()

    suspend fun updateBirthDateCoroutine() = UpdateBirthDateCoroutine(this)()

    suspend fun updateSupplementCoroutine() = UpdateSupplementCoroutine(this)()

    /**
     * Passes the recorded event along with this view model.
     */
    suspend fun addPoopEventCoroutine(event: PoopEvent) = AddPoopEventCoroutine(this, event)()

    suspend fun skipClickedCoroutine() = SkipClickedCoroutine(this)()
}
