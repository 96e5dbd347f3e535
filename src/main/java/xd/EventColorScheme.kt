package xd

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/** The tracker legend: the colour and the description text of each event kind. */
data class EventColorScheme(
    @ColorRes val foodColor: Int,
    @ColorRes val sleepColor: Int,
    @ColorRes val poopColor: Int,
    @StringRes val foodTextDesc: Int,
    @StringRes val sleepTextDesc: Int,
    @StringRes val poopTextDesc: Int,
)
