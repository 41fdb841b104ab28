/*
 * A checked exception type with no members beyond the default constructor.
 */
package app.core;

public final class ProcessingException extends Exception {
}
