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
import ui.SettingsRow

/**
 * Settings screen shown in a ComposeView from the shared compose_common layout. Each row hands its
 * click to an action class that holds this fragment.
 */
class SettingsFragment : SettingsBaseFragment<SettingsViewModel, ComposeViewBinding>(R.layout.compose_common) {

    @Composable
    fun SettingsScreen(model: SettingsViewModel) {
        Surface(modifier = Modifier.fillMaxSize()) {
            SettingsContent()
        }
    }

    /**
     * The screen view is logged outside the composable content, so it fires once per setupUi call
     * rather than on every recomposition.
     */
    override fun setupUi() {
        logScreenView()
        bindingHolder().binding.composeView.setContent {
            AppTheme {
                // Builds the wrapper and invokes it at once, inside AppTheme.
                SettingsScreenLambda(fragment = this)()
            }
        }
    }

    override fun logScreenView() {
        viewModel().logAnalytics("settings_screen")
    }

    @Composable
    fun SettingsContent() {
        // Scroll comes before the padding, so the Scaffold insets and the 16dp margin scroll along
        // with the rows.
        Scaffold() { contentPadding ->
            val modifier = Modifier.verticalScroll(rememberScrollState())
                .padding(contentPadding).padding(all = 16.dp)

            Column(modifier = modifier) {
                val model = viewModel()
                // loggedIn holds isGuest unchanged. SignInButton and LogoutAction both read this
                // same flag.
                val loggedIn = model.isGuest
                SignInButton(loggedIn, LogoutAction(this@SettingsFragment))
                Image(
                    painter = painterResource(id = R.drawable.app_icon_transparant),
                    contentDescription = "",
                    modifier = Modifier
                        .size(150.dp).align(Alignment.CenterHorizontally)
                )
                // Rows appear top to bottom in this order: profile, feedback, rate us, share.
                SettingsRow(
                    iconResourceId = R.drawable.ic_profile,
                    stringResourceId = R.string.settings_baby_profile,
                    contentDescriptionStringResourceId = R.string.settings_baby_profile,
                    actionClick = ProfileAction(this@SettingsFragment)
                )
                SettingsRow(
                    iconResourceId = R.drawable.ic_mail,
                    stringResourceId = R.string.settings_send_feedback,
                    contentDescriptionStringResourceId = R.string.settings_send_feedback,
                    actionClick = FeedbackAction(this@SettingsFragment)
                )
                SettingsRow(
                    iconResourceId = R.drawable.ic_rate_us,
                    stringResourceId = R.string.settings_rate_us,
                    contentDescriptionStringResourceId = R.string.settings_rate_us,
                    actionClick = RateUsAction(this@SettingsFragment)
                )
                SettingsRow(
                    iconResourceId = R.drawable.ic_rate_us,
                    stringResourceId = R.string.settings_share,
                    contentDescriptionStringResourceId = R.string.settings_share,
                    actionClick = ShareAction(this@SettingsFragment)
                )
            }

        }
    }
}
