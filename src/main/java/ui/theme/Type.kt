package ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/** The app's Material type scale (Material defaults). */
val Typography = androidx.compose.material.Typography()

/** Style of tappable text links (switching login pages, forgot password, guest login). */
val LinkTextStyle = TextStyle(
    color = Colors.primary,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    textDecoration = TextDecoration.Underline,
)
