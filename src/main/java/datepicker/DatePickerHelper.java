/*
 * Keeps the range bounds in fields that outlive one opening, so bounds set for one show() stay
 * until they are overwritten; the update-poop fragment sets both before every show. Each show()
 * builds a new platform DatePickerDialog and forwards the picked date to the listener as a
 * LocalDate.
 */
package datepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.time.LocalDate;

import dialog.DatePickerDialogFragment;

/**
 * Opens a date picker limited to [minDate, maxDate] (epoch millis, 0 for no limit) at the given
 * date, or at the latest allowed day (today without a limit); the picked date goes to the listener
 * (the screen's view model).
 */
public final class DatePickerHelper {
    private final Context context;
    private long minDate;
    private long maxDate;

    public DatePickerHelper(Context context) {
        this.context = context;
    }

    public long getMinDate() {
        return minDate;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public long getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    /** One bound of the range (the update-food screen's form): the two bounds may come in either order. */
    public void setStartInMillis(long millis) {
        minDate = millis;
    }

    /** The other bound of the range. */
    public void setEndInMillis(long millis) {
        maxDate = millis;
    }

    /** Shows the picker over the days between the two bounds, whichever is the later. */
    public void showBetweenBounds(DatePickerDialogFragment.Listener listener, LocalDate date) {
        long first = minDate;
        // first holds the old minDate, because minDate is overwritten before maxDate is computed.
        // Bounds 500 and 100 become minDate 100 and maxDate 500, and that order stays stored for
        // later calls.
        minDate = Math.min(first, maxDate);
        maxDate = Math.max(first, maxDate);
        show(listener, date);
    }

    public void show(DatePickerDialogFragment.Listener listener, LocalDate date) {
        LocalDate start = date != null ? date
                : maxDate != 0 ? util.AppUtils.INSTANCE.toLocalDate(maxDate) : LocalDate.now();
        // The dialog's months are 0-based: LocalDate month 3 goes in as 2, and a picked month 2
        // comes back as month 3.
        DatePickerDialog dialog = new DatePickerDialog(context,
                (view, year, month, day) -> listener.onDateSelected(LocalDate.of(year, month + 1, day)),
                start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        // A bound of 0 is skipped, leaving the dialog's own limit on that side.
        if (minDate != 0) dialog.getDatePicker().setMinDate(minDate);
        if (maxDate != 0) dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();
    }
}
