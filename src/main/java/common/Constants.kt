/*
 * An object of compile-time constants; its one member is a request code.
 */
package common

object Constants {
    /** Request code of the Google sign-in result that MainActivity handles. */
    const val REQUEST_CODE = 1801
}
