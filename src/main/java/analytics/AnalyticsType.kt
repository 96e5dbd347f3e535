package analytics

/** The analytics backends a CompositeAnalyticsListener forwards to. */
enum class AnalyticsType { FIREBASE }
