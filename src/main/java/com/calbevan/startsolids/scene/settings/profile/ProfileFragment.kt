/*
 * Shows the profile form in Compose inside a view-based fragment and wires its events to
 * ProfileViewModel. Typing the baby name writes straight into the view model's Compose state.
 * Tapping the birth date asks the view model for a date range. That range arrives through the
 * dateRange LiveData and opens DatePickerDialogFragment, and the picked date comes back through
 * onDateSelected to the view model. The save button's behaviour lives in the view model's
 * saveButton, and the back icon pops the navigation stack.
 */
package com.calbevan.startsolids.scene.settings.profile

import base.BaseFragment
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import app.onboarding.releaseTapSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding.ProfileBinding
import app.ui.label.ContinueButton
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.main.MainViewModel
import dialog.DatePickerDialogFragment
import java.time.LocalDate

/**
 * viewModel and binding come from BaseFragment; implementing the dialog's Listener is what lets
 * this fragment receive the picked date.
 */
class ProfileFragment : BaseFragment<ProfileViewModel, ProfileBinding>(R.layout.fragment_profile),
    DatePickerDialogFragment.Listener {

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    override fun initView() {
        trackScreen()

        // All visible UI is Compose content set on the layout's composeView, and the screen is
        // logged just before that content is set.
        binding.composeView.setContent {
            renderScreen(viewModel = viewModel)
        }
    }

    override fun trackScreen() {
        viewModel.logAnalytics("profile_screen")
    }

    override fun observeDateRange() {
        // Observing with viewLifecycleOwner stops delivery once the fragment's view is gone. A
        // null LiveData value, or a null returned by consume(), shows no dialog.
        viewModel.dateRange.observe(viewLifecycleOwner) { singleUseValue ->
            val dateRange = singleUseValue?.consume()
            dateRange?.let {
                // The pair's first and second values become the dialog's two bounds in that order;
                // as loadDateRange builds it, first is the current time and second is one year
                // earlier. The child fragment manager makes the dialog belong to this fragment.
                DatePickerDialogFragment.newInstance(it.first, it.second)
                    .show(childFragmentManager, DatePickerDialogFragment.TAG)
            }
        }
    }

    /** The date picked in the dialog goes to the view model. */
    override fun onDateSelected(localDate: LocalDate) {
        viewModel.onDateSelected(localDate)
    }

    @Composable
    private fun renderScreen(viewModel: ProfileViewModel) {
        ProfileContent(viewModel = viewModel)
    }

    @Composable
    fun ProfileContent(viewModel: ProfileViewModel) {
        // rememberSaveable keeps a pending message across recreation. A non-empty message is shown
        // once as a long toast and cleared at once, so the next recomposition does not show it
        // again.
        val toastMessage = rememberSaveable { mutableStateOf("") }
        if (toastMessage.value.isNotEmpty()) {
            Toast.makeText(LocalContext.current, toastMessage.value, Toast.LENGTH_LONG).show()
            toastMessage.value = ""  // Reset the state after showing the toast
        }

        // Read here because the birth date click handler below runs outside composition and cannot
        // read composition locals itself.
        val focusManager = LocalFocusManager.current
        // A touch's release on the birth date field opens the picker too.
        val birthDateTouches = releaseTapSource { viewModel.loadDateRange() }
        // From top to bottom the column holds the header row, app image, name field, birth date
        // field and save button. The birth date field ignores typed edits because its
        // onValueChange is empty; its text and label come only from the view model's
        // birthDateField.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The negative x offset pulls the 36dp icon 8dp toward the start edge, into the
                // column's 16dp padding. A tap pops this fragment off the navigation back stack.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_black),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(36.dp)
                        .offset(x = (-8).dp)
                        .clickable {
                            findNavController().popBackStack()
                        }
                )
                // The title is centered in the Box on its own, so its position does not depend on
                // the icon at the start.
                Text(
                    text = stringResource(id = R.string.profile_screen_title),
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }


            // Center Content
            Image(
                painter = painterResource(id = R.drawable.app_icon_transparant),
                contentDescription = "",
                modifier = Modifier
                    .size(150.dp)
                    .align(Alignment.CenterHorizontally)
            )


            // Baby Name TextField
            TextField(
                value = viewModel.babyNameState.value,
                onValueChange = { babyName -> viewModel.babyNameState.value = babyName },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                label = { Text("Baby name") }
            )


            // Birth Date TextField
            TextField(
                value = viewModel.birthDateField.value.subtitle,
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .clickable {
                        // Handle click action for date picker
                        focusManager.clearFocus()
                        // Focus is cleared first, so the name field stops editing while the picker
                        // is open; the new range then reaches observeDateRange, which shows the
                        // dialog.
                        viewModel.loadDateRange()
                    },
                label = { Text(viewModel.birthDateField.value.title) },
                interactionSource = birthDateTouches,
            )

            // Spacer to push next content to bottom
            Spacer(modifier = Modifier.weight(1f))

            // Save button
            ContinueButton(
                viewModel.saveButton, Modifier.padding(top = 16.dp)
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
