/*
 * Defines objects that expose three int values through separate getters.
 */
package app.core;

public interface ValueProvider {
    int getFirst();

    int getSecond();

    int getThird();
}
