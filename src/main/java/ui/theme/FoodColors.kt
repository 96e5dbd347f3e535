/*
 * Adds members to Colors as extension properties. pink and grey forward to the Pink and Grey
 * fields, so the food screens follow any change there.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

// The food search screen's colours, read as Colors members.

/** A favourite's heart, and one that is not: the recipe bookmarks' colours. */
val Colors.pink get() = Colors.Pink
val Colors.grey get() = Colors.Grey

/** The initial letters of the custom foods, in turn. */
val Colors.foodNameFirst get() = Color(0xFF5DBB63)
val Colors.foodNameSecond get() = Color(0xFFF28C38)
/**
 * foodNameFirst, Second and Third equal liked, disliked and calendarIconColor in value, but each
 * is its own literal.
 */
val Colors.foodNameThird get() = Color(0xFF4FA3D1)

/** Behind a food's age badge. */
val Colors.badgeBackground get() = Color(0xFFE3F2EE)
