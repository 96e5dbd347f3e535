/*
 * Turns the recipe data source's list for one food into recipe list items. Each item keeps its key
 * and name, gets a storage reference to its first image, and gets an age label with the localized
 * months suffix.
 */
package app.recipe

import app.data.firebase.RecipeRemoteDataSource
import com.google.firebase.storage.StorageReference
import com.calbevan.startsolids.R
import com.calbevan.startsolids.application.SafelyApp
import recipes.RecipeListItem

class RecipesForFoodLoader(
	private val recipeSource: RecipeRemoteDataSource,
	private val storageRef: StorageReference
) {
	/**
	 * Returns null when the fetch yields null; an empty fetch gives an empty list.
	 */
	suspend fun loadRecipesForFood(app: SafelyApp, foodKey: String): ArrayList<RecipeListItem>? {
		// Built once per call. An age of 6 gives "6", then a space, then the months_plus string.
		val monthPostfix = " ${app.getString(R.string.months_plus)}"

		val recipeDetailDtoList = this.recipeSource.fetchRecipeList(foodKey) ?: return null

		// Presized to the fetched count, since every recipe yields exactly one item.
		val result = ArrayList<RecipeListItem>(recipeDetailDtoList.size)

		for (i in recipeDetailDtoList) {
			// The first image is the thumbnail; first() throws when a recipe has no images.
			val recipeListItem = RecipeListItem(
				recipeKey = i.recipeKey,
				recipeName = i.recipeName,
				smallImage = this.storageRef.child(i.images.first()),
				ageSuggestion = "${i.ageSuggestion}$monthPostfix",
			)

			result.add(recipeListItem)
		}

		return result
	}
}
