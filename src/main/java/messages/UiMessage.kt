package messages

/** A message for the screen's snackbar (its text). */
typealias UiMessage = app.base.SnackbarEvent
