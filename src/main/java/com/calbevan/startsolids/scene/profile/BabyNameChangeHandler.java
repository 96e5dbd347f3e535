/*
 * Change callback for the baby-name text field in ProfileFragment. Each new string is written
 * straight into the view model's babyName state, which the field reads back as its shown value. It
 * returns the unit value p_2.a.
 */
package com.calbevan.startsolids.scene.profile;

import java.util.Objects;

import jh.f_2;

import ng.p_2;

import xg.l_2;

import yg.j_2;

public final class BabyNameChangeHandler extends j_2 implements l_2 {
   public final ProfileViewModel $viewModel;

   public BabyNameChangeHandler(ProfileViewModel viewModel) {
      super(1);
      this.$viewModel = viewModel;
   }

   @Override
   public Object A(Object o) {
      String babyName = (String) o;
      f_2.g(babyName, "babyName");
      ProfileViewModel model = this.$viewModel;
      Objects.requireNonNull(model);
      f_2.g(babyName, "string");
      f_2.g(babyName, "<set-?>");
      model.babyName.setValue(babyName);
      return p_2.a;
   }
}
