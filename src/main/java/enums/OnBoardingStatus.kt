/*
 * @Keep stops code shrinking from removing or renaming these constants, whose names are what gets
 * stored.
 */
package enums

import androidx.annotation.Keep

/**
 * The onboarding step a user has reached, in wizard order: terms, reasons (WELCOME), baby name,
 * birth date, supplements, latest poop. Stored by name in users/{uid}.completedOnBoarding.
 */
@Keep
enum class OnBoardingStatus {
    TERMS_APPROVAL,
    WELCOME,
    BABY_NAME,
    BABY_BIRTH_DATE,
    SUPPLEMENT,
    POOP
}
