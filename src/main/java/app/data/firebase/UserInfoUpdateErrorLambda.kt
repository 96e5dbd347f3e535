/*
 * Catch handler for a Resource<Unit> flow: it turns any thrown error into one Resource.Error
 * emission built from the error's message.
 */
package app.data.firebase

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoUpdateErrorLambda :
    suspend (FlowCollector<Resource<Unit>>, Throwable) -> Unit {
    override suspend fun invoke(
        `$this$catch`: FlowCollector<Resource<Unit>>,
        t: @JvmSuppressWildcards Throwable
    ) {
        // A throwable with no message is emitted as the text "null", because toString is called on
        // the nullable message.
        `$this$catch`.emit(
            Resource.Error(
                t.message.toString()
            )
        )
    }
}
