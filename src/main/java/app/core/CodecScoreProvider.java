/*
 * Scores one decoder candidate for a format when the candidates are sorted: a higher score sorts
 * first.
 */
package app.core;

public interface CodecScoreProvider {
    int matches(Object codecInfo);
}
