/*
 * Declares the binding for a layout holding one BottomNavigationView: the constructor stores that
 * view and registers no observable fields, and subclasses take a MainViewModel through setVm.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calbevan.startsolids.scene.main.MainViewModel;

public abstract class BottomNavBinding extends ViewDataBinding {
  public final BottomNavigationView navigation;

  public BottomNavBinding(Object _bindingComponent, View _root,
      BottomNavigationView navigation) {
    super(_bindingComponent, _root, 0);
    this.navigation = navigation;
  }

  public abstract void setVm(MainViewModel vm);
}
