/*
 * Builder of an ImmutableMap: keys and values go into one alternating array (key at 2 * i, value
 * at 2 * i + 1) in put order, and build makes the hash table of key indexes. A repeated key
 * throws on build.
 */
package app.core;

import java.util.Arrays;

public final class MapBuilder {
    public Object[] alternatingKeysAndValues;
    public int size;

    public MapBuilder(int capacity) {
        this.alternatingKeysAndValues = new Object[capacity * 2];
        this.size = 0;
    }

    /**
     * Grows the array to hold at least minCapacity entries, by half again at least.
     */
    public final void ensureCapacity(int minCapacity) {
        int length = minCapacity * 2;
        Object[] array = this.alternatingKeysAndValues;
        if (length > array.length) {
            int newLength = array.length + (array.length >> 1) + 1;
            if (newLength < length) {
                newLength = Integer.highestOneBit(length - 1) << 1;
            }
            if (newLength < 0) {
                newLength = Integer.MAX_VALUE;
            }
            this.alternatingKeysAndValues = Arrays.copyOf(array, newLength);
        }
    }

    public final MapBuilder put(Object key, Object value) {
        ensureCapacity(this.size + 1);
        CollectionUtils.checkEntryNotNull(key, value);
        Object[] array = this.alternatingKeysAndValues;
        int i = this.size;
        array[i * 2] = key;
        array[i * 2 + 1] = value;
        this.size = i + 1;
        return this;
    }

    public final ImmutableMap build() {
        int n = this.size;
        Object[] array = this.alternatingKeysAndValues;
        if (n == 0) {
            return HashedImmutableMap.EMPTY;
        }
        if (n == 1) {
            return new HashedImmutableMap(1, null, array);
        }
        int tableSize = ImmutableSet.tableSize(n);
        return new HashedImmutableMap(n, createHashTable(array, n, tableSize), array);
    }

    /**
     * Table of key indexes, as narrow as the table length allows: byte[] with 255 as empty up to
     * 128 slots, short[] with 65535 up to 32768, else int[] with -1.
     */
    public static Object createHashTable(Object[] array, int n, int tableSize) {
        int mask = tableSize - 1;
        if (tableSize <= 128) {
            byte[] table = new byte[tableSize];
            Arrays.fill(table, (byte) -1);
            for (int i = 0; i < n; i++) {
                int keyIndex = i * 2;
                Object key = array[keyIndex];
                int h = HashUtils.spreadHash(key.hashCode());
                while (true) {
                    h &= mask;
                    int previous = table[h] & 255;
                    if (previous == 255) {
                        table[h] = (byte) keyIndex;
                        break;
                    }
                    if (key.equals(array[previous])) {
                        throw HashedImmutableMap.duplicateKeyException(key, array[keyIndex ^ 1], array, previous);
                    }
                    h++;
                }
            }
            return table;
        }
        if (tableSize <= 32768) {
            short[] table = new short[tableSize];
            Arrays.fill(table, (short) -1);
            for (int i = 0; i < n; i++) {
                int keyIndex = i * 2;
                Object key = array[keyIndex];
                int h = HashUtils.spreadHash(key.hashCode());
                while (true) {
                    h &= mask;
                    int previous = table[h] & 65535;
                    if (previous == 65535) {
                        table[h] = (short) keyIndex;
                        break;
                    }
                    if (key.equals(array[previous])) {
                        throw HashedImmutableMap.duplicateKeyException(key, array[keyIndex ^ 1], array, previous);
                    }
                    h++;
                }
            }
            return table;
        }
        int[] table = new int[tableSize];
        Arrays.fill(table, -1);
        for (int i = 0; i < n; i++) {
            int keyIndex = i * 2;
            Object key = array[keyIndex];
            int h = HashUtils.spreadHash(key.hashCode());
            while (true) {
                h &= mask;
                int previous = table[h];
                if (previous == -1) {
                    table[h] = keyIndex;
                    break;
                }
                if (key.equals(array[previous])) {
                    throw HashedImmutableMap.duplicateKeyException(key, array[keyIndex ^ 1], array, previous);
                }
                h++;
            }
        }
        return table;
    }
}
