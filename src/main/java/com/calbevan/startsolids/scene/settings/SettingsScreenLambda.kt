/*
 * A composable callable that renders the fragment's SettingsScreen with the fragment's own view
 * model.
 */
package com.calbevan.startsolids.scene.settings

import androidx.compose.runtime.Composable

class SettingsScreenLambda(private val fragment: SettingsFragment) {

    @Composable
    operator fun invoke() {
        fragment.SettingsScreen(model = fragment.viewModel)
    }
}
