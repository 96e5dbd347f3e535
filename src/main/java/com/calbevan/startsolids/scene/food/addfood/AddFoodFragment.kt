package com.calbevan.startsolids.scene.food.addfood

import addfood.AddFoodFragmentArgs
import app.addfood.ui.AddFoodScreenContent
import addfood.BaseComposeFragment
import app.addfood.ui.TimePickedHandler
import app.addfood.ui.fetchFoodList
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.calbevan.startsolids.R
import com.calbevan.startsolids.internal.extension.showTimePicker
import databinding.FragmentAddFoodBinding
import dialog.DatePickerDialogFragment
import extensions.FragmentUtils
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * A fragment for adding a food event.
 * It uses Compose for rendering the UI.
 *
 * The fragment uses [AddFoodContent].
 */
class AddFoodFragment :
    BaseComposeFragment<AddFoodViewModel, FragmentAddFoodBinding>(R.layout.fragment_add_food),
    DatePickerDialogFragment.Listener {
    companion object {
        @Composable
        fun AddFoodContent(fragment: AddFoodFragment, model: AddFoodViewModel) {
            Surface(
                modifier = Modifier.fillMaxSize(),
            ) {
                AddFoodScreenContent(
                    viewModel = model,
                    fragment = fragment,
                )
            }
        }
    }

    /**
     * foodKey from the navigation arguments preselects the food in setupView.
     */
    private val navArgs: AddFoodFragmentArgs by navArgs()

    override fun observeViewModel() {
        with(viewModel) {
            dateRange.observe(
                viewLifecycleOwner,
                Observer {
                    // Acts only when consume() yields a value, so a null or already used range
                    // does not reopen the picker.
                    it?.consume()?.let { result ->
                        // first is the start in millis and second is the end in millis.
                        DatePickerDialogFragment.newInstance(result.first, result.second)
                            .show(childFragmentManager, DatePickerDialogFragment.TAG)
                    }
                },
            )
            timeRange.observe(
                viewLifecycleOwner,
                Observer {
                    // The hour and minute pair comes from selectedDateTime; the picked time goes
                    // to TimePickedHandler.
                    it?.consume()?.let { result ->
                        requireContext().showTimePicker(
                            result.first,
                            result.second,
                            TimePickedHandler(this@AddFoodFragment),
                        )
                    }
                },
            )
        }
    }

    /** The date picked in the dialog goes to the view model. */
    override fun onDateSelected(localDate: LocalDate) {
        viewModel.onDateSelected(localDate)
    }

    override fun trackScreen() {
        viewModel.logAnalytics("add_food_screen")
    }

    override fun setupView() {
        trackScreen()
        binding.composeView.setContent {
            AddFoodContent(
                fragment = this,
                model = viewModel,
            )
        }

        // Runs in viewModelScope, so loading outlives the fragment view and stops only when the
        // ViewModel is cleared.
        viewModel.viewModelScope.launch {
            viewModel.fetchFoodList()
            // The food given by food_key can be chosen once the list is there.
            viewModel.selectFood(navArgs.foodKey)
        }

        FragmentUtils.setupTopBar(this)
        FragmentUtils.setTitle(this, getString(R.string.add_food_title))
        with(viewModel) {
            // selectFood only matches entries already in foodOptions.
            selectFood(navArgs.foodKey)
            // saveFood and the time field's click both read this with !!, so it must be set before
            // either runs.
            selectedDateTime = LocalDateTime.now()
        }
    }
}
