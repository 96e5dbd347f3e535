/*
 * Gathers into one abstract base every fragment-level injector interface, the view model component
 * entry point and Hilt's FragmentComponent type. One fragment component type can then inject each
 * screen's fragment through the matching interface method.
 */
package app.auth;

import addfood.AddFoodInjector;

import app.scene.args.FoodSearchFragmentInjector;
import app.scene.args.SearchFilterFragmentInjector;

import bottomsheet.BottomSheetInjector;

import checklist.ChecklistInjector;

import component.ComponentMarker;

import app.ui.food.FoodDetailInjector;
import app.ui.nav.CalendarFragmentInjector;

import lifecycle.ViewModelFactories;

import nav.NavInjector;

import onboarding.OnboardingInjector;

import paywall.PaywallInjector;

import profile.ProfileInjector;

import recipe.RecipeInjector;

import settings.SettingsInjector;

import app.ui.sleep.UpdateSleepCallback;

import stats.StatsInjector;


/**
 * Any concrete subclass must implement every method of these interfaces, so an injector interface
 * added to this list needs a matching method there.
 */
public abstract class BaseFragmentComponent implements NavInjector,
    ChecklistInjector, AddFoodInjector,
    BottomSheetInjector, FoodDetailInjector,
    app.scene.updatefood.FragmentInjector, FoodSearchFragmentInjector,
    SearchFilterFragmentInjector, login.FragmentInjector,
    OnboardingInjector, PaywallInjector,
    StatsInjector, CalendarFragmentInjector, app.recipe.detail.FragmentInjector,
    app.recipe.list.FragmentInjector, SettingsInjector,
    ProfileInjector, UpdateSleepCallback, RecipeInjector,
    ViewModelFactories.ViewModelComponentEntryPoint, ComponentMarker,
    dagger.hilt.android.components.FragmentComponent {
}
