/*
 * Immutable value of three strings, with equality field by field and a hash built from the same
 * three fields.
 */
package app.core;

import com.google.android.exoplayer2.util.Util;

public final class StringTriple
{
    public final String first;
    public final String second;
    public final String third;
    
    public StringTriple(final String first, final String second, final String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o != null && StringTriple.class == o.getClass() && Util.areEqual(this.first, ((StringTriple)o).first) && Util.areEqual(this.second, ((StringTriple)o).second) && Util.areEqual(this.third, ((StringTriple)o).third));
    }
    
    @Override
    public final int hashCode() {
        // first is hashed without a null check, so it must be non-null here; second and third may
        // be null and then contribute 0.
        final int n = this.first.hashCode() * 31;
        int hashCode = 0;
        String second;
        if ((second = this.second) != null) {
            hashCode = second.hashCode();
        }
        String third;
        int hashCode2;
        if ((third = this.third) == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = third.hashCode();
        }
        // Example: for ("a", null, null), "a".hashCode() is 97, so n = 3007 and the result is
        // (3007 + 0) * 31 + 0 = 93217.
        return (n + hashCode) * 31 + hashCode2;
    }
}
