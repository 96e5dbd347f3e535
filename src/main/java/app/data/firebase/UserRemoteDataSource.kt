/*
 * Reads and writes the signed-in user's document in the users collection, keyed by the current
 * auth user's uid. Each suspending method issues one Firestore operation and awaits it. Any
 * exception is recorded to Crashlytics and rethrown as a MessageNetworkException carrying the
 * original message. The update methods write one onboarding field together with a matching
 * completedOnBoarding value, so each step also moves the stored progress marker. With no signed-in
 * user, the currentUser!! inside each try throws and surfaces as the same wrapped exception.
 */
package app.data.firebase

import app.data.base.BaseDataSource
import app.util.NetworkException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.calbevan.startsolids.data.model.User
import enums.OnBoardingStatus
import util.AppUtils
import java.time.LocalDateTime
import kotlinx.coroutines.tasks.await

class UserRemoteDataSource(
    internal val users: CollectionReference,
    internal val firAuth: FirebaseAuth,
) : BaseDataSource() {

    suspend fun completeOnBoardingStatus(completedOnBoarding: OnBoardingStatus?) {
        val status = mutableMapOf<String, Any>(
            "onBoardingFinished" to true
        ).apply {
            // When completedOnBoarding is null, only onBoardingFinished is written, so any stored
            // completedOnBoarding value is left unchanged.
            completedOnBoarding?.let {
                put("completedOnBoarding", it)
            }
        }

        try {
            // Firestore update, unlike set, fails when the document does not exist yet, so this
            // and the other update calls rely on a document that createUser's set has already
            // created.
            users.document(firAuth.currentUser!!.uid).update(status).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }

    suspend fun createUser(user: User) {
        try {
            // set writes the whole User object as the document, replacing any fields already
            // stored there.
            users.document(firAuth.currentUser!!.uid).set(user).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }

    suspend fun getUser(): User {
        try {
            val document = users.document(firAuth.currentUser!!.uid)
                .get()
                .await()
            // toObject returns null for a missing document; the !! turns that into an exception,
            // which the catch wraps like any network failure.
            val user = document.toObject(User::class.java)!!
            return user
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }

    suspend fun updateBabyName(babyName: String) {
        try {
            users.document(firAuth.currentUser!!.uid).update(
                mapOf(
                    "babyName" to babyName,
                    "completedOnBoarding" to OnBoardingStatus.BABY_NAME
                )
            ).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }

    suspend fun updateBirthDate(birthDate: Long) {
        try {
            users.document(firAuth.currentUser!!.uid).update(
                mapOf(
                    "babyBirthDate" to birthDate,
                    "completedOnBoarding" to OnBoardingStatus.BABY_BIRTH_DATE
                )
            ).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }

    suspend fun updateReason(reason: Map<String, Boolean>) {
        try {
            users.document(firAuth.currentUser!!.uid).update(
                mapOf(
                    "usage_reason" to reason,
                    "completedOnBoarding" to OnBoardingStatus.WELCOME
                )
            ).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }

    suspend fun updateSupplement(supplement: Map<String, Boolean>) {
        try {
            users.document(firAuth.currentUser!!.uid).update(
                mapOf(
                    "supplement" to supplement,
                    "completedOnBoarding" to OnBoardingStatus.SUPPLEMENT
                )
            ).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }

    suspend fun updateTermsAndApproval() {
        try {
            // Only a reference is built here; nothing is read before the update.
            val document = users.document(firAuth.currentUser!!.uid)
            val time = LocalDateTime.now()
            // run brings AppUtils into scope so its toMillis extension applies to the time; the
            // timestamp comes from the device clock at the moment of the call.
            val termsAcceptanceDate = AppUtils.run { time.toMillis() }

            document.update(
                mapOf(
                    "terms_acceptance_date" to termsAcceptanceDate,
                    "completedOnBoarding" to OnBoardingStatus.TERMS_APPROVAL
                )
            ).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }

}
