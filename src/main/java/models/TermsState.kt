package models

/** The terms step: its texts, the terms link text and whether the user approved the terms. */
data class TermsState(
    val title: String,
    val description: String,
    val termsLink: String,
    val termsApproved: Boolean,
)
