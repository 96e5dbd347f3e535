package app.auth2

/**
 * Accepts any string, including an empty one, and ignores it.
 */
object StringArgLambda : (String) -> Unit {
    override fun invoke(u: String) {
    }
}
