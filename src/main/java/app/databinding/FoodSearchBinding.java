/*
 * Declares the food search screen's FAB, root CoordinatorLayout and ComposeView, plus a nullable
 * FoodSearchViewModel field that the implementation's setViewModel fills. setViewModel takes the
 * broader BaseAndroidViewModel type, so the narrowing to FoodSearchViewModel is a cast in the
 * implementation. The super call passes zero observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel;

import app.base.BaseAndroidViewModel;

public abstract class FoodSearchBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final CoordinatorLayout coordinatorLayout;
    public final ComposeView composeView;
    @Nullable
    public FoodSearchViewModel foodSearchViewModel;

    public FoodSearchBinding(Object obj, View view, FloatingActionButton fabButton,
                             CoordinatorLayout coordinator, ComposeView compose) {
        super(obj, view, 0);
        this.fab = fabButton;
        this.coordinatorLayout = coordinator;
        this.composeView = compose;
    }

    /** Binds the screen's view model (the FAB reads it when tapped). */
    public abstract boolean setViewModel(@Nullable BaseAndroidViewModel viewModel);
}
