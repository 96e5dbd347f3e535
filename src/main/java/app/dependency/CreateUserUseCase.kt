/*
 * Creates a user remotely: buildUseCase hands the user carried in Params to the data source's
 * createUser and returns Unit.
 */
package app.dependency

import app.data.firebase.UserRemoteDataSource
import com.calbevan.startsolids.data.model.User
import app.util.UseCase

class CreateUserUseCase(private val repository: UserRemoteDataSource) : UseCase<Unit, CreateUserUseCase.Params>() {

    override suspend fun buildUseCase(params: CreateUserUseCase.Params) = repository.createUser(params.user)

    data class Params(val user: User)
}
