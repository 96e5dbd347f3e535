package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.events.EventUIModel;

/**
 * Holds one food item card: the image, the title, creator and time texts, and two ComposeViews.
 * The item model is set through setFoodItemViewModel.
 */
public abstract class FoodItemBinding extends ViewDataBinding {

    public final CardView card;
    public final ComposeView composeView;
    public final ComposeView composeViewRight;
    public final AppCompatImageView image;
    public final AppCompatTextView title;
    public final AppCompatTextView creator;
    public final AppCompatTextView time;

    @Nullable
    public EventUIModel foodItemViewModel;

    public FoodItemBinding(Object obj, View view, CardView cardView, ComposeView composeLeft, ComposeView composeRight, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView creatorView, AppCompatTextView timeView) {
        // Zero observed slots: the card's values are not observed for changes.
        super(obj, view, 0);
        this.card = cardView;
        this.composeView = composeLeft;
        this.composeViewRight = composeRight;
        this.image = imageView;
        this.title = titleView;
        this.creator = creatorView;
        this.time = timeView;
    }

    /**
     * Null is allowed, per the annotation.
     */
    public abstract void setFoodItemViewModel(@Nullable EventUIModel trainingUI);

}
