/*
 * Body of a flow that saves the signed-in user's baby name, parent name and baby birth date and
 * reports progress as Resource values: Loading first, then Success once the write finishes.
 * Failures are not emitted here; they leave as exceptions, so the flow needs a catch step to turn
 * them into an Error.
 */
package app.data.firebase

import app.resource.Resource
import com.google.firebase.auth.FirebaseUser
import com.calbevan.startsolids.data.model.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

internal class UserInfoUpdateLambda(
    private val dataSource: UserRemoteDataSource,
    private val user: @JvmSuppressWildcards User
) : suspend (FlowCollector<Resource<Unit>>) -> Unit {
    override suspend fun invoke(
        `$this$flow`: FlowCollector<Resource<Unit>>
    ) {
        `$this$flow`.emit(Resource.Loading())
        // Throws before any write when nobody is signed in, so Loading may be the only value
        // emitted.
        val currentUser: FirebaseUser = dataSource.firAuth.currentUser!!
        // The document is keyed by the auth uid; only these three fields change, and other fields
        // in it are left as they are.
        dataSource.users.document(currentUser.uid)
            .update(
                mapOf(
                    "babyName" to user.babyName,
                    "parentName" to user.parentName,
                    "babyBirthDate" to user.babyBirthDate
                )
            ).await()
        // Success is emitted once the write has completed; a failed write throws here instead.
        `$this$flow`.emit(Resource.Success(Unit))
    }
}
