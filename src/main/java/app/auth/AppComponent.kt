package app.auth

import account.AccountService
import alerts.NotificationBuilder
import notification.NotificationFactory
import analytics.AnalyticsType
import analytics.CompositeAnalyticsListener
import android.accounts.Account
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.notification.NotificationPoster
import appcontext.ApplicationHelper
import application.AppModule
import cloud.StorageModule
import collections.MapUtils
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.p_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.calbevan.startsolids.R
import com.calbevan.startsolids.internal.localnotification.alarm.AlarmBroadcastReceiver
import common.Constants
import common.Destination
import core.ContextModule
import di.ProviderFactory
import firebase.AuthModule
import firebase.FirestoreModule
import firebase.FirestoreSettingsConfig
import signin.GoogleAuthApi
import storage.UriUtils
import system.SystemServiceModule
import tracking.FirebaseAnalyticsListener
import util.AppUtils
import java.io.UnsupportedEncodingException

/**
 * Wires the app's dependencies. Each provider builds its value through ComponentProvider.get,
 * keyed by the id given in init.
 */
class AppComponent(
    val contextModule: ContextModule,
    val appModule: AppModule,
    val authModule: AuthModule,
    val firestoreModule: FirestoreModule,
    val appComponent: SystemServiceModule,
    val storageModule: StorageModule
) : BaseViewModelComponent() {

    val self: AppComponent = this

    val contextProvider: bj.a_2<Context>
    val alarmManagerProvider: bj.a_2<AlarmManager>
    val notificationSchedulerProvider: bj.a_2<NotificationPoster>
    val notificationManagerProvider: bj.a_2<NotificationManager>
    val protectedNotificationHelperProvider: bj.a_2<NotificationBuilder>
    val compositeAnalyticsListenerProvider: bj.a_2<CompositeAnalyticsListener>
    val firebaseFirestoreProvider: bj.a_2<FirebaseFirestore>
    val foodsCollectionProvider: bj.a_2<gc.c_2>
    val recipeListCollectionProvider: bj.a_2<gc.c_2>
    val recipeDetailEnCollectionProvider: bj.a_2<gc.c_2>
    val recipeDetailTrCollectionProvider: bj.a_2<gc.c_2>
    val eventsCollectionProvider: bj.a_2<gc.c_2>
    val foodDetailCollectionProvider: bj.a_2<gc.c_2>
    val foodDetailTrCollectionProvider: bj.a_2<gc.c_2>
    val firebaseAuthProvider: bj.a_2<FirebaseAuth>
    val usersCollectionProvider: bj.a_2<gc.c_2>
    val firebaseStorageProvider: bj.a_2<FirebaseStorage>
    val storageReferenceProvider: bj.a_2<StorageReference>
    val accountServiceProvider: bj.a_2<AccountService>
    val gsoProvider: bj.a_2<GoogleSignInOptions>

    /**
     * Nothing to do here, because every provider is already assigned in init.
     */
    override fun initialize() {}

    override fun inject(broadcastReceiver: AlarmBroadcastReceiver) {
        // The alarm manager is resolved, only the notification poster is handed to the receiver
        alarmManagerProvider.get()
        broadcastReceiver.notificationPoster = notificationSchedulerProvider.get()
    }

    /**
     * Every id must match a branch of ComponentProvider.get. An id with no branch throws
     * AssertionError when resolved. For example, 7 builds the FirebaseFirestore that ids 6, 8 to
     * 11 and 13 to 15 read their collections from.
     */
    init {
        contextProvider = ProviderFactory.create(this, 1)
        alarmManagerProvider = ProviderFactory.create(this, 0)
        protectedNotificationHelperProvider = ProviderFactory.create(this, 4)
        compositeAnalyticsListenerProvider = ProviderFactory.create(this, 5)
        firebaseFirestoreProvider = ProviderFactory.create(this, 7)
        usersCollectionProvider = ProviderFactory.create(this, 6)
        foodsCollectionProvider = ProviderFactory.create(this, 8)
        eventsCollectionProvider = ProviderFactory.create(this, 9)
        foodDetailCollectionProvider = ProviderFactory.create(this, 10)
        foodDetailTrCollectionProvider = ProviderFactory.create(this, 11)
        firebaseAuthProvider = ProviderFactory.create(this, 12)
        recipeListCollectionProvider = ProviderFactory.create(this, 13)
        recipeDetailEnCollectionProvider = ProviderFactory.create(this, 14)
        recipeDetailTrCollectionProvider = ProviderFactory.create(this, 15)
        notificationSchedulerProvider = ProviderFactory.create(this, 2)
        firebaseStorageProvider = ProviderFactory.create(this, 17)
        storageReferenceProvider = ProviderFactory.create(this, 16)
        notificationManagerProvider = ProviderFactory.create(this, 3)
        accountServiceProvider = ProviderFactory.create(this, 18)
        gsoProvider = ProviderFactory.create(this, 19)
    }

    /**
     * Builds a new holder on every call, each bound to this component.
     */
    override fun getApplicationContextHolder(): ApplicationContextHolder {
        return ApplicationContextHolder(self)
    }

    override val startDestination: Destination
        get() {
            val requestCode: Int = Constants.REQUEST_CODE
            // Always Destination.DEFAULT, whatever the request code is.
            return Destination.DEFAULT
        }

    /**
     * Builds the dependency that belongs to [providerId].
     */
    class ComponentProvider<T>(
        val owner: AppComponent,
        val providerId: Int
    ) : bj.a_2<T> {
        /**
         * Unchecked casts to T: the caller must request the type that matches providerId, or the
         * failure surfaces where the value is used.
         */
        override fun get(): T {
            when (providerId) {
                0 -> {
                    val context = owner.contextProvider.get()
                    val systemService = context.getSystemService(AlarmManager::class.java)
                    return systemService as T
                }
                1 -> {
                    // A null context fails at once with a NullPointerException instead of being
                    // handed to dependents.
                    val context = owner.appModule.context
                        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    return context as T
                }
                2 -> return NotificationPoster(
                    owner.notificationManagerProvider.get(),
                    owner.protectedNotificationHelperProvider.get()
                ) as T
                3 -> {
                    val context = owner.contextProvider.get()
                    val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    return systemService as T
                }
                4 -> return NotificationFactory() as T
                5 -> {
                    // Holds exactly one listener, keyed by AnalyticsType.FIREBASE.
                    val listeners = MapUtils.hashMapOf(
                        cj.g_2(AnalyticsType.FIREBASE, FirebaseAnalyticsListener())
                    )
                    return CompositeAnalyticsListener(listeners) as T
                }
                6 -> return owner.firebaseFirestoreProvider.get().a("users") as T
                7 -> {
                    val firestore = FirebaseFirestore.c()
                    val settingsBuilder = FirebaseFirestoreSettings.Builder()
                    FirestoreSettingsConfig.INSTANCE.invoke(settingsBuilder)
                    firestore.f(settingsBuilder.a())
                    // The second builder starts fresh and only sets d. Its settings do not include
                    // what FirestoreSettingsConfig put into the first builder.
                    val cacheSettingsBuilder = FirebaseFirestoreSettings.Builder()
                    cacheSettingsBuilder.d = -1L
                    firestore.f(cacheSettingsBuilder.a())
                    return firestore as T
                }
                8 -> return owner.firebaseFirestoreProvider.get().a("foods") as T
                9 -> return owner.firebaseFirestoreProvider.get().a("events") as T
                10 -> return owner.firebaseFirestoreProvider.get().a("food_detail") as T
                11 -> return owner.firebaseFirestoreProvider.get().a("food_detail_tr") as T
                // Taken from AppUtils.firebaseAuth instead of being built here.
                12 -> return AppUtils.firebaseAuth as T
                13 -> return owner.firebaseFirestoreProvider.get().a("recipe_list") as T
                14 -> return owner.firebaseFirestoreProvider.get().a("recipe_detail_en") as T
                15 -> return owner.firebaseFirestoreProvider.get().a("recipe_detail_tr") as T
                16 -> {
                    // Reference to the recipe_images folder of the storage bucket
                    val storage = owner.firebaseStorageProvider.get()
                    val bucketName = storage.d
                    // An empty bucket name fails here, before any Uri is built.
                    if (TextUtils.isEmpty(bucketName)) {
                        throw IllegalStateException("FirebaseApp was not initialized with a bucket name.")
                    }
                    val uri = Uri.Builder().scheme("gs").authority(bucketName).path("/").build()
                    p_2.i(uri, "uri must not be null")
                    p_2.a(
                        "The supplied bucketname does not match the storage bucket of the current instance.",
                        TextUtils.isEmpty(bucketName) || uri.authority.equals(bucketName, ignoreCase = true)
                    )
                    p_2.a("childName cannot be null or empty", !TextUtils.isEmpty("recipe_images"))
                    val childPath = ua.b_2.y0("recipe_images")
                    val builder = uri.buildUpon()
                    val encodedPath: String
                    // An empty child path appends nothing, which leaves the root reference.
                    if (TextUtils.isEmpty(childPath)) {
                        encodedPath = ""
                    } else {
                        val encoded = Uri.encode(childPath)
                        p_2.h(encoded)
                        // Uri.encode escapes '/' too, so it is restored to keep path separators.
                        // For example, "a/b c" becomes "a%2Fb%20c" and then "a/b%20c".
                        encodedPath = encoded.replace("%2F", "/")
                    }
                    val childUri = builder.appendEncodedPath(encodedPath).build()
                    return StorageReference(childUri, storage) as T
                }
                17 -> {
                    val app = ua.f_2.d()
                    app.a()
                    val options = app.c
                    val bucket = options.f
                    val storage: FirebaseStorage
                    // With no bucket in the app options, storage is built without a bucket Uri.
                    if (bucket == null) {
                        storage = FirebaseStorage.a(app, null)
                    } else {
                        try {
                            app.a()
                            storage = FirebaseStorage.a(app, UriUtils.parseUri("gs://" + options.f))
                        } catch (e: UnsupportedEncodingException) {
                            Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e)
                            throw IllegalArgumentException("The storage Uri could not be parsed.")
                        }
                    }
                    return storage as T
                }
                18 -> {
                    val application: Application = ApplicationHelper.getApplication(owner.appModule)
                    // Uses the sign-in options from provider 19, and a new ContextModule on every
                    // call.
                    val options = owner.gsoProvider.get()
                    return AccountService(application, GoogleAuthApi.signInApi, options, ContextModule()) as T
                }
                19 -> {
                    val context: Context = ApplicationHelper.getApplication(owner.appModule)
                    val defaults = GoogleSignInOptions.w
                    HashSet<Scope>()
                    HashMap<Any, Any>()
                    p_2.h(defaults)
                    val scopes = HashSet<Scope>(defaults.b)
                    val serverAuthCodeRequested = defaults.e
                    val forceCodeForRefreshToken = defaults.q
                    val serverClientId = defaults.r
                    val account: Account? = defaults.c
                    val hostedDomain = defaults.s
                    val extensions = GoogleSignInOptions.H(defaults.t)
                    val logSessionId = defaults.u
                    // The server client id comes from the default_web_client_id string resource.
                    val webClientId = context.getString(R.string.default_web_client_id)
                    p_2.e(webClientId)
                    // Fails if the defaults already carry a different server client id. An absent
                    // id or the same id passes.
                    p_2.a(
                        "two different server client ids provided",
                        serverClientId == null || serverClientId == webClientId
                    )
                    scopes.add(GoogleSignInOptions.x)
                    // When scope A is present, scope z is dropped from the set.
                    if (scopes.contains(GoogleSignInOptions.A)) {
                        val replacedScope = GoogleSignInOptions.z
                        if (scopes.contains(replacedScope)) {
                            scopes.remove(replacedScope)
                        }
                    }
                    // Scope y is added when there is no account, or when any scope remains in the
                    // set.
                    if (account == null || !scopes.isEmpty()) {
                        scopes.add(GoogleSignInOptions.y)
                    }
                    return GoogleSignInOptions(
                        3, ArrayList<Scope>(scopes), account, true, serverAuthCodeRequested,
                        forceCodeForRefreshToken, webClientId, hostedDomain, extensions, logSessionId
                    ) as T
                }
                else -> throw AssertionError(providerId)
            }
        }
    }
}
