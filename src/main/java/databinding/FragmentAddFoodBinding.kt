package databinding

/** The binding of layout fragment_add_food, as the add food screen names it. */
typealias FragmentAddFoodBinding = app.databinding.ComposeHostBinding
