/*
 * Checked exception that adds no message or state to Exception.
 */
package app.core;

public final class EmptyException extends Exception {

}
