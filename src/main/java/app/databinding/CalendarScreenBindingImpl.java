/*
 * Keeps the calendar screen's views in step with a CalendarViewModel and sends FAB taps to it.
 * setViewModel and LiveData change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of those bits, reads the title LiveData and the
 * descriptions as the bits require, pushes them into the month and year include and the
 * description include, and runs all three included bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each reach down into the includes, so the four bindings
 * behave as one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kizitonwose.calendar.view.CalendarView;
import com.calbevan.startsolids.R;
import com.calbevan.startsolids.scene.calendar.CalendarViewModel;

import app.base.BaseAndroidViewModel;
import app.ui.nav.ActionToAddFoodFragment;
import app.ui.nav.TextDescriptions;
import app.ui.listener.PositionClickListener;

public final class CalendarScreenBindingImpl extends CalendarScreenBinding implements PositionClickListener.OnPositionClickedListener {

    public static final IncludedLayouts CALENDAR_INCLUDES;
    public static final SparseIntArray CALENDAR_VIEWS;

    static {
        // Sized to the 11 binding slots; setIncludes records that the three includes sit inside
        // the view in slot 1 and land in slots 3, 4 and 5, in the order of the layout names and
        // ids beside them.
        CALENDAR_INCLUDES = new IncludedLayouts(11);
        String[] layouts = {"view_month_year_selection", "view_days_horizontal", "view_calendar_description"};
        int[] indexes = {3, 4, 5};
        int[] layoutIds = {R.layout.view_month_year_selection, R.layout.view_days_horizontal, R.layout.view_calendar_description};
        CALENDAR_INCLUDES.setIncludes(1, layouts, indexes, layoutIds);
        // Maps layout ids to slots 6 to 10; of these, slots 8, 9 and 10 are handed to the
        // superclass as the calendar, the checklist link and the tracker list.
        CALENDAR_VIEWS = new SparseIntArray();
        CALENDAR_VIEWS.put(R.id.scrollView, 6);
        CALENDAR_VIEWS.put(R.id.card_view, 7);
        CALENDAR_VIEWS.put(R.id.calendarTraining, 8);
        CALENDAR_VIEWS.put(R.id.checklist_link, 9);
        CALENDAR_VIEWS.put(R.id.recyclerViewTracker, 10);
    }

    /**
     * Built with this binding and id 1; onPositionClicked ignores the id, so every FAB tap takes
     * the same path.
     */
    public final PositionClickListener mCallbackFab;
    /**
     * Bits 1, 2 and 4 mark the description, month and year, and days includes as changed, 8 the
     * title LiveData, 16 a new view model and 32 a full rebind. Every bit is set until
     * invalidateAll at the end of the constructor replaces the value with 32.
     */
    public long mDirtyFlags = -1L;

    public CalendarScreenBindingImpl(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // mapBindings fills an 11-slot array from the include and id tables above: slot 0 is the
        // root coordinator, slot 1 the LinearLayout that holds the includes and slot 2 the FAB.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, CALENDAR_INCLUDES, CALENDAR_VIEWS));
    }

    private CalendarScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FloatingActionButton) bindings[2],
                (CalendarView) bindings[8],
                (TextView) bindings[9],
                (LinearLayoutBinding) bindings[4],
                (CoordinatorLayout) bindings[0],
                (SpinnerBinding) bindings[3],
                (RecyclerView) bindings[10],
                (TextTripleBinding) bindings[5]);
        // Clears the tags that mapBindings used to find these views; the root is instead tagged
        // with this binding under R.id.dataBinding, which is how the binding is looked up from its
        // view.
        this.fab.setTag(null);
        // Registering each include as a contained binding sends its rebind requests through this
        // binding.
        setContainedBinding(this.daysInclude);
        this.coordinatorLayout.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setContainedBinding(this.monthYearInclude);
        setContainedBinding(this.descriptionInclude);
        root.setTag(R.id.dataBinding, this);
        // Must be assigned before invalidateAll schedules the first pass, because that pass
        // attaches it to the FAB.
        this.mCallbackFab = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Executes pending data bindings.
     */
    @Override
    public final void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives while this pass runs
        // sets fresh bits and earns another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        TextDescriptions descriptions = null;
        LiveData<String> monthYearText = null;
        java.lang.String monthYearValue = null;

        // 56 is 8, 16 and 32, so the title is read again when its LiveData changed, when the view
        // model changed or when everything is rebound. For example, a title change alone gives 8:
        // 8 & 56 re-reads the text, while 8 & 48 is 0 and the descriptions stay as they are.
        if ((dirtyFlags & 56) != 0) {
            // read ViewModel state
            if ((dirtyFlags & 48) != 0) {
                if (calendarViewModel != null) {
                    descriptions = calendarViewModel.getDescriptions();
                }
            }

            // setup live data
            if (calendarViewModel != null) {
                // With no view model, monthYearText stays null, the registration below drops any
                // earlier observer and the month and year text is set to null.
                monthYearText = calendarViewModel.getTitle();
            }
            // Observes the title in slot 3, so a new value reaches onFieldChange with slot 3 and
            // sets bit 8. LiveData is only observed once a lifecycle owner has been set through
            // setLifecycleOwner.
            updateLiveDataRegistration(3, monthYearText);

            // read the month and year text
            monthYearValue = monthYearText != null ? monthYearText.getValue() : null;
        }

        // setup FAB click listener
        if ((dirtyFlags & 32) != 0) {
            // Attached only on a full rebind (bit 32), because the listener object never changes
            // and the view model is read at tap time.
            this.fab.setOnClickListener(mCallbackFab);
        }

        // On a new view model or a full rebind, the view model and its descriptions, either of
        // which may be null, are handed to the two includes.
        if ((dirtyFlags & 48) != 0) {
            this.monthYearInclude.setState(calendarViewModel);
            this.descriptionInclude.setCounts(descriptions);
        }

        // set Text
        if ((dirtyFlags & 56) != 0) {
            this.monthYearInclude.setText(monthYearValue);
        }

        // Runs the pending bindings of the includes now, so the values set on them above reach
        // their views in this same pass.
        ViewDataBinding.executeBindingsOn(this.monthYearInclude);
        ViewDataBinding.executeBindingsOn(this.daysInclude);
        ViewDataBinding.executeBindingsOn(this.descriptionInclude);
    }

    /**
     * @return true if the binding has pending updates executing
     */
    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if this binding has any bit set or any of the three includes has
        // pending bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (monthYearInclude.hasPendingBindings()) {
            return true;
        }
        if (daysInclude.hasPendingBindings()) {
            return true;
        }
        if (descriptionInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks every binding, including the included layouts, dirty and schedules a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them; 32 alone passes both the 56 and the 48
            // checks in executeBindings, so every value is read again.
            mDirtyFlags = 32L;
        }
        monthYearInclude.invalidateAll();
        daysInclude.invalidateAll();
        descriptionInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Marks the matching dirty flag when an observed field changes.
     */
    @Override
    public final boolean onFieldChange(int obj, Object var, int fieldId) {
        // obj is the local field slot: 0 to 2 for the includes and 3 for the title LiveData
        // registered in executeBindings; any other slot reports no change.
        switch (obj) {
            case 0:
                return onChangeDescriptionInclude((TextTripleBinding) var, fieldId);
            case 1:
                return onChangeMonthYearInclude((SpinnerBinding) var, fieldId);
            case 2:
                return onChangeDaysInclude((LinearLayoutBinding) var, fieldId);
            case 3:
                return onChangeViewModelMonthYearText((LiveData<String>) var, fieldId);
        }
        return false;
    }

    private boolean onChangeDescriptionInclude(TextTripleBinding obj, int i) {
        // Only field id 0 counts as a change; any other id returns false and sets no bit.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeMonthYearInclude(SpinnerBinding obj, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeDaysInclude(LinearLayoutBinding obj, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelMonthYearText(LiveData<String> var, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each include as well as to this binding.
        super.setLifecycleOwner(lifecycleOwner);
        monthYearInclude.setLifecycleOwner(lifecycleOwner);
        daysInclude.setLifecycleOwner(lifecycleOwner);
        descriptionInclude.setLifecycleOwner(lifecycleOwner);
    }

    /** The screen's one variable is its view model. */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // The id is not checked; a non-null value that is not a BaseAndroidViewModel fails the
        // cast with ClassCastException.
        return setViewModel((BaseAndroidViewModel) variable);
    }

    @Override
    public final boolean setViewModel(@Nullable BaseAndroidViewModel viewModel) {
        // A BaseAndroidViewModel that is not a CalendarViewModel throws ClassCastException here;
        // null is accepted, and the next pass then pushes null into the includes and the title.
        this.calendarViewModel = (CalendarViewModel) viewModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        // Uses property id 8, the same id that the other setViewModel methods in this package
        // notify.
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }

    @Override
    public final void onPositionClicked(final int sourceId) {
        BaseAndroidViewModel vm = calendarViewModel;
        if (vm != null) {
            // With no view model bound the tap does nothing; otherwise the add-food navigation
            // action is posted to the view model, whatever the sourceId.
            vm.postActionDirection(new ActionToAddFoodFragment());
        }
    }
}
