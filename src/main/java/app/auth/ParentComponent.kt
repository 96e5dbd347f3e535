package app.auth

/** The component a ViewModelComponent is built under: the activity's retained component. */
typealias ParentComponent = ActivityRetainedComponent
