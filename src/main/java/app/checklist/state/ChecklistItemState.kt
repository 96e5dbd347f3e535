package app.checklist.state

/**
 * One food of a checklist category: its shown title, its food key and whether it is ticked.
 */
data class ChecklistItemState(
    val title: String,
    val key: String,
    val checked: Boolean,
)
