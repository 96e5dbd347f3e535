package app.data.firebase

import app.data.base.BaseDataSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class AuthRemoteDataSource(private val firAuth: FirebaseAuth) : BaseDataSource() {
    /**
     * Any exception but cancellation gives a null result instead of propagating, so callers must
     * handle a missing user.
     */
    suspend fun signInAnonymously() : FirebaseUser ? = try {
        val currentUser = firAuth.currentUser
        // A current user that is anonymous is reused without a new sign-in request.
        val user = if (currentUser != null && currentUser.isAnonymous) {
            currentUser
        } else {
            firAuth.signInAnonymously().await().user
        }
        Timber.d("signInAnonymously:success")
        user
    }catch (e: CancellationException){
        throw e
    }catch (e: Exception){
        FirebaseCrashlytics.getInstance().recordException(e)
        Timber.d("signInAnonymously:failure  $e.exception")
        null
    }
}
