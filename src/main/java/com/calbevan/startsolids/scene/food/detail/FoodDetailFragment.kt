/*
 * Shows the detail screen for one food: the key from the navigation arguments is handed to the
 * view model, which is asked to load that food. The view model's LiveData streams then drive the
 * views: the event list feeds a RecyclerView adapter, and the UI model, food detail and related
 * recipes each fill a ComposeView. The composable helpers at the bottom draw titles, body text,
 * labelled sections and a thumbs up/down rating row. The events observer uses the adapter created
 * in initialize, so initialize must run before those events arrive.
 */
package com.calbevan.startsolids.scene.food.detail

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import com.calbevan.startsolids.R
import com.calbevan.startsolids.databinding.FragmentFoodDetailBinding
import app.ui.food.HiltBaseFragment
import app.ui.food.FoodDetailFragmentArgs
import app.ui.food.RelatedRecipesScreen
import app.ui.food.FoodExtrasScreen
import app.ui.nav.TrackerAdapter
import app.ui.text.CustomText
import ui.theme.Colors
import app.util.setUpScreen

class FoodDetailFragment :
        HiltBaseFragment<FoodDetailViewModel, FragmentFoodDetailBinding>(R.layout.fragment_food_detail) {

    /**
     * Generated by the navigation component, so foodKey is whatever the caller put in the
     * navigation arguments.
     */
    private val args by navArgs<FoodDetailFragmentArgs>()
    /**
     * Lateinit: reading it before initialize assigns it throws, which is why the events observer
     * depends on initialize having run.
     */
    private lateinit var trackerAdapter: TrackerAdapter

    override fun initialize() {
        // Logs the screen analytics event first, before any loading is started.
        onInitialize()
        setUpScreen(this)

        val foodId = args.foodKey
        // postValue sets the value later on the main thread, so getFoodDetails gets foodId
        // directly instead of reading foodKey back.
        viewModel.foodKey.postValue(foodId)
        viewModel.getFoodDetails(foodId)
        trackerAdapter = TrackerAdapter(viewModel)
        binder.recipeIngredientsRecycler.adapter = trackerAdapter
        // Swipe handling uses the same adapter instance as the recycler, so swiped rows are read
        // from the list that was last submitted.
        ItemTouchHelper(EventSwipeCallback(trackerAdapter)).attachToRecyclerView(binder.recipeIngredientsRecycler)
        // White tint on the floating button's icon, applied as a single-state list so it is the
        // same in every state.
        binder.fab.imageTintList =
                ColorStateList.valueOf(
                        Color.rgb(255, 255, 255)
                )
    }

    override fun onInitialize() {
        viewModel.logAnalytics("food_detail_screen")
    }

    override fun onViewReady() {
        viewModel.events.observe(viewLifecycleOwner) { items ->
            trackerAdapter.submitItems(items, false)
        }
        // Each emission calls setContent again, replacing the previous composition of composeView
        // rather than updating it.
        viewModel.uiModel.observe(viewLifecycleOwner) { uiModel ->
            binder.composeView.setContent { FoodDetailComposable(uiModel) }
        }
        // A new RatingCallback is built for every detail emission, and the tags view is only made
        // visible once a detail has arrived.
        viewModel.foodDetail.observe(viewLifecycleOwner) { detail ->
            val onRatingChanged = RatingCallback(this)
            binder.tagsCompose.setContent {
                // FoodExtrasScreen(...) builds an object, and the trailing () invokes it inside
                // the composition.
                FoodExtrasScreen(
                        fragment = this, detail = detail,
                        callback = onRatingChanged
                )()
            }
            binder.tagsCompose.visibility = View.VISIBLE
        }

        // A null or empty list hides the nutrition view, but its last composition is kept and
        // returns if recipes are shown again.
        viewModel.relatedRecipes.observe(viewLifecycleOwner) { recipes ->
            if (!recipes.isNullOrEmpty()) {
                binder.nutritionCompose.setContent {
                    RelatedRecipesScreen(recipes, fragment = this)()
                }
                binder.nutritionCompose.visibility = View.VISIBLE
            } else {
                binder.nutritionCompose.visibility = View.GONE
            }
        }
    }

    @Composable
    fun renderTitle(
            text: String,
    ) {
        // Primary colour, 20sp and bold; the explicit fontSize and fontWeight take precedence over
        // the subtitle2 style values.
        Text(
                text = text,
                color = MaterialTheme.colors.primary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle2
        )
    }

    @Composable
    fun renderDetailText(
            text: String,
    ) {
        // The 16dp bottom padding separates the text from the divider that renderLabeledSection
        // draws under it.
        CustomText(
                modifier = Modifier.padding(top = 2.dp, bottom = 16.dp),
                text = text,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.body2
        )
    }

    // Shows the title and its text followed by a divider, only when both are present.
    @Composable
    fun renderLabeledSection(
            labelText: String?,
            content: String?,
    ) {
        // A null label or a null or empty content each render nothing; for example label "Texture"
        // with content "" draws no title, text or divider.
        if (labelText != null && !content.isNullOrEmpty()) {
            renderTitle(text = labelText)
            renderDetailText(text = content)
            Divider(
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                    thickness = 1.dp
            )
        }
    }

    @Composable
    fun ColumnScope.renderRatingSection(onRatingChanged: (Boolean) -> Unit) {
        Text(
                text = stringResource(R.string.food_extras_content_rate),
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.body2
        )
        Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the thumbs-up icon calls onRatingChanged(true) and the thumbs-down icon
            // calls it with false; each icon is a 50dp tap target.
            Icon(
                    painter = painterResource(id = R.drawable.thump_up),
                    contentDescription = "",
                    modifier = Modifier.size(50.dp).clickable(onClick = { onRatingChanged(true) }),
                    tint = Colors.thumbUp
            )
            Icon(
                    painter = painterResource(id = R.drawable.thump_down),
                    contentDescription = "",
                    modifier = Modifier.size(50.dp).clickable(onClick = { onRatingChanged(false) }),
                    tint = Colors.thumbDown
            )
        }
    }
}
