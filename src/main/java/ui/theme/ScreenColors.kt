package ui.theme

import androidx.compose.ui.graphics.Color

/** Background of full-screen lists (the checklist's categories). */
val ScreenBackgroundColor = Color(0xFFF5F5F5)
