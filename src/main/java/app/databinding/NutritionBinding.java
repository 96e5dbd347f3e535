/*
 * Declares the nutrition row's two images and its sugar label and value texts; the constructor
 * only stores them, and the super call passes 0 observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class NutritionBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatImageView arrowView;
    public final AppCompatTextView sugarLabel;
    public final AppCompatTextView sugarValue;

    public NutritionBinding(Object obj, View view, AppCompatImageView icon, AppCompatImageView arrow, AppCompatTextView sLabel, AppCompatTextView sValue) {
        super(obj, view, 0);
        this.iconView = icon;
        this.arrowView = arrow;
        this.sugarLabel = sLabel;
        this.sugarValue = sValue;
    }

}
