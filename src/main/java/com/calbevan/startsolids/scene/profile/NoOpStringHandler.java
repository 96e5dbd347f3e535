/*
 * Value-change callback for the birth-date field that discards every edit, so the shown text
 * always comes from the view model.
 */
package com.calbevan.startsolids.scene.profile;

import jh.f_2;

import ng.p_2;

import xg.l_2;

import yg.j_2;

public final class NoOpStringHandler extends j_2 implements l_2 {
   public static final NoOpStringHandler INSTANCE = new NoOpStringHandler();

   public NoOpStringHandler() {
      super(1);
   }

   @Override
   public Object A(Object o) {
      f_2.g((String) o, "it");
      return p_2.a;
   }
}
