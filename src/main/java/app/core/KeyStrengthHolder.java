/*
 * Stores an optional KeyStrength. getStrength reports STRONG while it is null, but toString lists
 * keyStrength only when a value has been set.
 */
package app.core;

/**
 * Holds an optional key strength, STRONG by default.
 */
public final class KeyStrengthHolder {

    public KeyStrength strength = null;

    public final KeyStrength getStrength() {
        return (KeyStrength) CommonUtils.orDefault(strength, KeyStrength.STRONG);
    }

    @Override
    public final String toString() {
        NamedValueList helper = new NamedValueList(
                KeyStrengthHolder.class.getSimpleName());
        KeyStrength current = this.strength;
        if (current != null) {
            String str = CommonUtils.toDisplayText(current.toString());
            ZipHeaderWriter entry = new ZipHeaderWriter(4);
            // Links the new entry after the current tail and makes it the new tail, so entries
            // print in the order they were added.
            helper.tail.next = entry;
            helper.tail = entry;
            entry.value = str;
            entry.name = "keyStrength";
        }
        return helper.toString();
    }
}
