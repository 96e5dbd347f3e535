/*
 * Base class that keeps the Android Context given at construction, for subclasses to read.
 */
package app.ui.resource

import android.content.Context

abstract class ContextHolder(val context: Context)
