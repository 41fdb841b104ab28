/*
 * Unchecked exception that adds nothing beyond RuntimeException itself.
 */
package app.core;

public final class LoadFailureException extends RuntimeException {
}
