package app.auth;

import addfood.AddFoodInjector;

import app.scene.args.FoodSearchFragmentInjector;
import app.scene.args.SearchFilterFragmentInjector;

import bottomsheet.BottomSheetInjector;

import calendar.CalendarInjector;

import checklist.ChecklistInjector;

import component.ComponentMarker;

import app.ui.food.FoodDetailInjector;

import lifecycle.ViewModelFactories;

import login.LoginInjector;

import nav.NavInjector;

import onboarding.OnboardingInjector;

import paywall.PaywallInjector;

import profile.ProfileInjector;

import recipe.RecipeInjector;

import recipedetail.RecipeDetailInjector;

import recipelist.RecipeListInjector;

import settings.SettingsInjector;

import app.ui.sleep.UpdateSleepCallback;

import stats.StatsInjector;

import updatefood.UpdateFoodInjector;

/**
 * Lists every fragment injector the fragment component must implement. A fragment that casts its
 * component to an injector needs that injector listed here, or the cast fails with
 * ClassCastException.
 */
public abstract class BaseFragmentComponent implements NavInjector,
    ChecklistInjector, AddFoodInjector,
    BottomSheetInjector, FoodDetailInjector,
    UpdateFoodInjector, FoodSearchFragmentInjector,
    SearchFilterFragmentInjector, LoginInjector,
    OnboardingInjector, PaywallInjector,
    StatsInjector, CalendarInjector, RecipeDetailInjector,
    RecipeListInjector, SettingsInjector,
    ProfileInjector, UpdateSleepCallback, RecipeInjector,
    ViewModelFactories.ViewModelComponentEntryPoint, ComponentMarker {
}
