/*
 * Two-case result type in which Left holds an L and Right holds an R, and callers branch on the
 * case they get. Both handle and fold call exactly one callback, and neither returns that
 * callback's result. Left and Right compare and hash by their single value.
 */
package app.result

public sealed class Either<out L, out R> {
    // Runs onLeft with the left value, or onRight without the right value
    public fun handle(onRight: () -> Any?, onLeft: (L) -> Any?) {
        when (this) {
            is Left -> onLeft(this.a)
            is Right -> onRight()
        }
    }

    /**
     * Unlike handle, this passes the right value on; whatever fnL or fnR returns is discarded, so
     * fold is only useful for side effects.
     */
    public fun fold(fnL: (L) -> Any?, fnR: (R) -> Any?) {
        when (this) {
            is Left -> fnL(this.a)
            is Right -> fnR(this.b)
        }
    }

    public class Left<out L>(
        public val a: L
    ) : Either<L, Nothing>() {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A Left never equals a Right, even when both hold the same value.
            if (other !is Either.Left<*>) return false
            if (
                (this.a != other.a)
            ) return false
            return true
        }

        public override fun hashCode(): Int {
            // A null value hashes to 0, which keeps it consistent with equals, where two null
            // values compare equal.
            return (this.a?.hashCode() ?: 0)
        }

        public override fun toString(): String {
            return "Left(a=" + this.a + ")"
        }
    }

    public class Right<out R>(
        public val b: R
    ) : Either<Nothing, R>() {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Either.Right<*>) return false
            if (
                (this.b != other.b)
            ) return false
            return true
        }

        public override fun hashCode(): Int {
            return (this.b?.hashCode() ?: 0)
        }

        public override fun toString(): String {
            return "Right(b=" + this.b + ")"
        }
    }
}
