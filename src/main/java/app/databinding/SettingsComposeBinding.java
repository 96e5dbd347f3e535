/*
 * Holds the single ComposeView of the settings layout; the super call passes zero observed local
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsComposeBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public SettingsComposeBinding(Object obj, View view, ComposeView composeView) {
        super(obj, view, 0);
        this.composeView = composeView;
    }
}
