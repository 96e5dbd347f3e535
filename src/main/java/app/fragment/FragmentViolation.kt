package app.fragment

import androidx.fragment.app.Fragment

/**
 * Base class for the violations raised for a fragment; the violating fragment is kept in [fragment].
 */
abstract class FragmentViolation(violatingFragment: Fragment, message: String?) :
    RuntimeException(message) {
    /**
     * Exposed as a plain Java field, so Java callers read it directly without a getter.
     */
    @JvmField
    val fragment: Fragment = violatingFragment
}
