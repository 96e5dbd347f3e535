/*
 * Declares the one injection hook for CalendarFragment.
 */
package app.ui.nav;

/** The component is cast to this type in BaseHiltFragment.onAttach, to inject CalendarFragment. */
public interface CalendarFragmentInjector {
  void injectCalendarFragment();
}
