/*
 * Six constants whose ordinals follow declaration order, SIGN_IN at 0 and ACCOUNT_ANONYMOUS at 5.
 */
package login

/**
 * The page (mode) the login screen shows.
 */
enum class AuthMode {
    SIGN_IN,
    SIGN_UP,
    RECOVER_ACCOUNT,
    SHOW_EMAIL_AUTH,
    ACCOUNT,
    ACCOUNT_ANONYMOUS
}
