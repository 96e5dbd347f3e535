/*
 * This is the event model for a custom food entry. It carries the shared event fields and a
 * reaction, and it always gives the base a null image.
 */
package app.events

import app.model.LikeStatus
import java.time.LocalDateTime

data class CustomFoodEventUIModel(
    override val id: String,
    override val dateTime: LocalDateTime,
    override val mainDescription: String,
    override val secondDescription: String,
    override val reaction: LikeStatus,
) : EventUIModel(
    id = id,
    dateTime = dateTime,
    mainDescription = mainDescription,
    secondDescription = secondDescription,
    image = null,
    reaction = reaction,
)
