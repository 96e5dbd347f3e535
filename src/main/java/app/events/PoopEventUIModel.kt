/*
 * This is the event model for a poop entry and adds a color and a type. It fixes the inherited
 * image to null and the reaction to LikeStatus.INVALID, so callers cannot set either.
 */
package app.events

import app.model.LikeStatus
import enums.PoopColor
import enums.PoopType
import java.time.LocalDateTime

data class PoopEventUIModel(
    override val id: String,
    override val dateTime: LocalDateTime,
    override val mainDescription: String,
    override val secondDescription: String,
    val poopColor: PoopColor,
    val poopType: PoopType,
) : EventUIModel(
    id = id,
    dateTime = dateTime,
    mainDescription = mainDescription,
    secondDescription = secondDescription,
    image = null,
    reaction = LikeStatus.INVALID,
)
