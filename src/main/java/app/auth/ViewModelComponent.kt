/*
 * Builds 21 view models on demand and hands them to the app as a map from class-name strings to
 * javax.inject providers. getViewModelClassMap pairs each name with one of the SwitchingProvider
 * fields. Calling get() on a provider runs the when branch for its id. That branch assembles use
 * cases, remote data sources, an EventLogger and the Application, then constructs the view model.
 * The create*Repository methods and provideEventLogger build new objects on every call from
 * AppComponent providers, so each get() yields a fresh view model with its own dependency graph.
 */
package app.auth

import alarm.AlarmScheduler
import androidx.lifecycle.ViewModel
import app.analytics.EventLogger
import app.data.firebase.AuthRemoteDataSource
import app.data.firebase.EventRemoteDataSource
import app.data.firebase.FoodRemoteDataSource
import app.data.firebase.PoopRemoteDataSource
import app.data.firebase.RecipeRemoteDataSource
import app.data.firebase.SleepRemoteDataSource
import app.data.firebase.UserRemoteDataSource
import app.dependency.CreateUserUseCase
import app.dependency.FirstDependencyHolder
import app.dependency.SecondDependencyHolder
import app.dependency.UserFlowUseCase
import app.food.usecase.AddCustomFoodUseCase
import app.food.usecase.GetFoodDetailUseCase
import app.food.usecase.GetFoodListForStartUseCase
import app.food.usecase.GetFoodListUseCase
import app.food.usecase.GetUserFoodsUseCase
import app.food.usecase.UpdateChecklistUseCase
import app.poop.PoopEventUseCase
import app.poop.SavePoopEventUseCase
import app.poop.UpdatePoopEventUseCase
import app.recipe.RecipeDetailLoader
import app.recipe.RecipeListLoader
import app.recipe.RecipeSourceHolder
import app.recipe.RecipesForFoodLoader
import com.calbevan.startsolids.scene.calendar.CalendarViewModel
import com.calbevan.startsolids.scene.checklist.CheckListMainViewModel
import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel
import com.calbevan.startsolids.scene.food.customfood.CustomFoodViewModel
import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel
import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodViewModel
import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel
import com.calbevan.startsolids.scene.foodsearch.SearchFilterViewModel
import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import com.calbevan.startsolids.scene.main.MainViewModel
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel
import com.calbevan.startsolids.scene.paywall.PaywallViewModel
import com.calbevan.startsolids.scene.poop.addpoop.AddPoopViewModel
import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopViewModel
import com.calbevan.startsolids.scene.recipe.detail.RecipeDetailViewModel
import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel
import com.calbevan.startsolids.scene.settings.SettingsViewModel
import com.calbevan.startsolids.scene.settings.profile.ProfileViewModel
import com.calbevan.startsolids.scene.sleep.addSleep.AddSleepViewModel
import com.calbevan.startsolids.scene.sleep.updateSleep.UpdateSleepViewModel
import com.calbevan.startsolids.scene.splash.SplashViewModel
import event.AddSleepEventUseCase
import event.GetEventsUseCase
import event.GetFoodEventsUseCase
import event.RemoveEventUseCase
import event.UpdateSleepEventUseCase
import event.SaveFoodEventUseCase
import event.UpdateFoodEventUseCase
import login.LoginHelper
import reminder.ReminderRepository
import appcontext.ApplicationHelper
import com.google.common.collect.ImmutableMap
import javax.inject.Provider
import insight.InsightCalculator

/**
 * appComponent is kept as a public property because SwitchingProvider branches read it through
 * owner as well as through their own component field. For every provider created in this class,
 * both point to the same AppComponent.
 */
class ViewModelComponent(
    val appComponent: AppComponent,
    parentComponent: ParentComponent,
) : BaseFragmentCallback() {

    /**
     * Each provider field carries a fixed id, and that id selects the matching branch in
     * SwitchingProvider.get. For example, id 0 reaches the AddFoodViewModel branch. The id, the
     * when branch and the map entry must agree, or a name would resolve to the wrong view model.
     */
    val addFoodViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 0)

    val addPoopViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 1)

    val addSleepViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 2)

    val calendarViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 3)

    val checkListViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 4)

    val customFoodViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 5)

    val emailLoginViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 6)

    val foodDetailViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 7)

    val foodSearchViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 8)

    /**
     * Id 9 is the only branch that resolves the sign-in client, although MainViewModel itself
     * receives only the application and a logger.
     */
    val mainViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 9)

    val onBoardingViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 10)

    val paywallViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 11)

    val profileViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 12)

    val recipeDetailViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 13)

    val recipeListViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 14)

    val searchFilterViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 15)

    val settingsViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 16)

    val splashViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 17)

    val updateFoodViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 18)

    val updatePoopViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 19)

    /**
     * Id 20 is the highest. Adding a view model means taking id 21, adding a when branch for it,
     * and adding a map entry, with the expected size raised to match.
     */
    val updateSleepViewModelProvider =
        SwitchingProvider<ViewModel>(appComponent, this, 20)

    /**
     * Builds a new map on each call. The provider values are the same field objects every time, so
     * repeated lookups share providers but not view models.
     */
    override fun getViewModelClassMap(): ImmutableMap<String, Provider<ViewModel>> {
        // The keys are string literals, so moving or renaming a view model class leaves its key
        // unchanged. The expected size of 21 matches the 21 puts and is only a capacity hint.
        // ImmutableMap.Builder.build throws if the same key is put twice, and iteration follows
        // insertion order.
        return ImmutableMap.builderWithExpectedSize<String, Provider<ViewModel>>(21).put("com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel", addFoodViewModelProvider).put("com.calbevan.startsolids.scene.poop.addpoop.AddPoopViewModel", addPoopViewModelProvider).put("com.calbevan.startsolids.scene.sleep.addSleep.AddSleepViewModel", addSleepViewModelProvider).put("com.calbevan.startsolids.scene.calendar.CalendarViewModel", calendarViewModelProvider).put("com.calbevan.startsolids.scene.checklist.CheckListMainViewModel", checkListViewModelProvider).put("com.calbevan.startsolids.scene.food.customfood.CustomFoodViewModel", customFoodViewModelProvider).put("com.calbevan.startsolids.scene.login.EmailLoginViewModel", emailLoginViewModelProvider).put("com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel", foodDetailViewModelProvider).put("com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel", foodSearchViewModelProvider).put("com.calbevan.startsolids.scene.main.MainViewModel", mainViewModelProvider).put("com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel", onBoardingViewModelProvider).put("com.calbevan.startsolids.scene.paywall.PaywallViewModel", paywallViewModelProvider).put("com.calbevan.startsolids.scene.settings.profile.ProfileViewModel", profileViewModelProvider).put("com.calbevan.startsolids.scene.recipe.detail.RecipeDetailViewModel", recipeDetailViewModelProvider).put("com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel", recipeListViewModelProvider).put("com.calbevan.startsolids.scene.foodsearch.SearchFilterViewModel", searchFilterViewModelProvider).put("com.calbevan.startsolids.scene.settings.SettingsViewModel", settingsViewModelProvider).put("com.calbevan.startsolids.scene.splash.SplashViewModel", splashViewModelProvider).put("com.calbevan.startsolids.scene.food.updatefood.UpdateFoodViewModel", updateFoodViewModelProvider).put("com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopViewModel", updatePoopViewModelProvider).put("com.calbevan.startsolids.scene.sleep.updateSleep.UpdateSleepViewModel", updateSleepViewModelProvider).build()
    }

    /**
     * Placing provideEventLogger here lets the nested SwitchingProvider call it unqualified, with
     * the owning component passed in explicitly.
     */
    companion object {
        /**
         * Returns a new EventLogger on every call, each over the composite analytics listener.
         * Every view model built below therefore gets its own logger.
         */
        fun provideEventLogger(component: ViewModelComponent): EventLogger =
            EventLogger(component.appComponent.compositeAnalyticsListenerProvider.get())
    }

    /**
     * Builds a new EventRemoteDataSource from the events collection and the auth instance on each
     * call. Branches 3 and 7 call it twice each, so their two event use cases hold separate
     * instances.
     */
    fun createEventRepository(): EventRemoteDataSource =
        EventRemoteDataSource(appComponent.eventsCollectionProvider.get(), appComponent.firebaseAuthProvider.get())

    /**
     * Takes six AppComponent inputs in a fixed positional order. Branches 0, 4, 5, 7, 8 and 18 use
     * it. Branch 7 calls it four times, so those four consumers never share one
     * FoodRemoteDataSource.
     */
    fun createFoodRepository(): FoodRemoteDataSource =
        FoodRemoteDataSource(
            appComponent.usersCollectionProvider.get(),
            appComponent.foodsCollectionProvider.get(),
            appComponent.eventsCollectionProvider.get(),
            appComponent.foodDetailCollectionProvider.get(),
            appComponent.foodDetailTrCollectionProvider.get(),
            appComponent.firebaseAuthProvider.get(),
        )

    /**
     * Builds a new PoopRemoteDataSource on every call; branches 1, 10 and 19 take it.
     */
    fun createPoopRepository(): PoopRemoteDataSource =
        PoopRemoteDataSource(appComponent.eventsCollectionProvider.get(), appComponent.firebaseAuthProvider.get())

    /**
     * Returns a RecipeRemoteDataSource built from the recipe list and the English and Turkish
     * recipe detail collections. Recipe loaders and RecipeSourceHolder depend on this type.
     */
    fun createRecipeRepository(): RecipeRemoteDataSource =
        RecipeRemoteDataSource(
            appComponent.usersCollectionProvider.get(),
            appComponent.recipeListCollectionProvider.get(),
            appComponent.recipeDetailEnCollectionProvider.get(),
            appComponent.recipeDetailTrCollectionProvider.get(),
            appComponent.firebaseAuthProvider.get(),
        )

    /**
     * Builds a new UserRemoteDataSource per call from the users collection and auth. Branch 10
     * calls it three times and branches 6, 12 and 14 twice each, so the use cases and holders in
     * one view model each see their own instance.
     */
    fun createUserRepository(): UserRemoteDataSource =
        UserRemoteDataSource(appComponent.usersCollectionProvider.get(), appComponent.firebaseAuthProvider.get())

    /**
     * One Provider class serves all view models by dispatching on providerId. Its only state is
     * the three constructor values, so it caches nothing, and every get() constructs a new view
     * model together with new data sources.
     */
    class SwitchingProvider<T>(
        val component: AppComponent,
        val owner: ViewModelComponent,
        val providerId: Int,
    ) : Provider<T> {
        // Each branch casts its view model to T; every instance in this file uses T = ViewModel.
        // An id outside 0 to 20, such as 21, falls to else and throws AssertionError carrying that
        // id.
        override fun get(): T = when (providerId) {
            // Saving and listing use two separate FoodRemoteDataSource instances, one per use
            // case.
            0 -> AddFoodViewModel(
                SaveFoodEventUseCase(owner.createFoodRepository()),
                GetFoodListUseCase(owner.createFoodRepository()),
                ApplicationHelper.getApplication(component.appModule),
                provideEventLogger(owner),
            ) as T
            // Constructor arguments are positional, and the logger and application swap places
            // between view models. Here the logger comes before the application, unlike branch 0.
            1 -> AddPoopViewModel(
                SavePoopEventUseCase(owner.createPoopRepository()),
                provideEventLogger(owner),
                ApplicationHelper.getApplication(component.appModule),
            ) as T
            // The sleep data source is built inline from the events collection and auth, since
            // there is no factory method for it. Branch 20 repeats the same construction.
            2 -> AddSleepViewModel(
                AddSleepEventUseCase(
                    SleepRemoteDataSource(
                        owner.appComponent.eventsCollectionProvider.get(),
                        owner.appComponent.firebaseAuthProvider.get(),
                    ),
                ),
                provideEventLogger(owner),
                ApplicationHelper.getApplication(component.appModule),
            ) as T
            // AlarmScheduler receives the system alarm manager from AppComponent and a
            // ReminderRepository built with no arguments. The event and removal use cases each get
            // their own event repository.
            3 -> CalendarViewModel(
                ApplicationHelper.getApplication(component.appModule),
                GetEventsUseCase(owner.createEventRepository()),
                RemoveEventUseCase(owner.createEventRepository()),
                AlarmScheduler(component.alarmManagerProvider.get(), ReminderRepository()),
                provideEventLogger(owner),
            ) as T
            // Reading the food list and updating the checklist go through two distinct food
            // repositories.
            4 -> CheckListMainViewModel(
                GetFoodListUseCase(owner.createFoodRepository()),
                UpdateChecklistUseCase(owner.createFoodRepository()),
                provideEventLogger(owner),
                ApplicationHelper.getApplication(component.appModule),
            ) as T
            // This is the only food branch that needs a single repository, used by the custom-food
            // use case.
            5 -> CustomFoodViewModel(
                provideEventLogger(owner),
                AddCustomFoodUseCase(owner.createFoodRepository()),
                ApplicationHelper.getApplication(component.appModule),
            ) as T
            // CreateUserUseCase and the view model each get a separate UserRemoteDataSource.
            // AuthRemoteDataSource wraps only the auth instance.
            6 -> EmailLoginViewModel(
                ApplicationHelper.getApplication(component.appModule),
                CreateUserUseCase(owner.createUserRepository()),
                LoginHelper(),
                AuthRemoteDataSource(owner.appComponent.firebaseAuthProvider.get()),
                owner.createUserRepository(),
                provideEventLogger(owner),
            ) as T
            // Takes ten positional arguments: four food repositories, two event repositories, one
            // recipe repository, and the storage reference passed to RecipesForFoodLoader.
            7 -> FoodDetailViewModel(
                GetFoodEventsUseCase(owner.createEventRepository()),
                GetFoodDetailUseCase(owner.createFoodRepository()),
                GetUserFoodsUseCase(owner.createFoodRepository()),
                GetFoodListForStartUseCase(owner.createFoodRepository()),
                RemoveEventUseCase(owner.createEventRepository()),
                owner.createFoodRepository(),
                RecipesForFoodLoader(owner.createRecipeRepository(), component.storageReferenceProvider.get()),
                FirstDependencyHolder(owner.createUserRepository()),
                provideEventLogger(owner),
                ApplicationHelper.getApplication(component.appModule),
            ) as T
            // FirstDependencyHolder over a user repository appears here and again in branches 7,
            // 12 and 14. Each appearance builds a new holder.
            8 -> FoodSearchViewModel(
                GetFoodListUseCase(owner.createFoodRepository()),
                GetUserFoodsUseCase(owner.createFoodRepository()),
                GetFoodListForStartUseCase(owner.createFoodRepository()),
                FirstDependencyHolder(owner.createUserRepository()),
                provideEventLogger(owner),
                ApplicationHelper.getApplication(component.appModule),
            ) as T
            9 -> {
                // The application is resolved first, then the sign-in client. The block's last
                // expression becomes the branch result.
                val application = ApplicationHelper.getApplication(component.appModule)
                // The sign-in client is resolved here, but the view model does not take it.
                component.googleSignInClientProvider.get()
                MainViewModel(application, provideEventLogger(owner)) as T
            }
            // Combines user flow, poop events and an InsightCalculator built with no arguments.
            // Three user repositories and one poop repository are created.
            10 -> OnBoardingViewModel(
                UserFlowUseCase(owner.createUserRepository()),
                provideEventLogger(owner),
                ApplicationHelper.getApplication(component.appModule),
                SecondDependencyHolder(owner.createUserRepository()),
                owner.createUserRepository(),
                PoopEventUseCase(owner.createPoopRepository()),
                InsightCalculator(),
            ) as T
            // Paywall and SearchFilter (branch 15) take the same two arguments in the same order.
            11 -> PaywallViewModel(ApplicationHelper.getApplication(component.appModule), provideEventLogger(owner)) as T
            // Both UserFlowUseCase and FirstDependencyHolder wrap their own user repository.
            12 -> ProfileViewModel(
                UserFlowUseCase(owner.createUserRepository()),
                FirstDependencyHolder(owner.createUserRepository()),
                provideEventLogger(owner),
                ApplicationHelper.getApplication(component.appModule),
            ) as T
            // The loader and RecipeSourceHolder each get their own RecipeRemoteDataSource, because
            // createRecipeRepository is called twice.
            13 -> {
                // The logger is built before the repositories. Kotlin evaluates these vals and the
                // later constructor arguments top to bottom and left to right, which fixes the
                // order of the provider get() calls.
                val eventLogger = provideEventLogger(owner)
                val recipeRepository = owner.createRecipeRepository()
                val userRepository = owner.createUserRepository()
                // RecipeDetailLoader takes storage, then recipe, then user repository, in that
                // position order.
                RecipeDetailViewModel(
                    eventLogger,
                    RecipeDetailLoader(component.storageReferenceProvider.get(), recipeRepository, userRepository),
                    RecipeSourceHolder(owner.createRecipeRepository()),
                    ApplicationHelper.getApplication(component.appModule),
                ) as T
            }
            14 -> {
                // Unlike branch 13, the user repository is created before the recipe repository.
                // The named vals still reach the loader in storage, recipe, user order.
                val eventLogger = provideEventLogger(owner)
                val userRepository = owner.createUserRepository()
                val recipeRepository = owner.createRecipeRepository()
                // Builds two recipe repositories and two user repositories. The loader takes one
                // of each; RecipeSourceHolder and FirstDependencyHolder take the others.
                RecipeListViewModel(
                    eventLogger,
                    RecipeListLoader(component.storageReferenceProvider.get(), recipeRepository, userRepository),
                    RecipeSourceHolder(owner.createRecipeRepository()),
                    FirstDependencyHolder(owner.createUserRepository()),
                    ApplicationHelper.getApplication(component.appModule),
                ) as T
            }
            15 -> SearchFilterViewModel(ApplicationHelper.getApplication(component.appModule), provideEventLogger(owner)) as T
            // Settings receives the raw auth instance rather than a data source that wraps it.
            16 -> SettingsViewModel(component.firebaseAuthProvider.get(), provideEventLogger(owner), ApplicationHelper.getApplication(component.appModule)) as T
            // Splash is the only branch that builds no EventLogger. It receives the raw auth
            // instance and one user repository.
            17 -> SplashViewModel(ApplicationHelper.getApplication(component.appModule), component.firebaseAuthProvider.get(), owner.createUserRepository()) as T
            // Updating a food event goes through a FoodRemoteDataSource, not through
            // createEventRepository.
            18 -> UpdateFoodViewModel(
                UpdateFoodEventUseCase(owner.createFoodRepository()),
                provideEventLogger(owner),
                ApplicationHelper.getApplication(component.appModule),
            ) as T
            // Shares createPoopRepository with branches 1 and 10; each call still builds a new
            // instance.
            19 -> UpdatePoopViewModel(
                UpdatePoopEventUseCase(owner.createPoopRepository()),
                provideEventLogger(owner),
                ApplicationHelper.getApplication(component.appModule),
            ) as T
            // Mirrors branch 2, building the sleep data source inline and wrapping it in the
            // update use case instead of the add use case.
            20 -> UpdateSleepViewModel(
                UpdateSleepEventUseCase(
                    SleepRemoteDataSource(
                        owner.appComponent.eventsCollectionProvider.get(),
                        owner.appComponent.firebaseAuthProvider.get(),
                    ),
                ),
                provideEventLogger(owner),
                ApplicationHelper.getApplication(component.appModule),
            ) as T
            else -> throw AssertionError(providerId)
        }
    }
}
