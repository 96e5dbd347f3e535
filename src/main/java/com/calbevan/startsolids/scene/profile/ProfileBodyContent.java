/*
 * Label content for the birth-date text field; it draws the title of the view model's birth-date
 * field.
 */
package com.calbevan.startsolids.scene.profile;

import j0.h4_2;

import m0.g_2;

import xg.p_2;

import yg.j_2;

public final class ProfileBodyContent extends j_2 implements p_2 {
   public final ProfileViewModel $viewModel;

   public ProfileBodyContent(ProfileViewModel viewModel) {
      super(2);
      this.$viewModel = viewModel;
   }

   @Override
   public Object c0(Object o, Object o1) {
      g_2 composer = (g_2) o;
      // The masked check is zero only when changed & 0xb equals 2. For changed 2: 2 ^ 2 = 0, so if
      // composer.r() is also true, composer.x() runs instead of drawing. For changed 3: 3 ^ 2 = 1,
      // so the title is drawn.
      if ((((Number) o1).intValue() & 0xb ^ 2) == 0 && composer.r()) {
         composer.x();
      } else {
         h4_2.c(this.$viewModel.getBirthDateField().title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0,
                 65534);
      }
      return ng.p_2.a;
   }
}
