package com.calbevan.startsolids.data.model

import androidx.annotation.Keep
import enums.OnBoardingStatus

/**
 * Represents eventual user information.
 *
 * @property id user ID.
 * @property babyName baby name.
 * @property parentName parent name.
 * @property babyBirthDate baby birth date.
 * @property favoriteFoods user's list of favorite foods.
 * @property favoriteRecipes user's list of favorite recipes.
 * @property reasonForApp user's list of reason(s) for using the app.
 * @property supplement user specification if they give supplement.
 * @property completedOnBoarding tracking current user onboarding state.
 * @property onBoardingFinished tracking current user onboarding status.
 * @property isPremiumUser whether the user is a premium user.
 */
@Keep
data class User(
    val id: String? = "",
    val babyName: String? = "",
    val parentName: String? = "",
    val babyBirthDate: Long? = 0L,
    val favoriteFoods: HashMap<String, Boolean>? = hashMapOf(),
    val favoriteRecipes: HashMap<String, Boolean>? = hashMapOf(),
    @JvmField val reasonForApp: Map<String, Boolean>? = null,
    @JvmField val supplement: Map<String, Boolean>? = null,
    val completedOnBoarding: OnBoardingStatus? = null,
    val onBoardingFinished: Boolean = false,
    @JvmField val isPremiumUser: Boolean = false,

)
