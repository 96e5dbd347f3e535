package foodsearch.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// TEMPORARY until RecipeListScreenKt.kt (which holds Title) is in main.
@Composable
fun Title(name: String, modifier: Modifier = Modifier.padding(start = 16.dp)) {
    Text(modifier = modifier, text = name, fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
