/*
 * Declares the calendar screen's bound views and its nullable CalendarViewModel, and leaves
 * setViewModel to CalendarScreenBindingImpl. The constructor only stores the views it is given.
 * The three include fields are child bindings for the layouts view_month_year_selection,
 * view_days_horizontal and view_calendar_description. The super call passes 4 as the count of
 * observed local fields, which matches the four slots that onFieldChange in the implementation
 * handles.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kizitonwose.calendar.view.CalendarView;
import com.calbevan.startsolids.scene.calendar.CalendarViewModel;

import app.base.BaseAndroidViewModel;

public abstract class CalendarScreenBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final CalendarView calendarView;
    public final TextView checklistLink;
    public final LinearLayoutBinding daysInclude;
    public final CoordinatorLayout coordinatorLayout;
    public final SpinnerBinding monthYearInclude;
    public final RecyclerView recyclerViewTracker;
    public final TextTripleBinding descriptionInclude;
    /**
     * Null until a view model is bound; executeBindings and the FAB tap handler in the
     * implementation both check for null before reading it.
     */
    @Nullable
    public CalendarViewModel calendarViewModel;

    public CalendarScreenBinding(Object obj, View view, FloatingActionButton floatingActionButton, CalendarView calendar, TextView textView, LinearLayoutBinding daysInclude, CoordinatorLayout coordinator, SpinnerBinding monthYearInclude, RecyclerView recyclerView, TextTripleBinding descriptionInclude) {
        super(obj, view, 4);
        this.fab = floatingActionButton;
        this.calendarView = calendar;
        this.checklistLink = textView;
        this.daysInclude = daysInclude;
        this.coordinatorLayout = coordinator;
        this.monthYearInclude = monthYearInclude;
        this.recyclerViewTracker = recyclerView;
        this.descriptionInclude = descriptionInclude;
    }

    /** Binds the screen's view model (a CalendarViewModel). */
    public abstract boolean setViewModel(@Nullable BaseAndroidViewModel viewModel);
}
