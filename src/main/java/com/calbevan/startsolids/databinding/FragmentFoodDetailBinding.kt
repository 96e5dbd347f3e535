package com.calbevan.startsolids.databinding

/** The binding of layout fragment_food_detail, as the food detail screen names it. */
typealias FragmentFoodDetailBinding = app.databinding.FoodDetailBinding
