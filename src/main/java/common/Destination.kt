package common

/** Where the app starts; DEFAULT is the nav graph's own start destination. */
enum class Destination { DEFAULT }
