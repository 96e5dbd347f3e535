package ui.theme

/** The app's Material shapes (Material defaults). */
val Shapes = androidx.compose.material.Shapes()
