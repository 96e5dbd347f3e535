/*
 * Single inject hook, which HiltBaseFragment calls once on first attach.
 */
package app.ui.food;

public interface FoodDetailInjector {
    void inject();
}
