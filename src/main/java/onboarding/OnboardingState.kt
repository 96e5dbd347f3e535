/*
 * Exactly two constants, so a when over them needs no else branch.
 */
package onboarding

/** Where a signed-in user goes next: the onboarding wizard, or the main screens once it is finished. */
enum class OnboardingState {
    COMPLETED_ON_BOARDING,
    NOT_COMPLETED_ON_BOARDING,
}
