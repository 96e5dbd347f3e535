/*
 * A singleton function that takes a String and does nothing.
 */
package app.auth

object StringArgLambda : (String) -> Unit {
    override fun invoke(u: String) {
    }
}
