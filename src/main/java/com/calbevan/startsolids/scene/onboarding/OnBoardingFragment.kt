/*
 * Shows the onboarding questionnaire as one Compose screen whose current step is chosen by
 * viewModel.uiState.status. onCreateView first subscribes observers for the date picker, time
 * picker and insight results, then returns a ComposeView. Each step's inputs write straight into
 * the view model's state holders. The shared Next/Done button launches the save coroutine for the
 * step shown in viewModelScope, and the POOP step builds a PoopEvent from the chosen color,
 * consistency and date-time. As the date picker's listener, the fragment forwards picked dates to
 * the view model.
 */
package com.calbevan.startsolids.scene.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import enums.OnBoardingStatus
import app.onboarding.OnBoardingDate
import app.onboarding.OnBoardingName
import app.onboarding.OnBoardingLatestPoop
import app.onboarding.OnBoardingReason
import app.onboarding.OnBoardingSupplement
import app.onboarding.OnBoardingTerms
import app.onboarding.OnboardingNavigation
import app.onboarding.QuestionProgress
import app.util.toEpochMillis
import androidx.compose.foundation.layout.Spacer
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.PoopEvent
import com.calbevan.startsolids.internal.extension.observe
import dialog.DatePickerDialogFragment
import kotlinx.coroutines.launch
import java.time.LocalDate
import state.OnBoardingState as NavigationState

class OnBoardingFragment : BaseFragment(), DatePickerDialogFragment.Listener {
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not
     * removal of the fragment.
     */
    val viewModel: OnBoardingViewModel by viewModels()

    /** The date picked in the date picker (birth date or poop date). */
    override fun onDateSelected(localDate: LocalDate) = viewModel.onDateSelected(localDate)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment instance remains.
        viewModel.birthDateRange.observe(viewLifecycleOwner, DatePickerObserver(this));
        viewModel.timePicker.observe(viewLifecycleOwner, TimePickerObserver(this));
        viewModel.insightResult.observe(viewLifecycleOwner, InsightObserver(this));


        return ComposeView(requireContext()).apply {
            setContent {
                BoxWithConstraints {
                    // Scrolls when a step is taller than the screen; otherwise at least screen-high, so
                    // the spacer keeps the nav row at the bottom.
                    Column(Modifier.verticalScroll(rememberScrollState()).heightIn(min = maxHeight)) {
                        OnBoardingContent(viewModel = viewModel)
                    }
                }
            }

        }
    }

    /**
     * Stacks progress, the optional icon, the current question, a flexible spacer and the
     * navigation row in that order; it extends ColumnScope so weight and align are available.
     */
    @Composable
    fun ColumnScope.OnBoardingContent(viewModel: OnBoardingViewModel) {
        // The skip (close) icon shows on every step except terms approval and runs the skip action.
        QuestionProgress(
            current = viewModel.uiState.currentStep,
            total = viewModel.uiState.totalSteps,
            showClose = viewModel.uiState.status != OnBoardingStatus.TERMS_APPROVAL,
            onBackPressed = {},
            onSkipClick = {
                viewModel.viewModelScope.launch {
                    // Runs in viewModelScope, so skipping continues even if this composition goes
                    // away.
                    viewModel.skipClickedCoroutine()
                }
            }
        )

        // The app icon is hidden only on the POOP step.
        if (viewModel.uiState.status != OnBoardingStatus.POOP) {
            Image(
                painter = painterResource(R.drawable.app_icon_transparant),
                contentDescription = "",
                modifier = Modifier.size(100.dp, 100.dp).align(Alignment.CenterHorizontally)
            )
        }

        when (viewModel.uiState.status) {
            OnBoardingStatus.TERMS_APPROVAL -> OnBoardingTerms(
                state = viewModel.termsState.value,
                onTermsSelected = { value -> if (viewModel.uiState.status == OnBoardingStatus.TERMS_APPROVAL) {
                    viewModel.uiState = viewModel.uiState.copy(canContinue = value)
                    viewModel.termsState.value =
                        viewModel.termsState.value.copy(termsApproved = value)
                }})

            OnBoardingStatus.WELCOME -> OnBoardingReason(
                state = viewModel.welcomeState.value,
                onAnswerSelected = viewModel::onReasonChanged
            )

            OnBoardingStatus.BABY_NAME -> OnBoardingName(
                babyName = viewModel.babyNameState.value,
                onBabyNameChanged = { value -> if (viewModel.uiState.status == OnBoardingStatus.BABY_NAME) {
                        viewModel.uiState = viewModel.uiState.copy(canContinue = value.isNotEmpty())
                    }

                    viewModel.babyNameState.value = value })

            // No change callback is passed; the date arrives through onDateSelected from the
            // picker dialog.
            OnBoardingStatus.BABY_BIRTH_DATE -> OnBoardingDate(
                birthDateField = viewModel.birthDateState.value)

            // Shares onReasonChanged with the WELCOME step.
            OnBoardingStatus.SUPPLEMENT -> OnBoardingSupplement(
                state = viewModel.supplementState.value,
                onAnswerSelected = viewModel::onReasonChanged
            )

            OnBoardingStatus.POOP -> OnBoardingLatestPoop(
                viewModel = viewModel
            )
        }

        // Takes the leftover height, pushing the navigation row to the bottom when the content is
        // shorter than the screen.
        Spacer(Modifier.weight(1f))

        // Reads the status when clicked, not when composed, so the save matches the step currently
        // shown.
        val onContinueClicked: () -> Unit = {
            when(viewModel.uiState.status){
                OnBoardingStatus.TERMS_APPROVAL -> {
                    viewModel.viewModelScope.launch {
                        viewModel.updateTermsAndApprovalCoroutine()
                    }
                }

                OnBoardingStatus.WELCOME -> {
                    viewModel.viewModelScope.launch {
                        viewModel.updateReasonCoroutine()
                    }
                }

                OnBoardingStatus.BABY_NAME -> {
                    viewModel.viewModelScope.launch {
                        viewModel.updateNameCoroutine()
                    }
                }

                OnBoardingStatus.BABY_BIRTH_DATE -> {
                    viewModel.viewModelScope.launch {
                        viewModel.updateBirthDateCoroutine()
                    }
                }

                OnBoardingStatus.SUPPLEMENT -> {
                    viewModel.viewModelScope.launch {
                        viewModel.updateSupplementCoroutine()
                    }
                }

                OnBoardingStatus.POOP -> {
                    // Color, consistency and selectedDateTime must all be set before Done; each is
                    // read with !!, which throws on null.
                    val color = viewModel.colorSelection.value!!.name
                    val type = viewModel.consistencySelection.value!!.name

                    // Logged before the save coroutine starts, so the event is recorded regardless
                    // of how saving ends.
                    viewModel.logEventUseCase.logEvent("poop_added", mapOf("poop_color" to color, "poop_type" to type))

                    // The picked date-time is stored as epoch milliseconds via toEpochMillis.
                    val event = PoopEvent(
                        "1",
                        viewModel.selectedDateTime!!.toEpochMillis(),
                        poopColor = viewModel.colorSelection.value!!,
                        poopType = viewModel.consistencySelection.value!!,
                    )

                    viewModel.viewModelScope.launch {
                        viewModel.addPoopEventCoroutine(event)
                    }
                }
            }
        }

        // The last step (POOP) shows Done instead of Next; both save the step shown.
        OnboardingNavigation(
            onBoardingState = NavigationState(
                showPrevious = false,
                showDone = viewModel.uiState.status == OnBoardingStatus.POOP,
                nextEnabled = viewModel.uiState.canContinue
            ),
            onPreviousPressed = {},
            onNextPressed = onContinueClicked,
            onDonePressed = onContinueClicked,
        )
    }
}
