/*
 * A no-argument callback whose invoke returns at once, so calling it any number of times has no
 * effect.
 */
package updatesleep

import com.calbevan.startsolids.scene.sleep.updateSleep.UpdateSleepViewModel

/**
 * Success callback of updating a sleep event. Nothing more is done here: the view model leaves the
 * screen (finish()) once the save returns.
 */
class UpdateSleepSuccessHandler(private val vm: UpdateSleepViewModel) : () -> Unit {
    override fun invoke() {
    }
}
