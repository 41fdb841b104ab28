/*
 * Immutable pair of two ints, first and second, with no behaviour.
 */
package app.core;

public final class EpisodeInfo {
    public final int first;
    public final int second;

    public EpisodeInfo(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
