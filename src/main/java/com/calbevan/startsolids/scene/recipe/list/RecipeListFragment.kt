/*
 * Shows the recipe list. initialize logs the screen event, sets the title from a string resource
 * and installs the themed Compose screen, while onViewCreated starts the list fetch in the view
 * model's scope. The screen lambda and the fetch get the same view model, which carries the list
 * state between them.
 */
package com.calbevan.startsolids.scene.recipe.list

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.R
import app.databinding.ComposeViewBinding
import kotlinx.coroutines.launch
import app.recipe.list.FetchRecipeListCoroutine
import app.recipe.list.InjectableFragment
import app.recipe.list.RecipeListScreenLambda
import ui.theme.AppTheme
import extensions.FragmentUtils

class RecipeListFragment :
    InjectableFragment<RecipeListViewModel, ComposeViewBinding>(R.layout.compose_common) {

    companion object {
        @Composable
        fun renderScreen(fragment: RecipeListFragment, viewModel: RecipeListViewModel) {
            Surface(modifier = Modifier.fillMaxSize()) {
                // RecipeListScreenLambda is built with the view model and fragment, then invoked
                // at once as the composable body.
                RecipeListScreenLambda(viewModel, fragment)()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs each time a view is created, so every new view for this fragment launches another
        // fetch; the job lives in the view model's scope, not the view's.
        onViewReady()
    }

    override fun initialize() {
        onInitialize()

        val fragmentTitle = getString(R.string.food_checklist_main_screen_title)
        FragmentUtils.setTitle(this, fragmentTitle)

        decorator.binder.composeView.setContent {
            AppTheme.ThemedContent {
                renderScreen(this@RecipeListFragment, viewModel)
            }
        }
    }

    override fun onInitialize() {
        viewModel.logAnalytics("recipelist_main_screen")
    }

    override fun onViewReady() {
        viewModel.viewModelScope.launch {
            FetchRecipeListCoroutine(viewModel)()
        }
    }
}
