/*
 * Abstract checked exception with no members; code throwing its subclasses must catch or declare
 * it.
 */
package app.core;

public abstract class DataException extends Exception {

}
