/*
 * Base view model for screens that pick a date, a time and a liked, disliked or allergic group;
 * subclasses supply the LiveData each of these is displayed through. The picked date and time live
 * together in selectedDateTime. A date pick keeps the current hour and minute, and a time pick
 * keeps the current date. Each pick rewrites only its own display field's text. Group buttons are
 * mapped to a LikeStatus in groupType.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel
import app.model.LikeStatus
import dialog.DatePickerDialogFragment
import uimodel.InputField
import plan.ItemColor
import plan.PlanData
import app.util.SingleUseValue
import util.AppUtils
import com.calbevan.startsolids.R
import foodsearch.ui.ButtonType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Calendar
import ui.theme.Colors

abstract class DateSelectionViewModel(application: Application, logEventUseCase: EventLogger) : BaseAndroidViewModel(application, logEventUseCase), DatePickerDialogFragment.Listener {
    abstract fun getDateDisplay(): MutableLiveData<InputField>

    abstract fun getTimeDisplay(): MutableLiveData<InputField>

    abstract fun getGroupTypeState(): MutableLiveData<ButtonType>

    val groupType = MutableLiveData<LikeStatus>()
    val dateRange = MutableLiveData<SingleUseValue<Pair<Long, Long>>>()
    val timeRange = MutableLiveData<SingleUseValue<Pair<Int, Int>>>()
    val dateLayout: String = ""
    /**
     * Starts at now, so the first pick combines with the current time or date. The pickers use !!,
     * so setting this to null makes them throw.
     */
    var selectedDateTime: LocalDateTime? = LocalDateTime.now()
    /**
     * Three choices in liked, disliked, allergic order, each pairing a string resource with a
     * solid colour.
     */
    val choices: Triple<PlanData, PlanData, PlanData> = Triple(
        PlanData(
            R.string.liked,
            ItemColor.Solid(Colors.liked),
        ),
        PlanData(
            R.string.disliked,
            ItemColor.Solid(Colors.disliked),
        ),
        PlanData(
            R.string.allergic,
            ItemColor.Solid(Colors.allergic),
        ),
    )

    /**
     * Hour and minute come from selectedDateTime. For example, a stored time of 14:30 plus a
     * picked date gives that date at 14:30. If the display has no value, copy is skipped and the
     * text stays unset, but selectedDateTime still changes.
     */
    override fun onDateSelected(date: LocalDate) {
        date.atTime(selectedDateTime!!.hour, selectedDateTime!!.minute)?.let { time ->
            selectedDateTime = time
            getDateDisplay().value = getDateDisplay().value?.copy(text = AppUtils.formatDateTime(time, "dd LLLL yyyy"))
        }
    }

    fun selectGroupType(buttonGroupType: ButtonType) {
        // LiveData setValue notifies observers at once, so the button state is published before
        // groupType.
        getGroupTypeState().value = buttonGroupType
        // This when has no else, so a new ButtonType value fails to compile until it is mapped.
        // UNDEFINED (nothing picked) counts as INVALID, which saving rejects.
        groupType.value =
            when (buttonGroupType) {
                ButtonType.LIKED -> LikeStatus.LIKED
                ButtonType.DISLIKED -> LikeStatus.DISLIKED
                ButtonType.ALLERGIC -> LikeStatus.ALLERGIC
                ButtonType.INVALID, ButtonType.UNDEFINED -> LikeStatus.INVALID
            }
    }

    // Emits the range from now back to one year ago
    fun loadDateRange() {
        val range =
            if (dateLayout == resolveString(R.string.holder_date_layout)) {
                System.currentTimeMillis() to Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
            } else {
                System.currentTimeMillis() to Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
            }
        dateRange.value = SingleUseValue(range)
    }

    fun selectTime(
        hour: Int,
        minute: Int,
    ) {
        // The date part is kept. LocalTime.of throws DateTimeException when hour is outside 0 to
        // 23 or minute is outside 0 to 59. For example, 9 and 5 show as 09:05.
        LocalDateTime.of(selectedDateTime!!.toLocalDate(), LocalTime.of(hour, minute))?.let { time ->
            selectedDateTime = time
            getTimeDisplay().value = getTimeDisplay().value?.copy(text = AppUtils.formatDateTime(time, "HH:mm"))
        }
    }
}
