/*
 * Display model of a food type; checked and total are mutable and start at zero.
 */
package app.scene.args

data class FoodTypeUIModel(
    val imageId: Int,
    val title: String,
    val key: String,
    var checked: Int = 0,
    var total: Int = 0
)
