package foodsearch.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A section title (the food search's custom foods strip). The same Title stands in
 * RecipeListScreenKt.kt, which is still left out here: once that file is compiled, this one goes.
 */
@Composable
fun Title(name: String, modifier: Modifier = Modifier.padding(start = 16.dp)) {
    Text(modifier = modifier, text = name, fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
