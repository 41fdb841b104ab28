/*
 * Read-only map that keeps its entries in one array of alternating keys and values, with an
 * optional index table for lookups. get matches a single entry directly when entryCount is 1.
 * Otherwise it probes the table, a byte[], short[] or int[] of key positions in that array, and
 * returns null when the table is null or the key is absent. size reports entryCount, and
 * duplicateKeyException builds the message for a new pair that clashes with the pair stored at a
 * given position.
 */
package app.core;

import java.util.Objects;

public final class HashedImmutableMap extends ImmutableMap {

    /**
     * Shared empty instance: with count 0 and a null table, get on any key returns null without
     * probing.
     */
    public static final HashedImmutableMap EMPTY =
            new HashedImmutableMap(0, null, new Object[0]);
    /**
     * Keys sit at even positions, each followed by its value, so a position's partner is k ^ 1 (4
     * ^ 1 = 5, 5 ^ 1 = 4).
     */
    public final transient Object[] alternatingKeysAndValues;
    public final transient int entryCount;
    /**
     * Null, or a byte[], short[] or int[] of key positions. get masks with length - 1, which
     * reaches every slot only for power-of-two lengths. An absent key's probe stops only at an
     * empty marker, so the table needs at least one.
     */
    public final transient Object table;

    public HashedImmutableMap(
            int entryCount, Object table, Object[] alternatingKeysAndValues) {
        this.table = table;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.entryCount = entryCount;
    }

    public static IllegalArgumentException duplicateKeyException(
            Object key, Object value, Object[] alternatingKeysAndValues, int i) {
        String keyString = String.valueOf(key);
        String valueString = String.valueOf(value);
        // i is the stored key's position, so i ^ 1 finds its value; with i = 4 the old pair is
        // read from positions 4 and 5.
        String previousKeyString = String.valueOf(alternatingKeysAndValues[i]);
        String previousValueString = String.valueOf(alternatingKeysAndValues[i ^ 1]);

        int length = keyString.length();
        // 39 is the length of the fixed text: 32 for the prefix, 1 for each '=' and 5 for " and ".
        // The builder therefore never needs to grow.
        StringBuilder sb = new StringBuilder(previousValueString.length()
                + previousKeyString.length()
                + valueString.length()
                + length + 39);

        sb.append("Multiple entries with same key: ");
        sb.append(keyString);
        sb.append("=");
        sb.append(valueString);
        sb.append(" and ");
        sb.append(previousKeyString);
        sb.append("=");
        sb.append(previousValueString);

        return new IllegalArgumentException(sb.toString());
    }

    @Override
    public final Object get(Object key) {
        Object value = null;
        // A null key skips all lookup and returns null.
        if (key != null) {
            Object[] keysAndValues = this.alternatingKeysAndValues;
            // A single entry is matched against position 0 with no table. A null stored key throws
            // NullPointerException, as does a null value once the key matches.
            if (this.entryCount == 1) {
                Object onlyKey = keysAndValues[0];
                Objects.requireNonNull(onlyKey);
                if (onlyKey.equals(key)) {
                    value = keysAndValues[1];
                    Objects.requireNonNull(value);
                }
            } else {
                Object hashTable = this.table;
                if (hashTable != null) {
                    // Open-addressed hash table whose slots hold key indexes; the widest empty marker ends a probe.
                    if (hashTable instanceof byte[]) {
                        byte[] bArr = (byte[]) hashTable;
                        int mask = bArr.length - 1;
                        int spreadHash = HashUtils.spreadHash(key.hashCode());
                        while (true) {
                            // Linear probing: with 8 slots (mask 7) and a spread hash of 13, the
                            // probe starts at slot 5. A mismatch moves the hash to 6, and from
                            // slot 7 the next value, 8, wraps to slot 0.
                            int bucket = spreadHash & mask;
                            // & 255 reads the signed byte as 0–255, so a stored byte of -1 becomes
                            // the empty marker 255.
                            int keyIndex = bArr[bucket] & 255;
                            if (keyIndex == 255) {
                                break;
                            } else if (key.equals(keysAndValues[keyIndex])) {
                                // The slot holds the key's position, and ^ 1 turns it into the
                                // value's position.
                                value = keysAndValues[keyIndex ^ 1];
                                break;
                            } else {
                                spreadHash = bucket + 1;
                            }
                        }
                    } else if (hashTable instanceof short[]) {
                        short[] sArr = (short[]) hashTable;
                        int mask = sArr.length - 1;
                        int spreadHash2 = HashUtils.spreadHash(key.hashCode());
                        while (true) {
                            int bucket = spreadHash2 & mask;
                            int keyIndex = sArr[bucket] & 65535;
                            if (keyIndex == 65535) {
                                break;
                            } else if (key.equals(keysAndValues[keyIndex])) {
                                value = keysAndValues[keyIndex ^ 1];
                                break;
                            } else {
                                spreadHash2 = bucket + 1;
                            }
                        }
                    } else {
                        int[] iArr = (int[]) hashTable;
                        int mask = iArr.length - 1;
                        int spreadHash3 = HashUtils.spreadHash(key.hashCode());
                        while (true) {
                            int bucket = spreadHash3 & mask;
                            int keyIndex = iArr[bucket];
                            if (keyIndex == -1) {
                                break;
                            } else if (key.equals(keysAndValues[keyIndex])) {
                                value = keysAndValues[keyIndex ^ 1];
                                break;
                            } else {
                                spreadHash3 = bucket + 1;
                            }
                        }
                    }
                }
            }
        }
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override
    public final int size() {
        return this.entryCount;
    }
}
