package app.events

import app.model.LikeStatus
import java.time.LocalDateTime

/**
 * A sleep event's tracker row: its label and time; no image and no reaction.
 */
data class SleepEventUIModel(
    override val id: String,
    override val dateTime: LocalDateTime,
    override val mainDescription: String,
    override val secondDescription: String,
) : EventUIModel(
    id = id,
    dateTime = dateTime,
    mainDescription = mainDescription,
    secondDescription = secondDescription,
    image = null,
    reaction = LikeStatus.INVALID,
)
