/*
 * Declares the food detail screen's bound views and a nullable FoodDetailViewModel field, and
 * declares no setter or binding logic of its own. Three ComposeViews (main, tags, nutrition) hold
 * the content, three ImageViews hold the back button, the food image and the favorite button, and
 * a RecyclerView lists the recipe ingredients. The super call passes 1 as the count of observed
 * local fields, which gives a subclass exactly one slot to register.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel;

public abstract class FoodDetailBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final ImageView backButton;
    public final ComposeView composeView;
    public final ImageView foodImage;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView favoriteButton;
    public final ComposeView tagsCompose;
    public final ComposeView nutritionCompose;
    public final RecyclerView recipeIngredientsRecycler;
    /**
     * No setter is declared for this field in this class, so it stays null until it is assigned
     * directly.
     */
    @Nullable
    public FoodDetailViewModel foodDetailViewModel;

    public FoodDetailBinding(Object obj, View view, FloatingActionButton fabButton,
                             ImageView back, ComposeView compose, ImageView image, CoordinatorLayout coordinator,
                             ImageView favorite, ComposeView tags, ComposeView nutrition,
                             RecyclerView ingredients) {
        super(obj, view, 1);
        this.fab = fabButton;
        this.backButton = back;
        this.composeView = compose;
        this.foodImage = image;
        this.coordinatorLayout = coordinator;
        this.favoriteButton = favorite;
        this.tagsCompose = tags;
        this.nutritionCompose = nutrition;
        this.recipeIngredientsRecycler = ingredients;
    }
}
