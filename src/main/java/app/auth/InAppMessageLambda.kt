/*
 * A singleton function that takes an l_2 value and does nothing.
 */
package app.auth

import gb.l_2

object InAppMessageLambda : (l_2) -> Unit {
    override fun invoke(u: l_2) {
    }
}
