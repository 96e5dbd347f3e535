/*
 * This is a placeholder event whose dateTime is read from the clock at construction. Data-class
 * equality compares only id.
 */
package app.events

import app.model.LikeStatus
import java.time.LocalDateTime

data class Undefined(
    override val id: String = "",
) : EventUIModel(
    id = id,
    dateTime = LocalDateTime.now(),
    mainDescription = "",
    secondDescription = "",
    image = null,
    reaction = LikeStatus.INVALID,
)
