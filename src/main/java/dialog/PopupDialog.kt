package dialog

import androidx.annotation.StyleRes

/** What a confirmation popup shows. */
data class PopupDialogModel(
    val title: String,
    val message: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
    @StyleRes val theme: Int,
)

/** What a confirmation popup's two buttons do. */
class PopupDialogListener(val cancelAction: () -> Unit, val confirmAction: () -> Unit)
