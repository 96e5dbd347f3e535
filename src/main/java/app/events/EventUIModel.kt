/*
 * This is the sealed base for event list items. Every subtype supplies an id, a time, two
 * descriptions, an optional Int image and a reaction.
 */
package app.events

import app.base.Identifiable
import app.model.LikeStatus
import java.time.LocalDateTime

sealed class EventUIModel(
    override val id: String,
    open val dateTime: LocalDateTime,
    open val mainDescription: String,
    open val secondDescription: String,
    open val image: Int?,
    open val reaction: LikeStatus
) : Identifiable
