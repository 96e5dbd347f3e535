/*
 * Profile screen fragment that renders Compose content inside the layout's composeView and opens a
 * date picker when the view model asks for one. initContent creates the DatePickerHelper and sets
 * content whose body calls composeProfile, which installs ProfileScreenComposable. composeScreen
 * builds a column with the account button, app icon, baby-name and birth-date fields, and the
 * loading indicator. observeState shows the helper within the bounds each date-picker event
 * carries, so initContent must have run before such an event arrives.
 */
package com.calbevan.startsolids.scene.profile;

import a0.m1_2;
import a0.q0_2;

import android.widget.Toast;

import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.d1_2;
import androidx.compose.ui.platform.p0_2;
import androidx.compose.ui.platform.x_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.y_2;

import com.calbevan.startsolids.scene.main.MainViewModel;

import components.AccountButtonKt;

import d0.e1_2;
import d0.n0_2;
import d0.n_2;

import databinding.FragmentProfileBinding;

import datepicker.DatePickerHelper;

import j0.x1_2;

import j2.j_2;

import java.util.Objects;

import jh.f_2;

import loading.LoadingKt;

import m0.g_2;
import m0.i2_2;
import m0.o_2;
import m0.q1_2;
import m0.s0_2;
import m0.s1_2;

import p1.t_2;

import p8.b1_2;

import profile.BaseProfileFragment;
import profile.ComposeProfileRestart;
import profile.ProfileComposables;
import profile.ProfileScreenComposable;

import q0.m_2;

import util.Event;

import xg.p_2;
import xg.q_2;

import y0.a_2;

public final class ProfileFragment extends BaseProfileFragment {
   public static final int $stable;
   /**
    * Assigned in initContent and read only through getDatePickerHelper, which throws while it is
    * still null.
    */
   public DatePickerHelper datePickerHelper;
   public final ng.d_2 mainViewModelDelegate;

   static {
      $stable = 0;
   }

   public ProfileFragment() {
      super(com.calbevan.startsolids.R.layout.fragment_profile);
      final class MainViewModelFactory extends yg.j_2 implements xg.a_2 {
         @Override
         public Object l() {
            g0_2 viewModel = new i0_2(ProfileFragment.this).a(MainViewModel.class);
            f_2.f(viewModel, "ViewModelProvider(this).\u2026ainViewModel::class.java)");
            return (MainViewModel) viewModel;
         }

         public MainViewModelFactory() {
            super(0);
         }
      }
      // MainViewModel is not fetched here; the factory obtains it, scoped to this fragment through
      // i0_2, only when its l() runs.
      mainViewModelDelegate = ng.e_2.b(new MainViewModelFactory());
   }

   /**
    * Called from the content set in initContent. It replaces that same composeView's content with
    * ProfileScreenComposable. When a restart scope exists, it passes ComposeProfileRestart,
    * holding the same fragment, view model and changed value.
    */
   public static final void composeProfile(ProfileFragment fragment, ProfileViewModel viewModel, g_2 composer, int changed) {
      Objects.requireNonNull(fragment);
      g_2 $composer = composer.o(1320005003);
      ((FragmentProfileBinding)fragment.getBinding()).composeView.setContent((p_2)m_2.B($composer, -819892323, true, new ProfileScreenComposable(fragment, viewModel)));
      q1_2 scope = $composer.v();
      if (scope != null) {
         scope.a(new ComposeProfileRestart(fragment, viewModel, changed));
      }
   }

   /**
    * Builds the profile column with direct composer calls. Every group opened here must be closed
    * by the matching calls near the end.
    */
   public final void composeScreen(ProfileViewModel viewModel, g_2 composer, int changed) {
      f_2.g(viewModel, "viewModel");
      g_2 $composer = composer.o(-457831354);
      Object composerCompanion = o_2.a;
      // Toast text is kept in saved state, starting empty from EmptyStringSupplier; an empty
      // string means nothing to show.
      s0_2 toastMessage$delegate = (s0_2)v0.d_2.a(new Object[0], null, null, EmptyStringSupplier.INSTANCE, $composer, 6);
      $composer.d(-457831234);
      // Show a pending toast message once, then clear it
      if (((CharSequence)toastMessage$delegate.getValue()).length() > 0) {
         // Duration 1 is Toast.LENGTH_LONG.
         Toast.makeText($composer.z(x_2.b_4), (CharSequence)toastMessage$delegate.getValue(), 1).show();
         toastMessage$delegate.setValue("");
      }
      $composer.K();

      y0.g_2 modifier = y0.g_2.a_2.x;
      y0.g_2 scrollModifier = m1_2.b(modifier, m1_2.a(0, $composer, 1), false, null, false, 14);
      float padding = 16;
      y0.g_2 columnModifier = b1_2.v(scrollModifier, padding);
      $composer.d(-1113030915);
      d0.d_2 arrangement = d0.d_2.a;
      t_2 measurePolicy = n_2.a(d0.d_2.c, a_2.a_3.g, $composer, 0);
      $composer.d(1376089394);
      j2.b_2 density = $composer.z(p0_2.e_4);
      j_2 layoutDirection = $composer.z(p0_2.j_3);
      b2_2 viewConfiguration = $composer.z(p0_2.n_3);
      Objects.requireNonNull(r1.a_2.u);
      xg.a_2<r1.a_2> nodeFactory = r1.a_2.a_3.b_4;
      q_2<s1_2<r1.a_2>, g_2, Integer, ng.p_2> materialized = p1.p_2.a(columnModifier);
      // When composer.u() is not an m0.d_2, the method ends in a throw before any node is emitted.
      if (!($composer.u() instanceof m0.d_2)) {
         r6.a_2.x();
         throw null;
      }

      $composer.q();
      if ($composer.l()) {
         $composer.A(nodeFactory);
      } else {
         $composer.E();
      }

      $composer.t();
      // The node receives, in this order, the measure policy, density, layout direction and view
      // configuration read above.
      i2_2.a($composer, measurePolicy, r1.a_2.a_3.e_4);
      i2_2.a($composer, density, r1.a_2.a_3.d_4);
      i2_2.a($composer, layoutDirection, r1.a_2.a_3.f);
      i2_2.a($composer, viewConfiguration, r1.a_2.a_3.g);
      $composer.g();
      s1_2 skippableUpdater = new s1_2<>($composer);
      Integer zero = 0;
      ((t0.b_2) (Object) materialized).y(skippableUpdater, $composer, zero);
      $composer.d(2058660585);
      $composer.d(276693625);
      // The button gets isLoggedIn and LogoutClickHandler, which shows the logout dialog or
      // navigates away depending on that flag.
      AccountButtonKt.AccountButton(viewModel.isLoggedIn, new LogoutClickHandler(viewModel), $composer, 0);
      g1.b_2 appIcon = androidx.compose.ui.platform.m_2.m(com.calbevan.startsolids.R.drawable.app_icon_transparant, $composer, 0);
      float iconSize = 150;
      y0.g_2 iconModifier = d0.b1_2.j(modifier, iconSize, iconSize);
      a_2.b_2 horizontalAlignment = a_2.a_3.h;
      f_2.g(iconModifier, "<this>");
      q0_2.a(appIcon, "", iconModifier.c0(new d0.t_2(horizontalAlignment, d1_2.y)), null, null, 0.0F, null, $composer, 56, 120);
      b1.g_2 focusManager = $composer.z(p0_2.f_4);
      String babyName = (String)viewModel.babyName.getValue();
      BabyNameChangeHandler onBabyNameChange = new BabyNameChangeHandler(viewModel);
      y0.g_2 babyNameModifier = b1_2.y(d0.b1_2.g(modifier, 0.0F, 1), 0.0F, padding, 0.0F, 0.0F, 13);
      ProfileComposables composables = ProfileComposables.INSTANCE;
      // Shows viewModel.babyName and writes each edit back through BabyNameChangeHandler, so the
      // field always shows the stored name.
      x1_2.b(babyName, onBabyNameChange, babyNameModifier, false, false, null, ProfileComposables.babyNameLabel, null, null, null, false, null, null, null, false, 0, null,
              null, null, $composer, 1573248, 0, 524216);
      String birthDate = viewModel.getBirthDateField().text;
      // The birth-date field sends edits to NoOpStringHandler and clicks to
      // DatePickerResetHandler, which calls onBirthDateClick. Its label is ProfileBodyContent,
      // showing the field's title.
      y0.g_2 birthDateModifier = a0.m_2.d(b1_2.y(d0.b1_2.g(modifier, 0.0F, 1), 0.0F, padding, 0.0F, 0.0F, 13), false, null, null,
              new DatePickerResetHandler(focusManager, viewModel), 7);
      x1_2.b(birthDate, NoOpStringHandler.INSTANCE, birthDateModifier, false, false, null,
              (p_2)m_2.B($composer, -819894018, true, new ProfileBodyContent(viewModel)), null, null, null, false, null, null, null,
              false, 0, null, null, null, $composer, 1575984, 0, 524208);
      // (2 & 2) != 0 always holds, so fill is true. With the weight fixed at 1.0 the check below
      // passes; a weight of zero or less would throw IllegalArgumentException.
      boolean fill = (2 & 2) != 0;
      f_2.g(modifier, "<this>");
      if (!(1.0F > 0.0)) {
         String message = new StringBuilder().append("invalid weight ").append(1.0F).append("; must be greater than zero")
                 .toString();
         throw new IllegalArgumentException(message.toString());
      }
      n0_2 weight = new n0_2(1.0F, fill, d1_2.y);
      modifier.c0(weight);
      e1_2.a(weight, $composer, 0);
      LoadingKt.LoadingIndicator(viewModel.loading, null, $composer, 0, 2);
      // These calls close the openings in reverse order. The two K calls close 276693625 and
      // 2058660585, then L, then two K calls close 1376089394 and -1113030915. Any change to the
      // opening calls above needs the matching change here.
      $composer.K();
      $composer.K();
      $composer.L();
      $composer.K();
      $composer.K();
      // When a restart scope exists, it gets ProfileScreenRestart, which calls composeScreen again
      // with the same view model and changed | 1.
      q1_2 scope = $composer.v();
      if (scope != null) {
         final class ProfileScreenRestart extends yg.j_2 implements p_2 {
            @Override
            public Object c0(Object o, Object o1) {
               g_2 restartComposer = (g_2) o;
               ((Number) o1).intValue();
               ProfileFragment.this.composeScreen(viewModel, restartComposer, changed | 1);
               return ng.p_2.a;
            }

            public ProfileScreenRestart() {
               super(2);
            }
         }
         scope.a(new ProfileScreenRestart());
      }
   }

   /**
    * Ends in a throw when called before initContent has set the helper; f_2.v receives the
    * property name first.
    */
   public final DatePickerHelper getDatePickerHelper() {
      DatePickerHelper helper = this.datePickerHelper;
      if (helper == null) {
         f_2.v("datePickerHelper");
         throw null;
      }
      return helper;
   }

   @Override
   public void initContent() {
      this.trackScreen();
      DatePickerHelper helper = new DatePickerHelper(this.j0());
      f_2.g(helper, "<set-?>");
      // The helper must exist before any date-picker event is handled, because getDatePickerHelper
      // throws while it is null.
      this.datePickerHelper = helper;
      final class ProfileScreenContent extends yg.j_2 implements p_2 {
         @Override
         public Object c0(Object o, Object o1) {
            g_2 composer = (g_2) o;
            // Same check as ProfileBodyContent. When changed & 0xb equals 2 and composer.r() is
            // true, composer.x() runs. Otherwise composeProfile runs with changed 72.
            if ((((Number) o1).intValue() & 0xb ^ 2) == 0 && composer.r()) {
               composer.x();
            } else {
               ProfileFragment fragment = ProfileFragment.this;
               int stable = ProfileFragment.$stable;
               ProfileFragment.composeProfile(fragment, (ProfileViewModel) fragment.getViewModel(), composer, 72);
            }
            return ng.p_2.a;
         }

         public ProfileScreenContent() {
            super(2);
         }
      }
      ((FragmentProfileBinding)this.getBinding()).composeView.setContent((p_2)m_2.C(-985532868, true, new ProfileScreenContent()));
   }

   @Override
   public void observeState() {
      LiveData datePickerEvent = ((ProfileViewModel)this.getViewModel()).datePickerEvent;
      r_2 owner = this.I();
      f_2.f(owner, "viewLifecycleOwner");
      // Content is taken through getContentIfNotHandled, so an event already handled yields null
      // and opens no picker.
      datePickerEvent.e(owner, new y_2() {
         @Override
         public void d(Object t) {
            Event event = (Event)t;
            if (event != null) {
               Object content = event.getContentIfNotHandled();
               if (content != null) {
                  // The pair carries the minimum date in x and the maximum in y, both as longs.
                  // They are set before show, so the picker opens within those bounds.
                  ng.g_2 dates = (ng.g_2)content;
                  ProfileFragment.this.getDatePickerHelper().setMinDate(((Number)dates.x).longValue());
                  ProfileFragment.this.getDatePickerHelper().setMaxDate(((Number)dates.y).longValue());
                  ProfileFragment.this.getDatePickerHelper().show((ProfileViewModel)ProfileFragment.this.getViewModel(), null);
               }
            }

         }
      });
   }

   public void trackScreen() {
      ((ProfileViewModel)this.getViewModel()).logScreenView("profile_screen");
   }
}
