/*
 * Each create call wraps a new DoubleCheck, so two calls for one id give two providers, each
 * caching its own instance.
 */
package di

import app.auth.AppComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

object ProviderFactory {
    /** A provider of the app component's dependency [id], built once on first use and then kept. */
    @JvmStatic
    fun <T : Any> create(component: AppComponent, id: Int): Provider<T> =
        DoubleCheck.provider(AppComponent.ComponentProvider<T>(component, id))
}
