/*
 * Shows one recipe's details: it reads the recipe key from the navigation arguments, starts the
 * detail fetch in the view model's coroutine scope and installs Compose content that draws
 * RecipeDetailContent inside the app theme and a full-size Surface. The fetch and the screen both
 * get the same view model instance.
 */
package com.calbevan.startsolids.scene.recipe.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.calbevan.startsolids.R
import app.databinding.ComposeViewBinding
import kotlinx.coroutines.launch
import app.recipe.detail.BaseRecipeDetailFragment
import app.recipe.detail.FetchRecipeDetailCoroutine
import app.recipe.detail.RecipeDetailContent
import app.recipe.detail.RecipeDetailFragmentArgs
import ui.theme.AppTheme

class RecipeDetailFragment :
    BaseRecipeDetailFragment<RecipeDetailViewModel, ComposeViewBinding>(R.layout.compose_common) {
    companion object {
        @Composable
        fun renderScreen(fragment: RecipeDetailFragment, viewModel: RecipeDetailViewModel) {
            Surface(modifier = Modifier.fillMaxSize()) {
                RecipeDetailContent(viewModel, fragment).Content()
            }
        }
    }

    private val args: RecipeDetailFragmentArgs by navArgs()

    override fun initialize() {
        onInitialize()

        val passedRecipeId = args.recipeKey
        // launch returns at once, so the content below is installed before the fetch finishes; the
        // job belongs to the view model's scope, not the fragment's view.
        viewModel.viewModelScope.launch {
            FetchRecipeDetailCoroutine(viewModel, passedRecipeId).run()
        }

        decorator.binder.composeView.setContent {
            AppTheme.ThemedContent {
                renderScreen(this@RecipeDetailFragment, viewModel)
            }
        }
    }

    override fun onInitialize() {
        viewModel.logAnalytics("recipelist_detail_screen")
    }

    override fun onViewReady() {}
}
