/*
 * Holds the single ComposeView of a layout with no data-bound fields; the super call passes 0
 * observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeOnlyBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public ComposeOnlyBinding(Object obj, View view, ComposeView composeView) {
        super(obj, view, 0);
        this.composeView = composeView;
    }

}
