/*
 * Maps layouts to their binding classes in both directions: getDataBinder takes a layout id and a
 * root view and builds the binding only when the view's tag names that same layout with the "_0"
 * suffix, and getLayoutId turns such a tag back into the layout id. The two methods must list the
 * same fourteen layouts with the same tag strings, or a layout found by one is unknown to the
 * other. Binding class names do not follow the layout names, e.g. fragment_add_food builds
 * ComposeHostBindingImpl, so renaming either side means editing both methods.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.BottomNavBindingImpl;
import app.databinding.CalendarScreenBindingImpl;
import app.databinding.MonthPickerBinding;
import app.databinding.LegendBindingImpl;
import app.databinding.TextTripleBindingImpl;
import app.databinding.ItemTrackerBinding;

import com.calbevan.startsolids.R;

/**
 * The mapper the data-binding build step generates: DataBindingUtil finds each layout's binding
 * class through it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * An untagged root view throws; a tag or id matching no branch, or an id paired with another
   * layout's tag, gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each branch needs the id and the exact tag together; e.g. fragment_calendar with tag
    // "layout/fragment_calendar_0" builds CalendarScreenBindingImpl, while the same id with
    // "layout/fragment_calendar_1" falls through to null.
    if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(tag)) {
      return new BottomNavBindingImpl(view, component);
    }
    if (layoutId == R.layout.fragment_calendar && "layout/fragment_calendar_0".equals(tag)) {
      return new CalendarScreenBindingImpl(view, component);
    }
    if (layoutId == R.layout.fragment_add_update_sleep && "layout/fragment_add_update_sleep_0".equals(tag)) {
      // fragment_add_update_sleep builds LikeControlsBinding itself, not an Impl class.
      return new app.databinding.LikeControlsBinding(view, component);
    }
    if (layoutId == R.layout.view_month_year_selection && "layout/view_month_year_selection_0".equals(tag)) {
      return new MonthPickerBinding(view, component);
    }
    if (layoutId == R.layout.view_days_horizontal && "layout/view_days_horizontal_0".equals(tag)) {
      return new LegendBindingImpl(view, component);
    }
    if (layoutId == R.layout.view_calendar_description && "layout/view_calendar_description_0".equals(tag)) {
      return new TextTripleBindingImpl(view, component);
    }
    if (layoutId == R.layout.item_event_history && "layout/item_event_history_0".equals(tag)) {
      return new ItemTrackerBinding(view, component);
    }
    if (layoutId == R.layout.fragment_food_search && "layout/fragment_food_search_0".equals(tag)) {
      return new app.databinding.FoodSearchBindingImpl(view, component);
    }
    if (layoutId == R.layout.fragment_add_food && "layout/fragment_add_food_0".equals(tag)) {
      return new app.databinding.ComposeHostBindingImpl(view, component);
    }
    if (layoutId == R.layout.compose_common && "layout/compose_common_0".equals(tag)) {
      return new app.databinding.ComposeViewBindingImpl(view, component);
    }
    if (layoutId == R.layout.fragment_profile && "layout/fragment_profile_0".equals(tag)) {
      return new app.databinding.ProfileBindingImpl(view, component);
    }
    // FoodDetailBindingImpl takes the view first and the component second, as every constructor
    // here does.
    if (layoutId == R.layout.fragment_food_detail && "layout/fragment_food_detail_0".equals(tag)) {
      return new app.databinding.FoodDetailBindingImpl(view, component);
    }
    if (layoutId == R.layout.common_food_detail_single_string && "layout/common_food_detail_single_string_0".equals(tag)) {
      return new app.databinding.TwoTextBindingImpl(view, component);
    }
    if (layoutId == R.layout.calendar_day && "layout/calendar_day_0".equals(tag)) {
      return new app.databinding.ThreeCardBindingImpl(view, component);
    }
    return null;
  }

  /**
   * Layouts are mapped only by a single root view; the multi-view form always returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Looks up by tag alone; 0, which no layout resource id uses, means the tag is unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_main_0".equals(tag)) {
      return R.layout.activity_main;
    }
    if ("layout/fragment_calendar_0".equals(tag)) {
      return R.layout.fragment_calendar;
    }
    if ("layout/fragment_add_update_sleep_0".equals(tag)) {
      return R.layout.fragment_add_update_sleep;
    }
    if ("layout/view_month_year_selection_0".equals(tag)) {
      return R.layout.view_month_year_selection;
    }
    if ("layout/view_days_horizontal_0".equals(tag)) {
      return R.layout.view_days_horizontal;
    }
    if ("layout/view_calendar_description_0".equals(tag)) {
      return R.layout.view_calendar_description;
    }
    if ("layout/item_event_history_0".equals(tag)) {
      return R.layout.item_event_history;
    }
    if ("layout/fragment_food_search_0".equals(tag)) {
      return R.layout.fragment_food_search;
    }
    if ("layout/fragment_add_food_0".equals(tag)) {
      return R.layout.fragment_add_food;
    }
    if ("layout/compose_common_0".equals(tag)) {
      return R.layout.compose_common;
    }
    if ("layout/fragment_profile_0".equals(tag)) {
      return R.layout.fragment_profile;
    }
    if ("layout/fragment_food_detail_0".equals(tag)) {
      return R.layout.fragment_food_detail;
    }
    if ("layout/common_food_detail_single_string_0".equals(tag)) {
      return R.layout.common_food_detail_single_string;
    }
    if ("layout/calendar_day_0".equals(tag)) {
      return R.layout.calendar_day;
    }
    return 0;
  }

  /**
   * No binding variable ids are named here; this always returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
