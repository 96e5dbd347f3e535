/*
 * Renders a recipe's detail page from one RecipeDetail value: a header with back and bookmark
 * actions, the top image, and a strip of age, prep and cook values. Below these come the
 * ingredient and direction lists, an image carousel, and the storage and how-to-offer lines.
 * Images arrive as StorageReferences, which FirebaseImage resolves to a download URL before
 * handing it to Glide with full disk caching. Apart from scroll positions and each image's
 * resolved URL the screen holds no state. Back and bookmark taps go to the caller, who must pass a
 * new RecipeDetail for the page to change.
 */
package foodsearch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.storage.StorageReference
import com.calbevan.startsolids.R
import recipes.RecipeDetail
import recipes.RecipeSectionHorizontal
import recipes.RecipeSectionType
import recipes.RecipeSectionVertical
import app.ui.label.FavoriteToggle

/**
 * Until the URL arrives nothing is composed, so the image takes no space and the content below
 * shifts when it appears; for the header that is a 380dp jump.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FirebaseImage(imageRef: StorageReference, modifier: Modifier) {
    // Starts empty; an empty value is taken to mean "no URL yet", so nothing is drawn until the
    // download URL resolves.
    val url = remember { mutableStateOf("") }

    // Re-runs when imageRef changes, but url is not reset, so the previous image stays on screen
    // until the new URL arrives.
    LaunchedEffect(key1 = imageRef) {
        // Only success is handled: if the lookup fails, url stays empty and the image is never
        // drawn.
        imageRef.downloadUrl.addOnSuccessListener {
            // Task listeners added without an executor run on the main thread, which is where this
            // Compose state write happens.
            url.value = it.toString()
        }
    }

    // Guards against handing Glide an empty model while the URL is still pending.
    if (url.value.isNotEmpty()) {
        // The URL string is Glide's model and so its cache key; DiskCacheStrategy.ALL stores both
        // the downloaded data and the decoded, resized result on disk.
        GlideImage(
            model = url.value,
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.Crop,
            transition = CrossFade,
            requestBuilderTransform = {
                it.diskCacheStrategy(DiskCacheStrategy.ALL)
            }
        )
    }
}

/**
 * Shows a bold title over a value in the primary colour, centred, on the surface background.
 */
@Composable
fun detailRow(title: String, value: String) {
    // Each column is as wide as its longer text; the caller's SpaceBetween row spreads three of
    // them across the width.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = value,
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Sections appear top to bottom in the order written here, each reading its own part of state, so
 * reordering these calls reorders the page.
 */
@Composable
fun recipeDetailScreen(state: RecipeDetail, onBookMark: (key: String, isSaved: Boolean) -> Unit, onBackClicked: () -> Unit) {
    // The whole screen scrolls vertically, while the carousel row inside it scrolls horizontally
    // on its own.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header row centres its children vertically, so the 36dp icon, the title and the
        // toggle share one midline.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The negative offset moves only the drawing; layout still reserves the full 36dp.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back_black),
                contentDescription = "",
                modifier = Modifier
                    .size(36.dp)
                    .offset(x = (-8).dp)
                    .clickable {
                        onBackClicked()
                    }
            )
            // Equal-weight spacers on both sides split the leftover width, keeping the title in
            // the middle of the gap between the icon and the toggle.
            Spacer(modifier = Modifier.weight(1f))
            // The offset shifts the title 4dp left and 2dp up only when drawn, so the spacers
            // still centre its unshifted box.
            Text(
                text = state.recipeName,
                modifier = Modifier
                    .offset(x = (-4).dp, y = (-2).dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(1f))
            // The callback receives the negated current flag; the toggle's displayed state changes
            // only when the caller supplies a new RecipeDetail.
            FavoriteToggle(
                modifier = Modifier.padding(start = 4.dp),
                isFavorite = state.saved,
                onBookMark = {
                    onBookMark(state.recipeKey, !state.saved)
                }
            )
        }
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        // A null topImage, or one that is not a StorageReference, skips the header image with no
        // placeholder.
        state.topImage?.let {
            if (it is StorageReference) {
                // clip follows the padding, width and height, so the 8dp rounding applies to the
                // final 380dp-tall box rather than to the padded area.
                FirebaseImage(
                    imageRef = it,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .height(380.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
            }
        }
        // The strip adds its own 16dp side padding inside the column's 16dp, so its outer values
        // sit 32dp from the screen edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // ageSuggestion is converted with toString(); prepTime and cookTime are joined with a
            // space and the localized minutes string, so a prepTime of "15" is shown as 15
            // followed by that string.
            detailRow(stringResource(R.string.food_detail_age), state.ageSuggestion.toString())
            detailRow(stringResource(R.string.recipe_detail_prep_time), "${state.prepTime} ${stringResource(id = R.string.recipe_detail_min)}")
            detailRow(stringResource(R.string.recipe_detail_cook_time), "${state.cookTime} ${stringResource(id = R.string.recipe_detail_min)}")
        }
        // A 1dp line in the background's content colour at 20% opacity separates the values from
        // the lists below.
        Divider(
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.2f),
            thickness = 1.dp
        )
        // Both lists go through recipeSection, whose own type field, not this call site, chooses
        // numbers or bullets.
        recipeSection(state.ingredients)
        recipeSection(state.directions)
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState())
        ) {
            // Only the first four carousel entries are considered, and the type filter runs after
            // the cut, so any non-StorageReference among those four lowers the number of images
            // shown below four instead of being replaced.
            state.carouselImages.take(4).forEach {
                if (it is StorageReference) {
                    // In the horizontally scrolling row the width is unbounded, so fillMaxWidth
                    // has no effect and size sets a 280 by 340dp box. The padding after it leaves
                    // a 264 by 328dp image, which clip rounds.
                    FirebaseImage(
                        imageRef = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .size(280.dp, 340.dp)
                            .padding(horizontal = 8.dp, vertical = 6.dp)
                            .clip(RoundedCornerShape(8.dp))
                    )
                }
            }
        }
        // storage and howToOffer are title-and-text pairs, each drawn by recipeSectionHorizontal
        // with the text beside its title.
        recipeSectionHorizontal(state.storage)
        recipeSectionHorizontal(state.howToOffer)
    }
}

/**
 * Neither text has a weight, so the title is measured first at its full width and the description
 * wraps within whatever width is left.
 */
@Composable
fun recipeSectionHorizontal(recipeSectionHorizontal: RecipeSectionHorizontal) {
    // Title and description sit side by side in one row rather than stacked as in recipeSection.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        // subtitle2 supplies the base style, and the explicit 20sp size, bold weight and colour
        // override those fields of it.
        Text(
            text = recipeSectionHorizontal.title,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle2
        )
        // No colour is passed, so it comes from body2 or, when that leaves it unspecified, from
        // the surrounding content colour.
        Text(
            text = recipeSectionHorizontal.desc,
            modifier = Modifier.padding(start = 4.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Stacks the title over one row per entry of values, each row a marker and its text, in list
 * order.
 */
@Composable
fun recipeSection(recipeSection: RecipeSectionVertical) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        Text(
            text = recipeSection.title,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle2
        )
        // Numbering comes from the list position, so the third direction shows "3."; directions
        // also get 6dp top spacing against 2dp for other sections.
        recipeSection.values.forEachIndexed { index, s ->
            Row(
                modifier = Modifier.padding(top = if (recipeSection.type == RecipeSectionType.Directions) 6.dp else 2.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Directions are numbered, other sections use bullets
                Text(
                    text = if (recipeSection.type == RecipeSectionType.Directions) {
                        "${index + 1}."
                    } else
                        "\u2022",
                    modifier = Modifier.padding(start = 24.dp),
                    fontSize = 20.sp,
                    color = MaterialTheme.colors.onSurface
                )
                // A null entry shows empty text but still keeps its marker and its number: values
                // "a", null, "c" as directions show 1. a, 2. and 3. c.
                Text(
                    text = s.orEmpty(),
                    modifier = Modifier.padding(start = 6.dp),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}
