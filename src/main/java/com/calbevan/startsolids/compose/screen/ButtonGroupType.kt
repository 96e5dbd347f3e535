package com.calbevan.startsolids.compose.screen

/** The reaction buttons' choice (liked, disliked, allergic, or none yet): the picker's ButtonType. */
typealias ButtonGroupType = foodsearch.ui.ButtonType
