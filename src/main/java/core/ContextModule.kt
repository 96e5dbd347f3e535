package core

/** A module of the app component; its bindings are the component's providers. */
class ContextModule
