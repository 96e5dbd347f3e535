/*
 * Only LIKED, DISLIKED and ALLERGIC are reactions; the other two mark that none applies.
 */
package foodsearch.ui

/**
 * The reaction buttons of the food screens (liked, disliked, allergic). UNDEFINED is the state
 * before a reaction is picked; INVALID stands for a stored reaction that maps to none.
 */
enum class ButtonType {
    UNDEFINED,
    LIKED,
    DISLIKED,
    ALLERGIC,
    INVALID,
}
