/*
 * Gives an object a score; ScoreComparator sorts by it, highest first.
 */
package app.core;

public interface Scorer {
    int score(Object obj);
}
