/*
 * Ordering that compares two objects by the values a key function extracts from them, using
 * another ordering on those values. The key function is always MapEntryFunction.VALUE, so only the
 * wrapped ordering varies between instances. Equality and hashing combine both parts, and toString
 * renders the pair in an onResultOf form.
 */
package app.core;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Arrays;

public final class FunctionOrdering extends Ordering
        implements Serializable {
    public final Function keyFunction;
    public final Ordering ordering;

    public FunctionOrdering(Ordering ordering2) {
        // Fixed rather than passed in, so two instances differ only in their wrapped ordering.
        this.keyFunction = MapEntryFunction.VALUE;
        this.ordering = ordering2;
    }

    public final int compare(Object left, Object right) {
        Function function = this.keyFunction;
        // Both arguments go through the same function before comparison, so any exception from
        // apply on an unsuitable argument surfaces from compare.
        return ordering.compare(function.apply(left),
                this.keyFunction.apply(right));
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FunctionOrdering)) {
            return false;
        }
        FunctionOrdering functionOrdering = (FunctionOrdering) obj;
        // Equal only when both the key function and the wrapped ordering are equal, which keeps
        // equals consistent with the two-field hashCode.
        if (!this.keyFunction.equals(functionOrdering.keyFunction) || !this.ordering.equals(
                functionOrdering.ordering)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Function function = this.keyFunction;
        return Arrays.hashCode(new Object[]{function, this.ordering});
    }

    public final String toString() {
        String valueOf = String.valueOf(this.ordering);
        String valueOf2 = String.valueOf(this.keyFunction);
        // The extra 13 characters cover ".onResultOf(" (12) plus the closing ")" (1); for example
        // ordering "natural" and function "VALUE" give "natural.onResultOf(VALUE)".
        StringBuilder sb = new StringBuilder(
                valueOf2.length() + valueOf.length() + 13);
        sb.append(valueOf);
        sb.append(".onResultOf(");
        sb.append(valueOf2);
        sb.append(")");
        return sb.toString();
    }
}
