package com.calbevan.startsolids.scene.calendar

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.ui.nav.TextDescriptions

/** The tracker legend: the colour of each event kind, and its description text (TextDescriptions). */
class EventColorScheme(
    @ColorRes val foodColor: Int,
    @ColorRes val sleepColor: Int,
    @ColorRes val poopColor: Int,
    @StringRes foodTextDesc: Int,
    @StringRes sleepTextDesc: Int,
    @StringRes poopTextDesc: Int,
) : TextDescriptions(foodTextDesc, sleepTextDesc, poopTextDesc)
