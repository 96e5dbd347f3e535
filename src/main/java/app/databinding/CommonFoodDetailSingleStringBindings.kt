package app.databinding

/** The food detail's labelled value (layout common_food_detail_single_string) is bound by TwoTextBinding. */
typealias CommonFoodDetailSingleStringBinding = TwoTextBinding

/** The label goes to the layout's first text view (binding 1), which TwoTextBindingImpl fills from setSecondText. */
fun TwoTextBinding.setLabel(label: String?) = setSecondText(label)

/** The value goes to the second text view (binding 2), filled from setFirstText. */
fun TwoTextBinding.setValue(value: String?) = setFirstText(value)
