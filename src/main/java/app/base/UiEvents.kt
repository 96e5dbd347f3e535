package app.base

/** An error for the screen to show; a null description shows the generic error text. */
data class ErrorUiModel(val description: String?)

/** A message for the screen's snackbar. */
data class SnackbarEvent(val message: String) {
    /** The text shown: the message. */
    val text: String get() = message
}
