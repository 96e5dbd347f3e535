/*
 * Shows a screen where the user types a name for a custom food and saves it, built with Compose
 * inside the fragment's view binding. initView logs the screen, sets the toolbar title and then
 * hands the Compose tree to the binding's compose view. CustomFoodScaffold wraps the body in a
 * Scaffold whose snackbar host shows messages collected from the view model's snackbarEvents flow.
 * CustomFoodBody lays out a back arrow, a title, an image, the name field, an explanation and the
 * save button. All state and actions live in the shared CustomFoodViewModel: the field reads and
 * writes its foodName, and the arrow and button call into it.
 */
package com.calbevan.startsolids.scene.food.customfood

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calbevan.startsolids.R
import app.ui.label.ContinueButton
import core.BaseFragment
import core.FoodMode
import app.databinding.ComposeViewBinding
import toolbar.setToolbarTitle
import ui.theme.AppTheme.ThemedContent

class CustomFoodFragment : BaseFragment<CustomFoodViewModel, ComposeViewBinding>(R.layout.compose_common) {

    /**
     * The screen is tracked before any UI is built, so the analytics event is sent even if
     * composing fails later.
     */
    override fun initView() {
        trackScreen()

        val title = getString(R.string.food_checklist_main_screen_title)
        setToolbarTitle(title)

        // ThemedContent wraps the whole tree so the scaffold and body both read the app theme's
        // typography and colours.
        binding.composeView.setContent {
            ThemedContent {
                CustomFoodScaffold(viewModel)
            }
        }
    }

    /**
     * Sends a fixed event name through the view model's analytics logger.
     */
    override fun trackScreen() {
        viewModel.logAnalytics("create_update_custom_food_screen")
    }

    /**
     * Nothing is held outside the binding's compose view, so there is nothing to release here.
     */
    override fun releaseView() {}

    @Composable
    fun CustomFoodScaffold(viewModel: CustomFoodViewModel) {
        // remember keeps one host state across recompositions, so a snackbar that is showing or
        // queued survives a redraw.
        val snackbarHostState = remember { SnackbarHostState() }

        // The effect restarts only if the view model or the host state changes; showSnackbar
        // suspends until the snackbar goes away, so events are shown one at a time, each for the
        // short duration.
        LaunchedEffect(viewModel, snackbarHostState) {
            viewModel.snackbarEvents.collect { event ->
                snackbarHostState.showSnackbar(
                    message = event.message,
                    duration = SnackbarDuration.Short,
                )
            }
        }
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { _ ->
            CustomFoodBody(viewModel)
        }
    }

    @Composable
    fun CustomFoodBody(viewModel: CustomFoodViewModel) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The -8dp offset pulls the 36dp arrow into the Column's 16dp padding; tapping it
                // asks the view model to navigate up.
                Icon(
                    painterResource(id = R.drawable.ic_arrow_back_black),
                    contentDescription = "",
                    modifier = Modifier
                        .size(36.dp)
                        .offset(x = (-8).dp)
                        .clickable {
                            viewModel.navigateUp()
                        },
                )

                // ADD selects the add title; any other mode selects the update title.
                val titleRes = if (viewModel.mode == FoodMode.ADD) {
                    R.string.custom_food_add_title
                } else {
                    R.string.custom_food_update_title
                }
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier.padding(start = 16.dp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5,
                )
            }
            // The 16dp padding sits inside the 100dp size, so the drawn image gets 100 - 2×16 =
            // 68dp.
            Image(
                painter = painterResource(R.drawable.app_icon_transparant),
                contentDescription = "",
                modifier = Modifier
                    .size(100.dp)
                    .padding(16.dp)
                    .align(alignment = Alignment.CenterHorizontally),
            )

            // The field is controlled: it shows foodName, and each edit writes back to that state,
            // which triggers recomposition with the new text.
            TextField(
                value = viewModel.foodName.value,
                onValueChange = {
                    viewModel.foodName.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                label = { Text(stringResource(R.string.custom_food_name_label)) },
            )

            // A filling weight of 1 takes all leftover height, pushing the explanation and button
            // to the bottom.
            Spacer(modifier = Modifier.weight(1f, true))

            Text(
                text = stringResource(R.string.custom_food_bottom_explanation),
                modifier = Modifier.padding(16.dp),
                fontSize = 16.sp,
                style = MaterialTheme.typography.caption,
            )

            // Name validation and saving happen in the view model's saveButton handler, not here.
            ContinueButton(viewModel.saveButton)
        }
    }
}
