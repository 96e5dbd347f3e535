/*
 * Hosts the settings screen as Compose content inside a view-binding layout. setupUi logs the
 * screen view and then sets content on the binding's compose view. That content is wrapped in the
 * app theme and runs SettingsScreenLambda, which calls back into SettingsScreen and
 * SettingsContent. Each tappable row gets its own action object holding this fragment, and the
 * actions reach the view model and Android APIs through that reference. The logged-in flag comes
 * from the view model, which computes it once at construction.
 */
package com.calbevan.startsolids.scene.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import foodsearch.ui.SignInButton
import com.calbevan.startsolids.R
import app.databinding.ComposeViewBinding
import ui.theme.AppTheme
import ui.SettingsBaseFragment
import app.settings.ui.SettingsRow

class SettingsFragment : SettingsBaseFragment<SettingsViewModel, ComposeViewBinding>(R.layout.compose_common) {

    @Composable
    fun SettingsScreen(model: SettingsViewModel) {
        Surface(modifier = Modifier.fillMaxSize()) {
            SettingsContent()
        }
    }

    override fun setupUi() {
        // The view is logged once per setupUi call, before content is set, not on each
        // recomposition.
        logScreenView()
        binder.composeView.setContent {
            AppTheme.ThemedContent {
                // A new SettingsScreenLambda is built and invoked at once inside the composable
                // scope.
                SettingsScreenLambda(fragment = this)()
            }
        }
    }

    override fun logScreenView() {
        viewModel.logAnalytics("settings_screen")
    }

    @Composable
    fun SettingsContent() {
        Scaffold() { contentPadding ->
            val modifier = Modifier.verticalScroll(rememberScrollState())
                .padding(contentPadding).padding(all = 16.dp)

            // Scroll is applied before both paddings, so the Scaffold content padding and the 16dp
            // inset scroll along with the rows.
            Column(modifier = modifier) {
                val model = viewModel
                // loggedIn holds isLoggedIn unchanged. SignInButton and LogoutAction both read this
                // same flag.
                val loggedIn = model.isLoggedIn
                // LogoutAction is the click handler, and on each tap it decides between the
                // confirmation popup and the non-logged-in route.
                SignInButton(loggedIn, LogoutAction(this@SettingsFragment))
                Image(
                    painter = painterResource(id = R.drawable.app_icon_transparant),
                    contentDescription = "",
                    modifier = Modifier
                        .size(150.dp).align(Alignment.CenterHorizontally)
                )
                // Every row creates its action during composition, so each recomposition builds
                // new action instances that hold only the fragment reference.
                SettingsRow(
                    iconRes = R.drawable.ic_profile,
                    titleRes = R.string.settings_baby_profile,
                    descriptionRes = R.string.settings_baby_profile,
                    onClick = ProfileAction(this@SettingsFragment)
                )
                SettingsRow(
                    iconRes = R.drawable.ic_mail,
                    titleRes = R.string.settings_send_feedback,
                    descriptionRes = R.string.settings_send_feedback,
                    onClick = FeedbackAction(this@SettingsFragment)
                )
                SettingsRow(
                    iconRes = R.drawable.ic_rate_us,
                    titleRes = R.string.settings_rate_us,
                    descriptionRes = R.string.settings_rate_us,
                    onClick = RateUsAction(this@SettingsFragment)
                )
                SettingsRow(
                    iconRes = R.drawable.ic_rate_us,
                    titleRes = R.string.settings_share,
                    descriptionRes = R.string.settings_share,
                    onClick = ShareAction(this@SettingsFragment)
                )
            }

        }
    }
}
