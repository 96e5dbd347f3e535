/*
 * Declares the views of one food card and the nullable model it shows; setItem is abstract, so a
 * subclass decides how the model reaches the views. The constructor stores creatorView as
 * subtitleText and timeView as valueText, so the parameter names and the field names differ. The
 * super call passes zero observed local fields.
 */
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
 * The item model is set through setItem.
 */
public abstract class FoodItemBinding extends ViewDataBinding {

    public final CardView card;
    public final ComposeView leftCompose;
    public final ComposeView rightCompose;
    public final AppCompatImageView image;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;

    /**
     * Named foodItemViewModel although its type is EventUIModel; null means no item is bound.
     */
    @Nullable
    public EventUIModel foodItemViewModel;

    public FoodItemBinding(Object obj, View view, CardView cardView, ComposeView composeLeft, ComposeView composeRight, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView creatorView, AppCompatTextView timeView) {
        super(obj, view, 0);
        this.card = cardView;
        this.leftCompose = composeLeft;
        this.rightCompose = composeRight;
        this.image = imageView;
        this.titleText = titleView;
        this.subtitleText = creatorView;
        this.valueText = timeView;
    }

    public abstract void setItem(@Nullable EventUIModel trainingUI);

}
