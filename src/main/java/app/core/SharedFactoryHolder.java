/*
 * Holds one MovieDetails created at class load, reachable and replaceable through a public static
 * field.
 */
package app.core;

public abstract class SharedFactoryHolder {
    public static MovieDetails instance = new MovieDetails();
}
