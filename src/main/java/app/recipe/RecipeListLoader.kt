/*
 * Builds the recipe list model from the remote list: three carousels and one list, each mapped to
 * RecipeListItem with a storage image reference and an age label. Items whose position falls below
 * the remote-config free count are marked free. All sections but the first are shuffled before
 * that, so which recipes are free in them can change between loads. The user's favorites then
 * overwrite each item's saved flag.
 */
package app.recipe

import app.data.firebase.RecipeRemoteDataSource
import app.data.firebase.UserRemoteDataSource
import com.google.firebase.storage.StorageReference
import com.calbevan.startsolids.R
import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.data.model.User
import com.calbevan.startsolids.data.model.recipe.RecipeListItemDto
import recipes.RecipeList
import recipes.RecipeListItem
import util.AppUtils

class RecipeListLoader(
	private val storageRef: StorageReference,
	private val recipeSource: RecipeRemoteDataSource,
	userSource: UserRemoteDataSource
) {
	/**
	 * The months text is appended directly to the age, so callers pass it with its leading space.
	 */
	fun mapItem(months: String, freeRecipe: Boolean, dto: RecipeListItemDto): RecipeListItem {
		return RecipeListItem(
			recipeKey = dto.recipeKey,
			recipeName = dto.recipeName,
			smallImage = this.storageRef.child(dto.smallImage),
			smallImageDownloadable = dto.smallImageDownloadable,
			foodKeyList = dto.foodKeyList,
			ageSuggestion = "${dto.ageSuggestion}$months",
			saved = dto.saved,
			isFree = freeRecipe,
		)
	}

	/**
	 * This mutates the items in place. A null map keeps the saved flags from the DTOs, while keys
	 * missing from a present map become false.
	 */
	private fun applyFavorites(list: List<RecipeListItem>, favorites: HashMap<String, Boolean>?) {
		favorites ?: return
		
		for (i in list) {
			i.saved = favorites.getOrDefault(i.recipeKey, false)
		}
	}

	suspend fun loadRecipeList(app: SafelyApp, user: User): RecipeList {
		val freeRecipeAmount = AppUtils.remoteConfig.getLong("free_recipe_count").toInt()
		// A count of 3 gives positions 0, 1 and 2, and zero or a negative count gives no free
		// recipes.
		val freeRecipes =
			if (freeRecipeAmount - 1 < 0) emptyList() else (0..(freeRecipeAmount - 1)).toList()

		// A missing list throws here instead of returning null.
		val recipeListDto = this.recipeSource.fetchRecipeList() ?: throw Exception("no list")

		val monthPostfix = " ${app.getString(R.string.months_plus)}"

		val featuredTitle = recipeListDto.firstCarouselName ?: ""
		val featuredItems = recipeListDto.firstCarousel.mapIndexed { i, item ->
			mapItem(monthPostfix, freeRecipes.contains(i), item)
		}

		val popularTitle = recipeListDto.secondCarouselName ?: ""
		val popularItems = recipeListDto.secondCarousel
			.toMutableList()
			.also { it.shuffle() }
			.mapIndexed { i, item ->
				mapItem(monthPostfix, freeRecipes.contains(i), item)
			}

		val dairyFreeListTitle = recipeListDto.thirdCarouselName ?: ""
		val dairyFreeListItems = recipeListDto.thirdCarousel
			.toMutableList()
			.also { it.shuffle() }
			.mapIndexed { i, item ->
				mapItem(monthPostfix, freeRecipes.contains(i), item)
			}

		val otherRecipesListTitle = recipeListDto.firstListName ?: ""
		val otherRecipesListItems = recipeListDto.firstList
			.toMutableList()
			.also { it.shuffle() }
			.mapIndexed { i, item ->
				mapItem(monthPostfix, freeRecipes.contains(i), item)
			}

		val result = RecipeList(
			firstCarouselName = featuredTitle,
			firstCarousel = featuredItems,
			secondCarouselName = popularTitle,
			secondCarousel = popularItems,
			thirdCarouselName = dairyFreeListTitle,
			thirdCarousel = dairyFreeListItems,
			firstListName = otherRecipesListTitle,
			firstList = otherRecipesListItems,
		)

		// Favorites are applied after the RecipeList is built, and it still sees them because it
		// holds these same item objects.
		this.applyFavorites(featuredItems, user.favoriteRecipes)
		this.applyFavorites(popularItems, user.favoriteRecipes)
		this.applyFavorites(dairyFreeListItems, user.favoriteRecipes)
		this.applyFavorites(otherRecipesListItems, user.favoriteRecipes)

		return result
	}
}
