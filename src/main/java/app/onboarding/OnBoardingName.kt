/*
 * Baby-name step of onboarding: logs an analytics event on entry and shows a text field whose text
 * the caller owns, passed up on each keystroke.
 */
package app.onboarding

import analytics.Analytics
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

@Composable
fun OnBoardingName(babyName: String, onBabyNameChanged: (String) -> Unit) {
    // Log event
    val context = LocalContext.current
    // Keyed on Unit, so the event fires once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        Analytics.logEvent(context, "onboarding_name")
    }
    // Typed text shows only once the caller passes it back in as babyName.
    Column {
        // Baby Name TextField
        TextField(
            value = babyName,
            onValueChange = { babyName -> onBabyNameChanged(babyName) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            label = OnBoardingSingletons.babyNamePlaceholder
        )
    }
}
