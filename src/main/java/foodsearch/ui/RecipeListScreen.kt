/*
 * Compose UI for browsing and searching recipes. RecipeGrid is the entry point: a two-column lazy
 * grid whose first full-width row is TitleBar (title, heart menu icon and SearchBar), followed
 * either by search results or by three RecipeCarousel rows, a label and the full list. Every card
 * is a RecipeListItem, which draws its image through FirebaseImageForList and forwards taps to the
 * caller's callbacks as a recipe key plus a flag. The composables hold no recipe state of their
 * own: search text, the saved flag and the enabled heart all come in as parameters, so a change
 * shows only after the caller recomposes with new values.
 */
package foodsearch.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.storage.StorageReference
import com.calbevan.startsolids.R
import recipes.RecipeList
import recipes.RecipeListItem
import ui.theme.Colors

/**
 * Draws one heading and a horizontally scrolling row of recipe cards. Both callbacks are handed
 * unchanged to every card, so a tap in a carousel reaches the same handlers as a tap in the grid:
 * onDetails gets the recipe key and isFree, and onBookMark gets the key and the current saved
 * flag.
 */
@Composable
fun RecipeCarousel(
    name: String,
    recipes: List<RecipeListItem>,
    onDetails: (String,Boolean) -> Unit,
    onBookMark: (String, Boolean) -> Unit,
) {
    // Its 2dp vertical padding is added inside each grid row, on top of the grid's 8dp spacing
    // between rows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
    ) {
        Title(name)
        // LazyRow composes only the cards currently in view, so a long carousel does not build
        // every card up front.
        LazyRow {
            // This leading 16dp spacer matches the Title's 16dp start padding, so the first card
            // lines up with the heading. It is a list item, so it scrolls away with the row.
            item {
                Spacer(modifier = Modifier.width(16.dp))
            }
            // Cards use RecipeListItem's default 150dp width and 150dp image height, so every
            // carousel card is the same size whatever the screen width. An empty recipes list
            // leaves only the heading and the leading spacer.
            items(recipes) { recipeResponse ->
                RecipeListItem(
                    recipeListItemState = recipeResponse,
                    onDetails = onDetails,
                    onBookMark = onBookMark
                )
            }
        }
    }
}
/**
 * Fills its parent with a cropped image. It tries the direct imageUrl first and falls back to a
 * download URL resolved from imageRef. Both paths use the same crop and cross-fade, so the
 * fallback looks like the first attempt. Its size comes from the card's Box it is placed in.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FirebaseImageForList (
    imageUrl: String?,
    imageRef: StorageReference,
) {

    // This flag is remembered without a key, so once a direct load fails it stays false for this
    // call site, and later recompositions go straight to the storage reference even if imageUrl
    // changes.
    var noError by remember { mutableStateOf(true) }
    // A null imageUrl skips the direct load entirely and resolves the image through imageRef
    // instead.
    if (imageUrl != null && noError) {

        // This first attempt loads straight from imageUrl. Glide's options are set on the request
        // builder passed to the trailing lambda.
        GlideImage(
            model = imageUrl,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop,
            transition = CrossFade,
        ) {
            // ALL keeps both the fetched data and the decoded, cropped result on disk, so items
            // that scroll back into view reload without another network request.
            it.diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    // Glide calls this whenever the request fails, whether the URL cannot be
                    // reached or the data cannot be decoded, so any failure leads to the fallback
                    // branch.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed direct load switches to the storage download URL
                        noError = false
                        // Returning false lets Glide finish its own failure handling on the
                        // target. Flipping the state makes this composable recompose into the
                        // download-URL branch.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide deliver the drawable to the target as usual.
                        return false
                    }
                })
        }
    }else {
        // The image is requested again when the download URL arrives, because writing this state
        // triggers recomposition.
        var downloadUrl by remember { mutableStateOf("") }
        // Keyed on imageRef, so the download URL is fetched once per reference, not on every
        // recomposition.
        LaunchedEffect(imageRef) {
            imageRef.getDownloadUrl().addOnCompleteListener { result ->
                // A failed request (no such object) leaves the URL empty, and no image is drawn.
                if (result.isSuccessful) downloadUrl = result.result.toString()
            }

        }
        // Unlike the direct load, this request sets no disk cache strategy and no listener, so
        // Glide's defaults apply and a failure here has no further fallback.
        GlideImage(
            model = downloadUrl,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop,
            transition = CrossFade,
        )
    }

}
/**
 * One recipe card: a rounded image card with an optional bookmark heart, then the recipe name and
 * the age suggestion on single lines below it. The default modifier fixes the item at 150dp wide
 * with 4dp padding, and the default image modifier makes the card 150dp tall. A caller that passes
 * its own modifier replaces these defaults outright, padding included, rather than adding to them.
 */
@Composable
fun RecipeListItem(
    recipeListItemState: RecipeListItem,
    modifier: Modifier = Modifier .width(150.dp).padding(4.dp),
    imageModifier: Modifier = Modifier .height(150.dp),
    onDetails: (String,Boolean) -> Unit,
    onBookMark: (String, Boolean) -> Unit,
    enabled: Boolean = true
) {
    // The clickable is appended after the caller's padding, so the whole area inside that padding
    // opens details with the recipe key and its isFree flag, texts included.
    ConstraintLayout(
        modifier = modifier
            .clickable { onDetails(recipeListItemState.recipeKey, recipeListItemState.isFree) }
    ) {
        // Each reference names one child for constrainAs. The name and age texts link to the card
        // and to each other so that they stack vertically.
        val (cardRef, nameRef, ageRef, bottomRef) = createRefs()
        Card(
            modifier = imageModifier
                .fillMaxWidth()
                .constrainAs(cardRef) {
                    linkTo(parent.start, parent.end)
                    // fillToConstraints makes the card exactly as wide as the item between the
                    // parent's start and end.
                    width = Dimension.fillToConstraints
                },
            shape = RoundedCornerShape(8.dp),
            backgroundColor = MaterialTheme.colors.background,
            elevation = 8.dp
        ) {
            // If smallImage is not a StorageReference, no image is drawn and the card shows only
            // its background and the bookmark icon.
            Box(modifier = Modifier.fillMaxSize()) {
                (recipeListItemState.smallImage as? StorageReference)?.let { recipeImage ->
                    FirebaseImageForList(
                        recipeListItemState.smallImageDownloadable,
                        recipeImage
                    )
                }
                // enabled hides only the bookmark icon. The item stays clickable for details.
                if(enabled) {
                    // The heart is drawn after the image in the same Box, so it sits over the
                    // image at the top end. Its own clickable takes the tap, so tapping the heart
                    // bookmarks without also opening details.
                    Icon(
                        painter = painterResource(
                            if (recipeListItemState.saved) R.drawable.ic_heart_pink else R.drawable.ic_heart_grey
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(6.dp)
                            .size(30.dp)
                            .clickable {
                                // The current saved value is passed, not its negation, so the
                                // callee decides how to toggle it.
                                onBookMark(recipeListItemState.recipeKey, recipeListItemState.saved)
                            },
                        tint = if (recipeListItemState.saved) Colors.Pink else Colors.Grey
                    )
                }
            }
        }
        // The name is capped at one line with the default overflow, so a long name is clipped,
        // while the age line below ends in an ellipsis.
        Text(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .constrainAs(nameRef) {
                    linkTo(parent.start, parent.end)
                    // The name sits between the card's bottom and the age line's top, so the two
                    // texts are laid out in that order under the image.
                    linkTo(top = cardRef.bottom, bottom = ageRef.top)
                },
            text = recipeListItemState.recipeName,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2,
            )
        // Within the 150dp item a long age suggestion is cut to one line and ends in an ellipsis.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(ageRef) {
                    linkTo(parent.start, parent.end)
                    linkTo(top = nameRef.bottom, bottom = bottomRef.top)
                },
            text = recipeListItemState.ageSuggestion,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1,)
    }
}

/**
 * Chooses between the browse layout and the search layout from recipes alone. state is read only
 * in browse mode, and searchText only feeds the title bar. enabled goes only to TitleBar, so cards
 * in this grid always show their bookmark heart.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecipeGrid(
    title: String,
    state: RecipeList,
    recipes: List<RecipeListItem>?,
    searchText: String,
    enabled: Boolean,
    placeHolder: String,
    onSearchUpdated:(String) -> Unit,
    onSearchCancelClicked: () -> Unit,
    onMenuBookmark: () -> Unit,
    onItemDetails: (String, Boolean) -> Unit,
    onItemBookmark: (String, Boolean) -> Unit
) {
    // Two fixed columns hold the item cards. Header rows use maxCurrentLineSpan to take the whole
    // width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Title
        item (span = { GridItemSpan(this.maxCurrentLineSpan) }) {
            // The title bar is the first grid item, so the search field scrolls away with the
            // content rather than staying pinned.
            TitleBar(titleText = title, searchText = searchText, enabled = enabled,
                modifier = Modifier, placeHolder = placeHolder,
                onSearchUpdated =  onSearchUpdated,
                onSearchCancelClicked = onSearchCancelClicked,
                onMenuFavorite = onMenuBookmark)
        }
        // A null list means browse mode, with carousels and the full list. Any non-null list means
        // search results, and an empty one leaves only the title bar.
        if (recipes != null) {
            if(recipes.isNotEmpty()) {
                // Results use the same card and the same callbacks as browse mode, so details and
                // bookmark taps behave the same in both.
                items(recipes) { recipeResponse ->
                    RecipeListItem(
                        recipeListItemState = recipeResponse,
                        onDetails = onItemDetails,
                        onBookMark = onItemBookmark
                    )
                }
            }
        }else{
            // Carousels
            item (span = { GridItemSpan(this.maxCurrentLineSpan) }) {
                // All three carousels are emitted in browse mode even when their lists are empty,
                // in which case only their headings show.
                RecipeCarousel(state.firstCarouselName, state.firstCarousel, onItemDetails,onItemBookmark)
            }
            item (span = { GridItemSpan(this.maxCurrentLineSpan) }) {
                RecipeCarousel(state.secondCarouselName, state.secondCarousel, onItemDetails,onItemBookmark)
            }
            item (span = { GridItemSpan(this.maxCurrentLineSpan) }) {
                RecipeCarousel(state.thirdCarouselName, state.thirdCarousel, onItemDetails,onItemBookmark)
            }
            //All Recipes Label
            item (span = { GridItemSpan(this.maxCurrentLineSpan) }) {
                // The label spans both columns, so the full list starts on a fresh row below it.
                Text(text = state.firstListName, fontSize = 20.sp)
            }
            // All Recipes
            items(state.firstList) { recipeResponse ->
                RecipeListItem(
                    recipeListItemState = recipeResponse,
                    onDetails = onItemDetails,
                    onBookMark = onItemBookmark
                )
            }
        }
    }
}

/**
 * A single-line rounded field with a search icon. The cancel icon appears only while searchText is
 * non-empty. Tapping it calls onSearchCancelClicked but does not clear the text here, so the
 * caller must reset searchText.
 */
@Composable
fun SearchBar(
    searchText: String,
    modifier: Modifier = Modifier,
    placeHolder: String,
    onSearchUpdated: (String) -> Unit,
    onSearchCancelClicked: () -> Unit,
    ) {
    // This field is controlled: it only shows searchText, so the caller must pass each edit back
    // or typing has no visible effect.
    TextField(
        value = searchText, onValueChange = onSearchUpdated,
        modifier = modifier,
        textStyle = MaterialTheme.typography.body2,
        placeholder = { Text(text = placeHolder) },
        leadingIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = null,
            )
        },
        trailingIcon = {
            if (searchText.isNotEmpty())
                Icon(
                    painter = painterResource(R.drawable.ic_cancel),
                    contentDescription = "",
                    modifier = Modifier.clickable { onSearchCancelClicked() }
                )
        },
        singleLine = true,
        shape = RoundedCornerShape(24.dp),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Colors.SearchBackground,
            cursorColor = MaterialTheme.colors.primary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Passing any modifier replaces the default start padding instead of adding to it.
 */
@Composable
fun Title(name:String, modifier: Modifier = Modifier .padding(
    start = 16.dp
)){
    Text(
        modifier = modifier,
        text = name, fontSize = 20.sp, fontWeight = FontWeight.Bold)

}
/**
 * Header row of the grid: the title sits at the start and the heart menu icon at the end of one
 * full-width Box, with the search field below. onMenuFavorite fires on every tap whatever enabled
 * is, so the caller decides what a tap means in each state.
 */
@Composable
fun TitleBar(
    titleText: String,
    searchText: String,
    enabled:Boolean ,
    modifier: Modifier,
    placeHolder: String,
    onSearchUpdated:(String) -> Unit,
    onSearchCancelClicked:() -> Unit,
    onMenuFavorite: () -> Unit
    ){
    Column(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier .fillMaxWidth()
        ) {
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = titleText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // enabled switches the heart between a filled 36dp pink icon and an empty 27dp black
            // one. Tapping works in both states.
            Icon(
                painter = painterResource(
                    if (enabled) R.drawable.ic_heart_pink else R.drawable.ic_menu_hearth_empty
                ),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 5.dp)
                    .size(if (enabled) 36.dp else 27.dp)
                    .clickable { onMenuFavorite() },
                tint = if (enabled) Colors.Pink else Color.Black
            )
        }
        // This 8dp spacer plus SearchBar's 16dp top padding puts 24dp between the header and the
        // search field.
        Spacer(modifier = Modifier.height(8.dp))
        //Search
        SearchBar(
            modifier = Modifier .padding(top = 16.dp).fillMaxWidth(),
            searchText = searchText,
            placeHolder= placeHolder,
            onSearchUpdated = onSearchUpdated,
            onSearchCancelClicked = onSearchCancelClicked
        )

    }

}
