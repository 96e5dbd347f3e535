package app.util

import timber.log.Timber

internal object StackTraceFormatHolder {
    // Tags log lines with the caller's element and line number
    val FORMATTER: Timber.DebugTree = object : Timber.DebugTree() {
        override fun createStackElementTag(element: StackTraceElement): String {
            val format = "[%s:%s]"
            val args = arrayOf<Any?>(
                super.createStackElementTag(element),
                element.lineNumber
            )
            // Produces the super tag plus the line number, e.g. "[...:42]". Unknown lines are
            // negative.
            return String.format(format, *args)
        }
    }
}
