package firebase

/** A module of the app component; its bindings are the component's providers. */
class AuthModule
