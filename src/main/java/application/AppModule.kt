package application

import android.content.Context

/** The application context module: the application that the components hand out. */
class AppModule(@JvmField val context: Context?)
