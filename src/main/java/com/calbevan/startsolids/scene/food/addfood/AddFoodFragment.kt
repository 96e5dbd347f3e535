package com.calbevan.startsolids.scene.food.addfood

import addfood.AddFoodFragmentArgs
import app.addfood.ui.AddFoodScreenContent
import addfood.BaseComposeFragment
import app.addfood.ui.ItemMoveHandler
import addfood.loadFoodOptions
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
import datepicker.DatePickerHelper
import extensions.FragmentUtils
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * A fragment for adding a food event.
 * It uses Compose for rendering the UI.
 *
 * The fragment uses [AddFoodContent].
 */
class AddFoodFragment :
    BaseComposeFragment<AddFoodViewModel, FragmentAddFoodBinding>(R.layout.fragment_add_food) {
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
     * foodName from the navigation arguments preselects the food in setupView.
     */
    private val navArgs: AddFoodFragmentArgs by navArgs()

    /**
     * Assigned in setupView; the dateRange observer uses it, so that observer must not fire before
     * setupView runs.
     */
    lateinit var datePickerHelper: DatePickerHelper

    override fun observeViewModel() {
        with(viewModel) {
            dateRange.observe(
                viewLifecycleOwner,
                Observer {
                    // Acts only when consume() yields a value, so a null or already used range
                    // does not reopen the picker.
                    it?.consume()?.let { result ->
                        datePickerHelper.apply {
                            // first is the start in millis and second is the end in millis.
                            startMillis = result.first
                            endMillis = result.second
                            bindViewModel(viewModel, null)
                        }
                    }
                },
            )
            timeRange.observe(
                viewLifecycleOwner,
                Observer {
                    // The hour and minute pair comes from selectedDateTime; the picked time goes
                    // to ItemMoveHandler.
                    it?.consume()?.let { result ->
                        requireContext().showTimePicker(
                            result.first,
                            result.second,
                            ItemMoveHandler(this@AddFoodFragment),
                        )
                    }
                },
            )
        }
    }

    override fun trackScreen() {
        viewModel.logAnalytics("add_food_screen")
    }

    override fun setupView() {
        trackScreen()
        datePickerHelper = DatePickerHelper(requireContext())
        binding.composeView.setContent {
            AddFoodContent(
                fragment = this,
                model = viewModel,
            )
        }

        // Runs in viewModelScope, so loading outlives the fragment view and stops only when the
        // ViewModel is cleared.
        viewModel.viewModelScope.launch {
            loadFoodOptions(viewModel)
        }

        FragmentUtils.setupTopBar(this)
        FragmentUtils.setTitle(this, getString(R.string.add_food_title))
        with(viewModel) {
            // selectFood only matches entries already in foodOptions.
            selectFood(navArgs.foodName)
            // saveFood and the time field's click both read this with !!, so it must be set before
            // either runs.
            selectedDateTime = LocalDateTime.now()
        }
    }
}
