/*
 * Declares a checked exception with no fields, constructors or message of its own.
 */
package app.exception;

public final class ConfigException extends Exception {}
