/*
 * Builds a RecipeDetail for one recipe key from remote recipe data, the current user's favorites
 * and storage references made from image paths. Ingredients and directions become vertical
 * sections split into lines, and storage and serving text become horizontal sections, each with a
 * localized title. It returns null when no recipe is found for the key.
 */
package app.recipe

import app.data.firebase.RecipeRemoteDataSource
import app.data.firebase.UserRemoteDataSource
import com.google.firebase.storage.StorageReference
import com.calbevan.startsolids.R
import com.calbevan.startsolids.application.SafelyApp
import recipes.RecipeDetail
import recipes.RecipeSectionHorizontal
import recipes.RecipeSectionType
import recipes.RecipeSectionVertical

class RecipeDetailLoader(
	private val storageRef: StorageReference,
	private val recipeSource: RecipeRemoteDataSource,
	private val userSource: UserRemoteDataSource
) {
	suspend fun loadRecipeDetail(app: SafelyApp, recipeKey: String): RecipeDetail? {
		// This is appended to the age, so an age of "6" becomes "6 " followed by the localized
		// suffix.
		val monthPostfix = " ${app.getString(R.string.months_plus)}"

		// A missing recipe ends the load here, before the user is fetched.
		val recipeDetailDto = this.recipeSource.fetchRecipeDetail(recipeKey) ?: return null

		val user = this.userSource.getUser()
		// A null favorites map, or a key absent from it, counts as not saved.
		val isFavorite = user.favoriteRecipes?.get(recipeDetailDto.recipeKey) ?: false

		// The first image doubles as the top image, so an empty image list makes first() throw.
		val topImage = this.storageRef.child(recipeDetailDto.images.first())
		val carouselImages = recipeDetailDto.images.map { this.storageRef.child(it) }

		// Splitting on newlines gives one entry per line, and a trailing newline yields an empty
		// last entry.
		val sectionIngredients = RecipeSectionVertical(
			type = RecipeSectionType.Ingredients,
			title = app.getString(R.string.recipe_detail_ingredients),
			values = recipeDetailDto.ingredients.split("\\n".toRegex())
		)

		val sectionDirections = RecipeSectionVertical(
			type = RecipeSectionType.Directions,
			title = app.getString(R.string.recipe_detail_directions),
			values = recipeDetailDto.directions.split("\\n".toRegex())
		)

		val sectionStorage = RecipeSectionHorizontal(
			title = app.getString(R.string.recipe_detail_storage),
			desc = recipeDetailDto.storage
		)

		val sectionHowToOffer = RecipeSectionHorizontal(
			title = app.getString(R.string.recipe_detail_how_to_offer),
			desc = recipeDetailDto.howToOffer
		)

		return RecipeDetail(
			recipeKey = recipeDetailDto.recipeKey,
			recipeName = recipeDetailDto.recipeName,
			saved = isFavorite,
			topImage = topImage,
			carouselImages = carouselImages,
			video = recipeDetailDto.video,
			foodKeyList = recipeDetailDto.foodKeyList,
			ageSuggestion = "${recipeDetailDto.ageSuggestion}$monthPostfix",
			prepTime = recipeDetailDto.prepTime,
			cookTime = recipeDetailDto.cookTime,
			ingredients = sectionIngredients,
			directions = sectionDirections,
			storage = sectionStorage,
			howToOffer = sectionHowToOffer
		)
	}
}
