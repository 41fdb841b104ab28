/*
 * Stores an optional KeyStrength. getStrength reports STRONG while it is null, but toString lists
 * keyStrength only when a value has been set.
 */
package app.core;

import com.google.common.base.Ascii;
import com.google.common.base.MoreObjects;

/**
 * Holds an optional key strength, STRONG by default.
 */
public final class KeyStrengthHolder {

    public KeyStrength strength = null;

    public final KeyStrength getStrength() {
        return MoreObjects.firstNonNull(strength, KeyStrength.STRONG);
    }

    @Override
    public final String toString() {
        NamedValueList helper = new NamedValueList(
                KeyStrengthHolder.class.getSimpleName());
        KeyStrength current = this.strength;
        if (current != null) {
            String str = Ascii.toLowerCase(current.toString());
            ValueNode entry = new ValueNode();
            // Links the new entry after the current tail and makes it the new tail, so entries
            // print in the order they were added.
            helper.tail.next = entry;
            helper.tail = entry;
            entry.value = str;
            entry.key = "keyStrength";
        }
        return helper.toString();
    }
}
