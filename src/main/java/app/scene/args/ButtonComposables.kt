package app.scene.args

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty content for a Compose Button.
val buttonContent: @Composable RowScope.() -> Unit = {}
