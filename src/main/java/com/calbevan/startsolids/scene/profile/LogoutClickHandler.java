/*
 * Handles the account button on the profile screen. A logged-in user gets a logout confirmation
 * dialog; otherwise the app navigates to the screen for users who are not logged in.
 */
package com.calbevan.startsolids.scene.profile;

import dialog.DialogCallbacks;
import dialog.DialogModel;

import event.UiEvent;

import jh.f_2;

import ng.p_2;

import profile.LogoutCancelAction;
import profile.LogoutConfirmAction;

import service.LogService;

import util.Event;

import xg.a_2;

import yg.j_2;

public final class LogoutClickHandler extends j_2 implements a_2 {
   public final ProfileViewModel $viewModel;

   public LogoutClickHandler(ProfileViewModel viewModel) {
      super(0);
      this.$viewModel = viewModel;
   }

   @Override
   public Object l() {
      ProfileViewModel model = this.$viewModel;
      // isLoggedIn is read at click time, so the branch follows the view model's current value.
      if (model.isLoggedIn) {
         LogService.logEvent$default(model.logService, "user_log_out_clicked", null, 2);
         String title = model.getString(com.calbevan.startsolids.R.string.delete_food_popup_title);
         String question = model.getString(com.calbevan.startsolids.R.string.logout_popup_question);
         String yes = model.getString(com.calbevan.startsolids.R.string.yes);
         String no = model.getString(com.calbevan.startsolids.R.string.no);
         // The dialog uses the secondary-button alert theme. Yes runs LogoutConfirmAction and no
         // runs LogoutCancelAction, both bound to this view model.
         DialogModel dialogModel = new DialogModel(title, question, false, yes, no, com.calbevan.startsolids.R.style.AlertDialogSecondaryButtonTheme, 4);
         DialogCallbacks callbacks = new DialogCallbacks(new LogoutConfirmAction(model), new LogoutCancelAction(model), null, 4);
         f_2.g(dialogModel, "model");
         model.dialogEvent.j(new Event<>(new UiEvent.ShowDialog(dialogModel, callbacks)));
      } else {
         model.navigate(new androidx.navigation.a_2(com.calbevan.startsolids.R.id.action_to_non_logined_user));
      }
      return p_2.a;
   }
}
