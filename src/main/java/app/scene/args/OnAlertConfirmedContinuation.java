/*
 * Runs as the suspend block behind the food search view model's alert confirmation. When invoked
 * with a scope and a completion, it makes a fresh copy bound to the same view model and runs that
 * copy. The copy starts a food list reload and finishes at once without suspending.
 */
package app.scene.args;

import async.AsyncUtils;
import async.Resumable;

import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel;

import common.Preconditions;

import continuation.SuspendBlock;
import continuation.SuspendDebugInfo;

import core.UnitValue;

import coroutines.LaunchScope;

import functions.TwoArgFunction;

import helpers.KotlinHelpers;

import intrinsics.SuspendState;

@SuspendDebugInfo(
   c = "com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel$onAlertConfirmed$1",
   f = "FoodSearchViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class OnAlertConfirmedContinuation extends SuspendBlock implements TwoArgFunction {
   public final FoodSearchViewModel viewModel;

   public OnAlertConfirmedContinuation(FoodSearchViewModel viewModel, Resumable<? super OnAlertConfirmedContinuation> completion) {
      super(2, (Resumable) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Resumable<UnitValue> create(Object value, Resumable<?> completion) {
      // A new instance per start keeps each run's completion separate while sharing the view
      // model.
      return (Resumable<UnitValue>) (Resumable) new OnAlertConfirmedContinuation(this.viewModel, (Resumable) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((OnAlertConfirmedContinuation) (Object) create((LaunchScope) scope, (Resumable) completion)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
      Preconditions.throwOnFailure(result);
      FoodSearchViewModel model = this.viewModel;
      // Starts the food list reload in the view model's scope.
      KotlinHelpers.launch(AsyncUtils.viewModelScope(model), null, null, new FetchFoodListContinuation(model, null), 3);
      // Returns unit directly; the reload runs in its own launched job, so this block never waits
      // on it.
      return UnitValue.INSTANCE;
   }
}
