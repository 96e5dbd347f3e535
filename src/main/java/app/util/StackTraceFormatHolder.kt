package app.util

import fn.a_2

internal object StackTraceFormatHolder {
    // Tags log lines with the caller's element and line number
    val FORMATTER: a_2.b_2 = object : a_2.b_2() {
        override fun d(element: StackTraceElement): String {
            val format = "[%s:%s]"
            val args = arrayOf<Any?>(
                super.d(element),
                element.lineNumber
            )
            // Produces the super.d text plus the line number, e.g. "[...:42]". Unknown lines are
            // negative.
            return String.format(format, *args)
        }
    }
}
