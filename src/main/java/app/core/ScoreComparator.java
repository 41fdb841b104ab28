/*
 * Adapts a Scorer into a Comparator for sorting; the sign of the score difference decides which
 * object comes first.
 */
package app.core;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public final Scorer scorer;

    public ScoreComparator(Scorer scorer) {
        this.scorer = scorer;
    }

    // orders by descending score
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Scorer scorer = this.scorer;
        return scorer.score(second) - scorer.score(first);
    }
}
