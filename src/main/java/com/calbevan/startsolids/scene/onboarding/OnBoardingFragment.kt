package com.calbevan.startsolids.scene.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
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
import app.adapter.OnBoardingAdapter
import enums.OnBoardingStatus
import app.onboarding2.OnBoardingDate
import app.onboarding2.OnBoardingName
import app.onboarding2.OnBoardingPoop
import app.onboarding2.OnBoardingReason
import app.onboarding2.OnBoardingSupplement
import app.onboarding2.OnBoardingTerms
import app.time.toEpochMillis
import app.ui.FillSpacer
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.PoopEvent
import com.calbevan.startsolids.internal.extension.observe
import kotlinx.coroutines.launch

/**
 * Onboarding built in Compose, showing one step at a time; the step shown follows uiState.status.
 */
class OnBoardingFragment : BaseFragment() {
    lateinit var adapter: OnBoardingAdapter

    private val viewModel: OnBoardingViewModel by viewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = OnBoardingAdapter(requireContext())

        // Tied to viewLifecycleOwner, so observers are dropped with the view and are not stacked
        // when the view is recreated.
        viewModel.reasonEvent.observe(viewLifecycleOwner, ReasonObserver(this));
        viewModel.babyNameEvent.observe(viewLifecycleOwner, BabyNameObserver(this));
        viewModel.poopEvent.observe(viewLifecycleOwner, PoopObserver(this));


        return ComposeView(requireContext()).apply {
            setContent {
                Column {
                    OnBoardingContent(viewModel = viewModel)
                }
            }

        }
    }

    @Composable
    fun ColumnScope.OnBoardingContent(viewModel: OnBoardingViewModel) {
        // last is true on every step except terms approval; retry runs the skip action.
        QuestionProgress(
            step = viewModel.uiState.step,
            date = viewModel.uiState.date,
            last = viewModel.uiState.status != OnBoardingStatus.TERMS_APPROVAL,
            onClick = {},
            onRetry = {
                viewModel.viewModelScope.launch {
                    viewModel.skipClickedCoroutine()
                }
            }
        )

        // The logo is shown on every step except POOP.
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
                onTermsChecked = { value -> if (viewModel.uiState.status == OnBoardingStatus.TERMS_APPROVAL) {
                    viewModel.setState(viewModel.uiState.copy(canContinue = value))
                    viewModel.termsState.value =
                        viewModel.termsState.value.copy(acceptEnabled = value)
                }})

            OnBoardingStatus.WELCOME -> OnBoardingReason(
                state = viewModel.reasonState.value,
                onReasonChanged = viewModel::onReasonChanged
            )

            OnBoardingStatus.BABY_NAME -> OnBoardingName(
                state = viewModel.babyNameState.value,
                onNameChanged = { value -> if (viewModel.uiState.status == OnBoardingStatus.BABY_NAME) {
                        // Continue is enabled only for a non-empty name, but the typed value is
                        // stored whatever the current step.
                        viewModel.setState(viewModel.uiState.copy(canContinue = value.isNotEmpty()))
                    }

                    viewModel.babyNameState.value = value })

            OnBoardingStatus.BABY_BIRTH_DATE -> OnBoardingDate(
                state = viewModel.birthDateState.value)

            OnBoardingStatus.SUPPLEMENT -> OnBoardingSupplement(
                state = viewModel.supplementState.value,
                onReasonChanged = viewModel::onReasonChanged
            )

            OnBoardingStatus.POOP -> OnBoardingPoop(
                viewModel = viewModel
            )
        }

        // Takes all remaining height, pushing the Continue row to the bottom of the Column.
        FillSpacer(Modifier.weight(1f))

        OnBoardingContinue(
            state = viewModel.uiState,
            onRegisterClicked = { TODO("Not yet implemented") },
            onContinueClicked = {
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
                        // Both selections must be set before Continue on this step, or these reads
                        // throw.
                        val color = viewModel.colorSelection.value!!.name
                        val type = viewModel.consistencySelection.value!!.name

                        // Logged before the event is saved, so it is recorded even if the save
                        // fails.
                        viewModel.analytics.logger.logEvent("poop_added", mapOf("poop_color" to color, "poop_type" to type))

                        val day = viewModel.selectedDateTime?.dayOfMonth
                        // The time is stored as epoch milliseconds from selectedDateTime, which
                        // must be set here.
                        val event = PoopEvent(
                            "1",
                            viewModel.selectedDateTime!!.toEpochMillis(),
                            color = viewModel.colorSelection.value!!,
                            type = viewModel.consistencySelection.value!!,
                        )

                        viewModel.viewModelScope.launch {
                            viewModel.dalriZoEventCoroutine(event)
                        }
                    }
                }
            },
            onBackClicked = {},
        )
    }
}
