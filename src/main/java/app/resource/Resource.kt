/*
 * Models request state in three subclasses: only Success carries data, only Error carries a
 * message, and out T keeps them covariant.
 */
package app.resource

/**
 * The state of a long-running request as a flow emits it: Loading first, then Success with the
 * result or Error with a message (see app.data.firebase.UserInfoUpdateLambda).
 */
sealed class Resource<out T> {
    class Loading<out T> : Resource<T>()

    class Success<out T>(val data: T) : Resource<T>()

    class Error<out T>(val message: String) : Resource<T>()
}
