/*
 * Keeps a month spinner and two arrow buttons in step with a CalendarActions state and a text
 * value. Each setter ORs a bit into dirtyFlags and requests a rebind. executeBindings then reads
 * and clears those bits under the lock and applies only the parts they mark. Bit 4, set by
 * invalidateAll in the constructor, fills the spinner and wires the buttons. Bit 2 installs the
 * item-selected listener, and bit 1 moves the selection to the label equal to the text. Button
 * clicks return through onPositionClicked with id 1 or 2, which calls nextMonth or previousMonth
 * on the current state.
 */
package app.databinding

import ui.binding.ItemSelectedListener
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.calbevan.startsolids.R
import app.ui.listener.PositionClickListener
import app.ui.listener.PositionClickListener.OnPositionClickedListener
import com.calbevan.startsolids.scene.calendar.CalendarActions
import androidx.databinding.DataBindingComponent
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

class MonthPickerBinding : SpinnerBinding, OnPositionClickedListener {

    /**
     * Pending-update bits: 1 is text, 2 is state, 4 is a full rebuild. It starts at -1 (all bits
     * set) until invalidateAll in the constructor replaces it with 4.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val nextMonthListener: PositionClickListener
    @JvmField
    val prevMonthListener: PositionClickListener


    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        bindingComponent,
        view,
        bindings[1] as AppCompatSpinner,
        bindings[3] as AppCompatImageButton,
        bindings[2] as AppCompatImageButton
    ) {
        spinner.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        leftButton.setTag(null)
        rightButton.setTag(null)
        view.setTag(R.id.dataBinding, this)

        // These ids are what onPositionClicked switches on: 1 means next month and goes to the
        // right button, 2 means previous month and goes to the left button.
        nextMonthListener = PositionClickListener(this, 1)
        prevMonthListener = PositionClickListener(this, 2)

        invalidateAll()
    }

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 4, null, null)
    )


    /**
     * mState is read at click time, so a click before setState, or with a null state, does
     * nothing.
     */
    override fun onPositionClicked(position: Int) {
        when (position) {
            1 -> {
                val state = this.mState
                state?.nextMonth()
            }
            2 -> {
                val state = this.mState
                state?.previousMonth()
            }
        }

    }

    override fun executeBindings() {
        var dirty = 0L
        // The flags are read and cleared under the same lock the setters use, so a bit set while
        // this method runs survives for the next pass.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val localText = this.mText

        val localState = this.mState
        // Mask 5 is text (1) or rebuild (4). A rebuild installs a new adapter, so the selection
        // has to be reapplied from mText as well.
        val textDirty = 5L and dirty

        // Mask 6 is a new state (2) or a rebuild (4).
        if (6L and dirty != 0L) {
            spinner.onItemSelectedListener = ItemSelectedListener(localState)
        }
        if (dirty and 4L != 0L) {
            // The labels depend on the default locale and on the clock at rebuild time, so they
            // are refreshed only when bit 4 is set again.
            val formatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
            val currentMonth = YearMonth.now()
            val currentMonthFormatted = currentMonth.format(formatter)

            val months = mutableListOf<String>()

            months.add(currentMonthFormatted)
            // Values 1 through 10 add ten earlier months after the current one, giving 11 entries,
            // newest first. For example, position 3 holds the month three before the current one.
            for (i in 1 until 11) {
                val pastMonth = currentMonth.minusMonths(i.toLong())
                months.add(pastMonth.format(formatter))
            }
            spinner.adapter = ArrayAdapter<String>(spinner.context, R.layout.support_simple_spinner_dropdown_item, months)
            spinner.setSelection(0)

            leftButton.setOnClickListener(prevMonthListener)
            rightButton.setOnClickListener(nextMonthListener)
        }
        if (textDirty != 0L) {
            if (localText != null) {
                @Suppress("UNCHECKED_CAST")
                val index = (spinner.adapter as ArrayAdapter<String>).getPosition(localText)
                spinner.setSelection(index)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns the flags instead of ORing them, so pending text and state bits are
            // replaced. Bit 4 still covers both, because masks 5 and 6 each include it.
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }


    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun setState(monthNavigator: CalendarActions?) {
        this.mState = monthNavigator
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun setText(text: String?) {
        this.mText = text
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

}
