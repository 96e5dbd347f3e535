/*
 * Gets the Application from an AppModule, and throws if the module's context is null.
 */
package appcontext

import android.app.Application
import application.AppModule

object ApplicationHelper {
    /** The application held by [module]. */
    @JvmStatic
    fun getApplication(module: AppModule): Application = module.context!!.applicationContext as Application
}
