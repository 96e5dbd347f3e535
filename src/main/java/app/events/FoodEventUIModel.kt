/*
 * This is the event model for a food entry. Unlike the custom food model, it passes the caller's
 * nullable image through to the base, along with the reaction and the shared fields.
 */
package app.events

import app.model.LikeStatus
import java.time.LocalDateTime

data class FoodEventUIModel(
    override val id: String,
    override val dateTime: LocalDateTime,
    override val mainDescription: String,
    override val secondDescription: String,
    override val image: Int?,
    override val reaction: LikeStatus,
) : EventUIModel(
    id = id,
    dateTime = dateTime,
    mainDescription = mainDescription,
    secondDescription = secondDescription,
    image = image,
    reaction = reaction,
)
