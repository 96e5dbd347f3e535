package app.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentContainerViolation : FragmentViolation {
    // An error code of 1 reports a container that is not a FragmentContainerView,
    // any other code reports the use of a <fragment> tag.
    constructor(fragment: Fragment, container: ViewGroup?, errorCode: Int) : super(
        fragment,
        when (errorCode) {
            1 ->
                "Attempting to add fragment $fragment to container $container which is not a " +
                        "FragmentContainerView"
            else ->
                "Attempting to use <fragment> tag to add fragment $fragment to container $container"
        }
    )

    /**
     * Passes the message through unchanged, with no error code to map.
     */
    constructor(fragment: Fragment, message: String?) : super(fragment, message)
}
