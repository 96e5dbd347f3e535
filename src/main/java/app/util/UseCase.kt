/*
 * Base for suspend operations run on the IO dispatcher, wrapping the subclass result as
 * Either.Right and a NetworkException as Either.Left.
 */
package app.util

import app.result.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class UseCase<out Type, in Params> where Type : Any {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    abstract suspend fun buildUseCase(params: Params): Type

    suspend fun run(params: Params): Either<NetworkException, Type> {
        return withContext(dispatcher) {
            // Only NetworkException becomes Left; any other exception propagates out of run.
            try {
                Either.Right(buildUseCase(params))
            } catch (exception: NetworkException) {
                Either.Left(exception)
            }
        }
    }

    object None {
        override fun toString() = "UseCase.None"
    }
}
