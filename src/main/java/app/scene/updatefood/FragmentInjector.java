/*
 * Declares the one injection hook the fragment base class calls on first attach.
 */
package app.scene.updatefood;

public interface FragmentInjector {
    void injectUpdateFoodFragment();
}
