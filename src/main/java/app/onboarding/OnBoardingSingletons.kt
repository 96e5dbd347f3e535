package app.onboarding

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calbevan.startsolids.R

/**
 * Shared label lambda, created once and reused by every composition of the name field.
 */
object OnBoardingSingletons {
    // Label content of the baby name field
    val babyNamePlaceholder: @Composable () -> Unit = {
        Text(stringResource(R.string.baby_name))
    }
}
