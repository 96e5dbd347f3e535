package ui.bottomview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

// Clears the reference held by the behavior once the animation has ended.
public final class BottomViewHideListener extends AnimatorListenerAdapter {
    public final HideBottomViewOnScrollBehavior behavior;

    public BottomViewHideListener(final HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    /**
     * Called after the animation ends, including after a cancel, so the field is cleared in both
     * cases.
     */
    @Override
    public void onAnimationEnd(final Animator animator) {
        this.behavior.d = null;
    }
}
