/*
 * Shows an onboarding step where the user accepts terms: a tappable row with a checkbox and title,
 * a description, and a line of linked text. The checkbox reads its checked state only from
 * TermsState, and each tap sends the new value to onTermsSelected, so the caller must update the
 * state for the mark to change. linkedText builds one annotated string with styled spans and
 * matching "URL" annotations, then maps a tap's character offset back to an annotation and opens
 * that URL through the platform URI handler.
 */
package app.onboarding

import analytics.Analytics
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import models.TermsState
import ui.theme.Colors

/**
 * Styles each phrase in linkText inside fullText and opens the URL at the same index in urls when
 * that phrase is tapped.
 */
@Composable
fun linkedText(
    modifier: Modifier = Modifier,
    fullText: String,
    linkText: List<String>,
    linkColor: Color = Colors.textColor,
    fontWeight: FontWeight = FontWeight.ExtraBold,
    textDecoration: TextDecoration = TextDecoration.Underline,
    urls: List<String> = listOf("https://terms.example/home"),
    fontSize: TextUnit = TextUnit.Unspecified
) {
    val annotatedString = buildAnnotatedString {
        // The full text is appended first so that every style and annotation range below indexes
        // into it.
        append(fullText)
        // urls must have at least linkText.size entries, or urls[index] throws. The default has
        // only one.
        linkText.forEachIndexed { index, link ->
            val start = fullText.indexOf(link)
            // indexOf matches only the first occurrence, so a repeated phrase is styled once. For
            // example, fullText "Read the Terms" with link "Terms" gives start 9 and end 14.
            val end = start + link.length

            addStyle(
                style = SpanStyle(
                    color = linkColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    textDecoration = textDecoration
                ),
                start = start,
                end = end
            )
            // The annotation covers the same range as the style, so the tap handler can find the
            // URL from the tapped offset alone.
            addStringAnnotation(
                tag = "URL",
                annotation = urls[index],
                start = start,
                end = end
            )
        }
        // Applies fontSize to the whole text, not just the links. TextUnit.Unspecified keeps the
        // inherited size.
        addStyle(
            style = SpanStyle(fontSize = fontSize),
            start = 0,
            end = fullText.length

        )
    }


    val uriHandler = LocalUriHandler.current

    // The annotated string is built before this point, so tap handling needs no separate record of
    // where each link sits.
    ClickableText(
        modifier = modifier,
        text = annotatedString,
        onClick = { offset ->
            annotatedString.getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()?.let {
                    // Querying with start equal to end returns only annotations that cover the
                    // tapped character. A tap outside every link finds none and does nothing.
                    uriHandler.openUri(it.item)
                }
        })
}

/**
 * Renders from state and reports changes through onTermsSelected, holding no state of its own.
 */
@Composable
fun OnBoardingTerms(state: TermsState, onTermsSelected: (Boolean) -> Unit) {
    // The context is read during composition because the LaunchedEffect block is not composable.
    val context = LocalContext.current
    // The Unit key logs once each time this enters composition, not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        Analytics.logEvent(context, "onboarding_terms")
    }

    Column {
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable {
                    // Tapping anywhere on the row flips the current state, so the row and the
                    // checkbox report through the same callback.
                    onTermsSelected(!state.termsApproved)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onCheckedChange passes the checkbox's requested value straight to the caller.
            Checkbox(
                checked = state.termsApproved,
                onCheckedChange = onTermsSelected, colors = CheckboxDefaults.colors(
                    checkedColor = Colors.primary
                )
            )
            Text(
                text = state.title,
                modifier = Modifier.padding(start = 4.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h6
            )
        }
        Text(
            text = state.description,
            modifier = Modifier
                .padding(top = 16.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1,
            lineHeight = 22.sp
        )
        // The whole terms text is one link, opened at the default URL.
        linkedText(
            modifier = Modifier
                .padding(top = 16.dp),
            fullText = state.termsLink,
            linkText = listOf(state.termsLink)
        )
    }
}
