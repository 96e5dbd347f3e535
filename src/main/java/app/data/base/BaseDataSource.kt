package app.data.base

/**
 * Common supertype of the app's remote data sources (app.data.firebase.*RemoteDataSource). It holds
 * no state or behaviour of its own.
 */
abstract class BaseDataSource
