/*
 * Wraps the data source and one user into a cold Flow whose body is UserInfoUpdateLambda, so
 * nothing runs until the flow is collected.
 */
package app.dependency

import app.data.firebase.UserInfoUpdateErrorLambda
import app.data.firebase.UserInfoUpdateLambda
import app.data.firebase.UserRemoteDataSource
import com.calbevan.startsolids.data.model.User
import app.util.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserFlowUseCase(private val repository: UserRemoteDataSource) : UseCase<Flow<*>, UserFlowUseCase.Params>() {
    /**
     * catch only sees exceptions thrown by the body above it, and flowOn runs that body and catch
     * on Dispatchers.IO while collection stays in the caller's context.
     */
    override suspend fun buildUseCase(params: Params)=
        flow(UserInfoUpdateLambda(repository, params.user))
            .catch(UserInfoUpdateErrorLambda())
            .flowOn(Dispatchers.IO)

    data class Params(val user: User)
}
