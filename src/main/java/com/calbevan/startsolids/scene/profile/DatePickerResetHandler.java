/*
 * Click action set on the birth-date field's modifier in ProfileFragment. Each time it runs, it
 * first passes the screen's focus manager to g_2.a_2.a, then calls onBirthDateClick on the view
 * model.
 */
package com.calbevan.startsolids.scene.profile;

import b1.g_2;

import ng.p_2;

import xg.a_2;

import yg.j_2;

public final class DatePickerResetHandler extends j_2 implements a_2 {
   public final g_2 $focusManager;
   public final ProfileViewModel $viewModel;

   public DatePickerResetHandler(g_2 focusManager, ProfileViewModel viewModel) {
      super(0);
      this.$focusManager = focusManager;
      this.$viewModel = viewModel;
   }

   @Override
   public Object l() {
      g_2.a_2.a(this.$focusManager, false, 1, null);
      this.$viewModel.onBirthDateClick();
      return p_2.a;
   }
}
