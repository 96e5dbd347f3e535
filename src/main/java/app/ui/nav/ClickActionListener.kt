package app.ui.nav

import android.view.View
import app.base.BaseFragment
import app.events.FoodEventUIModel
import app.events.CustomFoodEventUIModel
import app.events.PoopEventUIModel
import com.google.android.material.timepicker.MaterialTimePicker
import com.calbevan.startsolids.scene.sleep.updateSleep.UpdateSleepViewModel
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * clickType decides the expected types. 0, 1 and 2 need a TrackerAdapter owner with a
 * FoodEventUIModel, CustomFoodEventUIModel or PoopEventUIModel argument. Any other value needs a
 * MaterialTimePicker and a fragment whose view model is an UpdateSleepViewModel. A mismatch throws ClassCastException.
 */
class ClickActionListener(private val clickType: Int, private val owner: Any?, private val argument: Any?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> (owner as TrackerAdapter)
                .trackerItemClickListener.onItemClicked(argument as FoodEventUIModel)

            1 -> (owner as TrackerAdapter)
                .trackerItemClickListener.onItemClicked(argument as CustomFoodEventUIModel)

            2 ->
                (owner as TrackerAdapter)
                    .trackerItemClickListener.onItemClicked(argument as PoopEventUIModel)

            else -> {
                val materialTimePicker = owner as MaterialTimePicker
                val fragment = argument as BaseFragment<*, *>

                val newDateTime =
                    LocalTime.of(
                        materialTimePicker.hour,
                        materialTimePicker.minute
                    )

                val viewModel = fragment.viewModel as UpdateSleepViewModel
                // Keeps the selected date and replaces only the time. For example, picker 14 and
                // 30 give that date at 14:30. This throws if dateTime is null.
                viewModel.dateTime =
                    LocalDateTime.of(
                        viewModel.dateTime!!.toLocalDate(),
                        newDateTime
                    )
            }
        }
    }
}
