/*
 * Declares an empty interface that types implement without adding any methods.
 */
package app.core;

public interface Marker {}
