/*
 * Compose building blocks for a step-by-step onboarding question flow. OnboardingNavigation turns
 * the flags of an OnBoardingState into a bottom row of Previous, Next or Done buttons.
 * QuestionProgress draws a header with the question count, a back or close control and an animated
 * progress bar, and QuestionCountText renders that count. All actions go back to the caller
 * through lambdas, and apart from the progress animation none of these composables keep state of
 * their own.
 */
package app.onboarding

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.calbevan.startsolids.R
import state.OnBoardingState

/**
 * Previous appears only when showPrevious is true, and Done takes the place of Next when showDone
 * is true. Whichever of Done or Next is shown is disabled while nextEnabled is false.
 */
@Composable
fun OnboardingNavigation(
    onBoardingState: OnBoardingState,
    onPreviousPressed: () -> Unit,
    onNextPressed: () -> Unit,
    onDonePressed: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
    ) {
        // Each visible button gets weight 1f, so two buttons split the row evenly and a lone
        // button fills it.
        val paddingModifier = Modifier.weight(1f).height(48.dp)
        if (onBoardingState.showPrevious) {
            OutlinedButton(onClick = onPreviousPressed, modifier = paddingModifier) {
                Text(stringResource(R.string.previous))

            }
            // The spacer sits inside the Previous branch, so there is no leading gap when that
            // button is hidden.
            Spacer(modifier = Modifier.width(16.dp))
        }
        if (onBoardingState.showDone) {
            Button(
                onClick = onDonePressed, modifier = paddingModifier, enabled = onBoardingState.nextEnabled
            ) {
                Text(stringResource(R.string.done))

            }
        } else {
            // The click handler checks nextEnabled again at click time, so onNextPressed is not
            // called if the flag is false when the tap arrives.
            Button(
                onClick = { if (onBoardingState.nextEnabled) onNextPressed() },
                modifier = paddingModifier,
                enabled = onBoardingState.nextEnabled
            ) {
                Text(stringResource(R.string.next))

            }
        }
    }
}

@Composable
fun QuestionProgress(
    current: Int?,
    total: Int?,
    showClose: Boolean = false,
    onBackPressed: () -> Unit,
    onSkipClick: () -> Unit

) {
    // If either count is null, the whole header, including the back control and the progress bar,
    // is left out.
    if (current == null || total == null) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            QuestionCountText(
                current,
                total,
                Modifier
                    .padding(vertical = 20.dp)
                    .align(Alignment.Center)
            )
            // Medium content alpha dims the icon inside this button.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                // The button fills the width, so a tap anywhere in its area runs onBackPressed.
                // The Close icon is aligned to the end and has its own clickable that runs
                // onSkipClick.
                IconButton(
                    onClick = onBackPressed,
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 20.dp)
                        .fillMaxWidth()
                ) {
                    // Without showClose the button has no icon content.
                    if (showClose) {
                        Icon(
                            Icons.Filled.Close,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .clickable { onSkipClick() }
                        )
                    }
                }
            }
        }
        // Progress counts only the questions before the current one
        val progressFraction = (current - 1).toFloat() / total
        // The bar animates from its old fraction to the new one whenever current changes. For
        // example, with 5 questions, current 1 gives 0.0 and current 5 gives 0.8.
        val animatedProgress by animateFloatAsState(
            targetValue = progressFraction,
            animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
        )

        LinearProgressIndicator(
            progress = animatedProgress,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            backgroundColor = Color.Black.copy(alpha = 0.12f)
        )
    }

}

@Composable
fun QuestionCountText(
    currentVal: Int,
    totalVal: Int,
    modifier: Modifier = Modifier
) {
    val text = buildAnnotatedString {
        // The current number is drawn in bold caption style, followed by the question_count string
        // resource formatted with totalVal in the plain caption style.
        withStyle(MaterialTheme.typography.caption.toSpanStyle().copy(fontWeight = FontWeight.Bold)) {
            append(currentVal.toString())
        }
        withStyle(MaterialTheme.typography.caption.toSpanStyle()) {
            append(stringResource(R.string.question_count, totalVal))
        }
    }
    // The caption style is the base, and the spans set above apply on top of it.
    Text(text = text, modifier = modifier, style = MaterialTheme.typography.caption)
}
