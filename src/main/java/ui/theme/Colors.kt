/*
 * Holds the app's Compose colours in one object, grouped by screen, plus a top-level backdrop
 * colour for account recovery.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

/** The app's named Compose colours. */
object Colors {
    val calendarIconColor = Color(0xFF4FA3D1)
    val clockIconColor = Color(0xFFF2A541)
    /** Reaction button colours: liked, disliked, allergic. */
    val liked = Color(0xFF5DBB63)
    val disliked = Color(0xFFF28C38)
    val allergic = Color(0xFFE5484D)
    /** Background of the full-width continue/save button. */
    val continueButton = Color(0xFF6C63FF)
    /** Theme colours: primary (buttons), its darker variant, and text on surfaces. */
    val primary = Color(0xFF3FA58C)
    /**
     * The darker partner of primary; Secondary below has the same value as primary, not as this
     * one.
     */
    val primaryVariant = Color(0xFF2A7A67)
    /**
     * onSurface, headerText and textColor share one value but are separate fields, so changing one
     * leaves the others as they are.
     */
    val onSurface = Color(0xFF232323)
    /** Login pages: the sign-up and sign-in backdrops (shown at 20% alpha) and the header text. */
    val accent = Color(0xFFFF8A65)
    val surface = Color(0xFF81C7E0)
    val headerText = Color(0xFF232323)
    /** Poop pickers: the fill behind type buttons and an unchosen colour, and the letter colour. */
    val ButtonBackground = Color(0xFFEDEDED)
    val Black = Color(0xFF000000)
    /** Body text and links on light backgrounds. */
    val textColor = Color(0xFF232323)
    /** Secondary text colour (coloured section labels). */
    val Secondary = Color(0xFF3FA58C)
    /** Background and text of a plan button that is not selected. */
    val unselectedButton = Color(0xFFEDEDED)
    /**
     * Pairs with unselectedButton, whose value ButtonBackground also uses.
     */
    val unselectedButtonText = Color(0xFF5A5A5A)
    /** Recipe bookmarks: a saved heart, an unsaved one; the recipe search field's fill. */
    val Pink = Color(0xFFEC407A)
    /**
     * Grey is the unsaved heart, and the grey extension in FoodColors reads this same field.
     */
    val Grey = Color(0xFFBDBDBD)
    val SearchBackground = Color(0xFFF1F1F1)
    /** The saved heart of the recipe detail's bookmark toggle. */
    val Orange_fg04 = Color(0xFFFF7043)
    /** The food detail's rating thumbs: helpful, not helpful. */
    val thumbUp = Color(0xFF4CAF50)
    /**
     * thumbUp and thumbDown are separate from liked and allergic, so the rating colours and the
     * reaction colours can change independently.
     */
    val thumbDown = Color(0xFFE53935)
}

/** Backdrop of the account recovery page (shown at 20% alpha). */
val BackgroundColor = Color(0xFFB39DDB)
