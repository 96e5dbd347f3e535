/*
 * Handles a click by posting, through the calendar fragment's view model, an action-only
 * navigation direction to the checklist destination as new state; it reads nothing from the
 * clicked view.
 */
package app.ui.nav

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.calendar.CalendarFragment
import com.calbevan.startsolids.scene.calendar.CalendarViewModel

class ChecklistNavigationListener(val calendarFragment: CalendarFragment) : View.OnClickListener {
	override fun onClick(view: View) {
		val calendarViewModel: CalendarViewModel = calendarFragment.viewModel
		calendarViewModel.postState(ActionOnlyNavDirections(R.id.action_to_checklist_fragment))
	}
}
