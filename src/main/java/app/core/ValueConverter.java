/*
 * Converts an object into a Releasable and reports the class of value it handles.
 */
package app.core;

public interface ValueConverter {

	public Class getValueClass();

	public Releasable convert(final Object object);
}
