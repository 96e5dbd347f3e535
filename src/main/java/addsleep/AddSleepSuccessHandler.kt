/*
 * The body of invoke is empty, so calling it has no effect; it fills a () -> Unit slot.
 */
package addsleep

import com.calbevan.startsolids.scene.sleep.addSleep.AddSleepViewModel

/**
 * Success callback of adding a sleep event. Nothing more is done here: the view model leaves the
 * screen (finish()) once the save returns.
 */
class AddSleepSuccessHandler(private val vm: AddSleepViewModel) : () -> Unit {
    override fun invoke() {
    }
}
