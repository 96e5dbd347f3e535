package app.data.firebase

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import fn.a_2
import gb.d_2
import gb.l_2
import hb.n0_2
import hb.t0_2
import kotlinx.coroutines.tasks.await

class AuthRemoteDataSource(private val firAuth: FirebaseAuth) : ye.a_2() {
    /**
     * Any exception gives a null result instead of propagating, so callers must handle a missing
     * user.
     */
    suspend fun signInAnonymously() : l_2 ? = try {
        val currentUser = firAuth.f
        // A current user for which K() is true is reused without a new sign-in request.
        val user = (if (currentUser != null && currentUser.K()) {
            val anonymousUser = firAuth.f as t0_2
            anonymousUser.u = false
            Tasks.forResult(n0_2(anonymousUser))
        } else {
            firAuth.e.zza(firAuth.a, firAuth.c_2(), firAuth.i)
        }).await() as d_2
        a_2.a("signInAnonymously:success")
        user.D()
    }catch (e: Exception){
        kb.f_2.a().b(e)
        a_2.a("signInAnonymously:failure  $e.exception")
        null
    }
}
