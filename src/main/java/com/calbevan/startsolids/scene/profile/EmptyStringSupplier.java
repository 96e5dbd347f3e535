/*
 * Supplies the initial saved state for ProfileFragment's toast message: a state holding the empty
 * string, which means no toast is pending.
 */
package com.calbevan.startsolids.scene.profile;

import p8.b1_2;

import xg.a_2;

import yg.j_2;

public final class EmptyStringSupplier extends j_2 implements a_2 {
   public static final EmptyStringSupplier INSTANCE = new EmptyStringSupplier();

   public EmptyStringSupplier() {
      super(0);
   }

   @Override
   public Object l() {
      return b1_2.r("", null, 2, null);
   }
}
