/*
 * Builds the app's object graph by hand: each dependency gets a Provider made by ProviderFactory
 * from this component and an integer id. ComponentProvider.get switches on that id to build the
 * value, and it pulls the dependencies it needs through the owner's other providers. For example,
 * id 2 (NotificationPoster) asks id 3 for a NotificationManager and id 4 for a builder, and id 3
 * in turn asks id 1 for the Context. The init block must assign every provider before any get
 * runs, because get reads the owner's provider fields and modules. inject(AlarmBroadcastReceiver)
 * is how this graph hands a notification poster to the alarm receiver.
 */
package app.auth

import builder.NotificationBuilder
import notification.NotificationFactory
import analytics.AnalyticsType
import analytics.CompositeAnalyticsListener
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.notification.NotificationPoster
import appcontext.ApplicationHelper
import application.AppModule
import cloud.StorageModule
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.calbevan.startsolids.R
import com.calbevan.startsolids.internal.localnotification.alarm.AlarmBroadcastReceiver
import common.Destination
import core.ContextModule
import di.ProviderFactory
import firebase.AuthModule
import firebase.FirestoreModule
import firebase.FirestoreSettingsConfig
import system.SystemServiceModule
import tracking.AnalyticsListener
import tracking.FirebaseAnalyticsListener
import util.AppUtils
import javax.inject.Provider

/**
 * Of the constructor modules, the shown providers read only appModule: ids 1, 18 and 19 take the
 * context or Application from it.
 */
class AppComponent(
    val contextModule: ContextModule,
    val appModule: AppModule,
    val authModule: AuthModule,
    val firestoreModule: FirestoreModule,
    val systemServiceModule: SystemServiceModule,
    val storageModule: StorageModule
) : BaseViewModelComponent() {

    /**
     * Passed to each RetainedComponentBuilder so the builder is bound to this component.
     */
    val self: AppComponent = this

    /**
     * Id 1. Ids 0 and 3 resolve their system services through this Context, so a null
     * appModule.context fails those ids as well.
     */
    val contextProvider: Provider<Context>
    val alarmManagerProvider: Provider<AlarmManager>
    val notificationPosterProvider: Provider<NotificationPoster>
    val notificationManagerProvider: Provider<NotificationManager>
    val notificationBuilderProvider: Provider<NotificationBuilder>
    val compositeAnalyticsListenerProvider: Provider<CompositeAnalyticsListener>
    /**
     * Id 7. All Firestore collection providers (ids 6, 8 to 11 and 13 to 15) call get on this
     * provider before they look up their collection.
     */
    val firebaseFirestoreProvider: Provider<FirebaseFirestore>
    val foodsCollectionProvider: Provider<CollectionReference>
    val recipeListCollectionProvider: Provider<CollectionReference>
    val recipeDetailEnCollectionProvider: Provider<CollectionReference>
    val recipeDetailTrCollectionProvider: Provider<CollectionReference>
    val eventsCollectionProvider: Provider<CollectionReference>
    val foodDetailCollectionProvider: Provider<CollectionReference>
    val foodDetailTrCollectionProvider: Provider<CollectionReference>
    val firebaseAuthProvider: Provider<FirebaseAuth>
    val usersCollectionProvider: Provider<CollectionReference>
    val firebaseStorageProvider: Provider<FirebaseStorage>
    /**
     * Id 16. Built as a child of the root reference of the FirebaseStorage from id 17.
     */
    val storageReferenceProvider: Provider<StorageReference>
    val googleSignInClientProvider: Provider<GoogleSignInClient>
    val gsoProvider: Provider<GoogleSignInOptions>

    /**
     * Nothing is done here; every provider is assigned in the init block below.
     */
    override fun initialize() {}

    /**
     * Must only run after construction, since it reads providers that init assigns.
     */
    override fun inject(broadcastReceiver: AlarmBroadcastReceiver) {
        // The alarm manager is resolved, only the notification poster is handed to the receiver
        alarmManagerProvider.get()
        broadcastReceiver.notificationSender = notificationPosterProvider.get()
    }

    init {
        // Each id here must match its branch in ComponentProvider.get; for example,
        // notificationPosterProvider needs id 2 because branch 2 builds the NotificationPoster.
        // The casts to T are unchecked, so a mismatched id would surface only as a
        // ClassCastException where the value is used.
        contextProvider = ProviderFactory.create(this, 1)
        alarmManagerProvider = ProviderFactory.create(this, 0)
        notificationBuilderProvider = ProviderFactory.create(this, 4)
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
        notificationPosterProvider = ProviderFactory.create(this, 2)
        firebaseStorageProvider = ProviderFactory.create(this, 17)
        storageReferenceProvider = ProviderFactory.create(this, 16)
        notificationManagerProvider = ProviderFactory.create(this, 3)
        googleSignInClientProvider = ProviderFactory.create(this, 18)
        gsoProvider = ProviderFactory.create(this, 19)
    }

    /**
     * Builds a new builder on every call, each bound to this component.
     */
    override fun retainedComponentBuilder(): RetainedComponentBuilder {
        return RetainedComponentBuilder(self)
    }

    override val startDestination: Destination
        get() {
            return Destination.DEFAULT
        }

    /**
     * Builds the dependency that belongs to [providerId].
     */
    class ComponentProvider<T>(
        val owner: AppComponent,
        val providerId: Int
    ) : Provider<T> {
        /**
         * Each branch builds the value for one id and casts it to T without a check. An id outside
         * 0 to 19 throws an AssertionError that carries the id.
         */
        override fun get(): T {
            when (providerId) {
                0 -> {
                    // Asks id 1 for the Context, then looks up the AlarmManager by class rather
                    // than by service name.
                    val context = owner.contextProvider.get()
                    val systemService = context.getSystemService(AlarmManager::class.java)
                    return systemService as T
                }
                1 -> {
                    // A null context from appModule fails here with a NullPointerException, not
                    // later where the Context is used.
                    val context = owner.appModule.context
                        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    return context as T
                }
                // Combines the NotificationManager from id 3 with the builder from id 4.
                2 -> return NotificationPoster(
                    owner.notificationManagerProvider.get(),
                    owner.notificationBuilderProvider.get()
                ) as T
                3 -> {
                    val context = owner.contextProvider.get()
                    // Looked up by service name, then cast to NotificationManager.
                    val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    return systemService as T
                }
                4 -> return NotificationFactory() as T
                5 -> {
                    // Each call builds a new composite that holds a single listener, keyed by
                    // AnalyticsType.FIREBASE.
                    val listeners = hashMapOf<AnalyticsType, AnalyticsListener>(
                        Pair(AnalyticsType.FIREBASE, FirebaseAnalyticsListener())
                    )
                    return CompositeAnalyticsListener(listeners) as T
                }
                // Every collection branch names its collection by a fixed path on the Firestore
                // instance from id 7.
                6 -> return owner.firebaseFirestoreProvider.get().collection("users") as T
                7 -> {
                    // getInstance returns the default FirebaseFirestore instance, so the settings
                    // below are applied to that shared object.
                    val firestore = FirebaseFirestore.getInstance()
                    val settingsBuilder = FirebaseFirestoreSettings.Builder()
                    // FirestoreSettingsConfig fills in the first builder before its settings are
                    // applied.
                    FirestoreSettingsConfig.invoke(settingsBuilder)
                    firestore.firestoreSettings = settingsBuilder.build()
                    // The second builder only sets the cache size. Its settings do not include
                    // what FirestoreSettingsConfig put into the first builder.
                    val cacheSettingsBuilder = FirebaseFirestoreSettings.Builder()
                    // -1 is the value of the library's CACHE_SIZE_UNLIMITED, so the local cache is
                    // not size-limited.
                    cacheSettingsBuilder.setCacheSizeBytes(-1L)
                    firestore.firestoreSettings = cacheSettingsBuilder.build()
                    return firestore as T
                }
                8 -> return owner.firebaseFirestoreProvider.get().collection("foods") as T
                9 -> return owner.firebaseFirestoreProvider.get().collection("events") as T
                10 -> return owner.firebaseFirestoreProvider.get().collection("food_detail") as T
                11 -> return owner.firebaseFirestoreProvider.get().collection("food_detail_tr") as T
                // Returned as is from AppUtils; no Firebase call is made in this branch.
                12 -> return AppUtils.firebaseAuth as T
                13 -> return owner.firebaseFirestoreProvider.get().collection("recipe_list") as T
                14 -> return owner.firebaseFirestoreProvider.get().collection("recipe_detail_en") as T
                15 -> return owner.firebaseFirestoreProvider.get().collection("recipe_detail_tr") as T
                // Reference to the recipe_images folder of the storage bucket
                16 -> return owner.firebaseStorageProvider.get().reference.child("recipe_images") as T
                // The default FirebaseStorage instance; id 16 derives its folder reference from
                // it.
                17 -> return FirebaseStorage.getInstance() as T
                18 -> {
                    // The client is created against the Application taken from appModule.
                    val application: Application = ApplicationHelper.getApplication(owner.appModule)
                    // Uses the sign-in options from provider 19.
                    val options = owner.gsoProvider.get()
                    return GoogleSignIn.getClient(application, options) as T
                }
                19 -> {
                    val context: Context = ApplicationHelper.getApplication(owner.appModule)
                    // The server client id comes from the default_web_client_id string resource;
                    // email and the default sign-in's scopes are requested with it.
                    val webClientId = context.getString(R.string.default_web_client_id)
                    // The builder starts from DEFAULT_SIGN_IN, so the token and email requests add
                    // to the default sign-in's configuration.
                    return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(webClientId)
                        .requestEmail()
                        .build() as T
                }
                else -> throw AssertionError(providerId)
            }
        }
    }
}
