/*
 * Two constants only, ADD and UPDATE, with no neutral or unset value.
 */
package core

/**
 * Whether the custom food screen adds a new food or updates one; it picks the screen title.
 */
enum class FoodMode {
    ADD,
    UPDATE,
}
