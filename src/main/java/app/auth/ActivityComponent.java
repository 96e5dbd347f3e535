/*
 * Serves as the per-activity component: it injects MainActivity, hands out fragment component
 * builders and supplies the view model factory builder. It keeps the app-wide and retained
 * components it was built from and passes them, along with itself, to each builder it creates, so
 * fragment and view model wiring reaches the same parents.
 */
package app.auth;

import app.analytics.EventLogger;

import com.google.common.collect.ImmutableSet;

import com.calbevan.startsolids.scene.main.MainActivity;

import lifecycle.ViewModelFactories;

import appcontext.ApplicationHelper;

public final class ActivityComponent extends BaseActivityComponent {
  public final AppComponent appComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * Same object as this; it is passed to each fragment builder so the fragment component it builds
   * points back to this activity component.
   */
  public final ActivityComponent self = this;

  public ActivityComponent(
      AppComponent appComponent,
      ActivityRetainedComponent activityRetainedComponent) {

    this.appComponent = appComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public final void injectMainActivity(MainActivity mainActivity) {
    // Each call builds a new handler and a new EventLogger. The logger wraps whatever the
    // composite analytics provider returns at that moment, and the handler gets the application
    // looked up from the app module.
    mainActivity.firebaseInAppMessageClickListener = new AppReviewActionHandler(
        ApplicationHelper.getApplication(appComponent.getAppModule()),
        new EventLogger(appComponent.getCompositeAnalyticsListenerProvider().get()));
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    // A new builder on each call. The builder ignores the fragment it is given, so the fragment
    // component depends only on this component.
    return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
  }

  @Override
  public final ViewModelFactories.ViewModelFactoryBuilder getViewModelFactoryBuilder() {
    // Passes 21 fully qualified view model class names as an immutable Guava set (six leading
    // arguments plus the array). It also passes a builder that makes a fresh ActivityComponent
    // over the same app and retained components.
    return new ViewModelFactories.ViewModelFactoryBuilder(
        ImmutableSet.of(
            "com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel",
            "com.calbevan.startsolids.scene.poop.addpoop.AddPoopViewModel",
            "com.calbevan.startsolids.scene.sleep.addSleep.AddSleepViewModel",
            "com.calbevan.startsolids.scene.calendar.CalendarViewModel",
            "com.calbevan.startsolids.scene.checklist.CheckListMainViewModel",
            "com.calbevan.startsolids.scene.food.customfood.CustomFoodViewModel",
            new String[] {
                "com.calbevan.startsolids.scene.login.EmailLoginViewModel",
                "com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel",
                "com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel",
                "com.calbevan.startsolids.scene.main.MainViewModel",
                "com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel",
                "com.calbevan.startsolids.scene.paywall.PaywallViewModel",
                "com.calbevan.startsolids.scene.settings.profile.ProfileViewModel",
                "com.calbevan.startsolids.scene.recipe.detail.RecipeDetailViewModel",
                "com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel",
                "com.calbevan.startsolids.scene.foodsearch.SearchFilterViewModel",
                "com.calbevan.startsolids.scene.settings.SettingsViewModel",
                "com.calbevan.startsolids.scene.splash.SplashViewModel",
                "com.calbevan.startsolids.scene.food.updatefood.UpdateFoodViewModel",
                "com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopViewModel",
                "com.calbevan.startsolids.scene.sleep.updateSleep.UpdateSleepViewModel"}),
        new ActivityComponentBuilder(appComponent, activityRetainedComponent));
  }
}
