package app.ui.nav

import android.view.View
import app.events.FoodEvent2
import app.events.CustomFoodEvent
import app.events.PoopEvent2
import com.google.android.material.timepicker.MaterialTimePicker
import com.calbevan.startsolids.scene.sleep.updateSleep.UpdateSleepFragment
import com.calbevan.startsolids.scene.sleep.updateSleep.UpdateSleepViewModel
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * clickType decides the expected types. 0, 1 and 2 need a TrackerAdapter owner with a FoodEvent2,
 * CustomFoodEvent or PoopEvent2 argument. Any other value needs a MaterialTimePicker and an
 * UpdateSleepFragment. A mismatch throws ClassCastException.
 */
class ClickActionListener(private val clickType: Int, private val owner: Any?, private val argument: Any?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> (owner as TrackerAdapter)
                .trackerItemClickListener.onItemClicked(argument as FoodEvent2)

            1 -> (owner as TrackerAdapter)
                .trackerItemClickListener.onItemClicked(argument as CustomFoodEvent)

            2 ->
                (owner as TrackerAdapter)
                    .trackerItemClickListener.onItemClicked(argument as PoopEvent2)

            else -> {
                val materialTimePicker = owner as MaterialTimePicker
                val fragment = argument as UpdateSleepFragment

                val newDateTime =
                    LocalTime.of(
                        materialTimePicker.hour,
                        materialTimePicker.minute
                    )

                val viewModel = fragment.viewModel as UpdateSleepViewModel
                // Keeps the selected date and replaces only the time. For example, picker 14 and
                // 30 give that date at 14:30. This throws if selectedDateTime is null.
                viewModel.updateDateTime(
                    LocalDateTime.of(
                        viewModel.selectedDateTime!!.toLocalDate(),
                        newDateTime
                    )
                )
            }
        }
    }
}
