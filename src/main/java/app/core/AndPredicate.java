/*
 * Logical AND over a list of Predicates, with list-based equality and a readable form such as
 * Predicates.and(a,b).
 */
package app.core;

import com.google.common.base.Predicate;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    public final List predicates;

    public AndPredicate(List predicates) {
        this.predicates = predicates;
    }

    @Override
    public boolean apply(Object t) {
        int i = 0;
        while (true) {
            List list = this.predicates;
            int size = list.size();
            if (i >= size)
                return true;

            if (!((Predicate) list.get(i)).apply(t))
                return false;
            ++i;
        }
    }

    public boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            AndPredicate that = (AndPredicate) obj;
            return this.predicates.equals(that.predicates);
        } else return false;
    }

    /**
     * Adds a fixed constant to the list's hash, so equal lists give equal hashes, consistent with
     * equals.
     */
    public int hashCode() {
        return this.predicates.hashCode() + 306654252;
    }

    public String toString() {
        StringBuilder result = new StringBuilder("Predicates.and(");
        boolean first = true;
        Iterator predicates = this.predicates.iterator();

        while (predicates.hasNext()) {
            Object predicate = predicates.next();
            if (!first) {
                result.append(',');
            }

            result.append(String.valueOf(predicate));
            first = false;
        }

        return result.append(')').toString();
    }

}
