package app.core;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * A map with String keys that links its entries to support iteration in insertion order.
 */
public final class ChainedHashMap extends AbstractMap {
    /**
     * Shared placeholder of length 2 used by every new map. Threshold starts at -1, so the first
     * insertion always doubles into a fresh array before writing. This array is therefore only
     * ever read.
     */
    public static final Map.Entry[] EMPTY_TABLE
            = new MapNode[2];

    // Random seed mixed into every key hash.
    public static final int HASH_SEED = new Random().nextInt();

    // Every map needs a sentinel header value. We'll make a self-referential one.
    public final MapNode header;

    // The actual map: an array whose indices contain the start of the linked list
    // of map entries with the hashCode corresponding to the index.
    public MapNode[] table;

    // Number of entries in the map
    public int count;

    // Memoization of frequently used operations. This reduces the number of
    // allocations at the cost of some heap space.
    public ChainedHashMapSetView keySetCache;
    public ChainedHashMapSetView entrySetCache;
    public ChainedHashMapValuesView valuesCache;

    // Once the entry count passes this, the table is doubled on the next insertion
    public int  threshold;

    /**
     * Creates an empty map.
     */
    @SuppressWarnings("unchecked")
    public ChainedHashMap() {
        this.table = (MapNode[]) EMPTY_TABLE;
        // -1 forces the first insertion to grow the table, since its size 0 is greater than -1.
        this.threshold = -1;

        // The header starts out linked to itself.
        this.header = new MapNode(null, null, 0, null, null, null);
        // header.right is the oldest entry and header.parent the newest. An empty map has
        // both pointing back at the header.
        this.header.parent = this.header.right = this.header;
    }

    /**
     * Returns the seeded hash of the given key.
     */
    public static int hash(String bytes){
        // The seed differs per process, so bucket layout changes between runs. Iteration order
        // does not, because it follows the linked list.
        int hash = HASH_SEED;
        for (int i = 0; i < bytes.length(); i++) {
            hash += bytes.charAt(i);
            hash = (hash + hash) << 10;
            hash ^= (hash >>> 6);
        }
        // Spread the higher bits into the lower bits used for bucket selection.
        hash ^= (hash >>> 20) ^ (hash >>> 12);
        return hash ^ (hash >>> 7) ^ (hash >>> 4);
    }


    /**
     * Returns the entry for the key, or null. A null key is a miss here, while putEntry throws on
     * it. The identity check skips equals for the same String instance, and hashes are compared
     * before equals.
     */
    public final MapNode getEntry(String key) {
        if (key == null) {
            return null;
        }
        final int hash = hash(key);
        final MapNode[] table = this.table;
        // Masking picks a bucket only because the table length is always a power of two: it starts
        // at 2 and only doubles.
        for (MapNode e = table[hash & (table.length - 1)];
             e != null;
             e = e.left) {
            String eKey = e.key;
            if (eKey == key
                    || (e.hash == hash && key.equals(eKey))) {
                return e;
            }
        }
        return null;
    }

    /**
     * Associate the specified value with the specified key in this map.
     */
    public final Object putEntry(Object value, String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        final int hash = hash(key);
        MapNode[] table = this.table;
        int index = hash & (table.length - 1);
        // An existing key gets its value replaced in place and keeps its position in the iteration
        // order.
        for (MapNode e = table[index]; e != null; e = e.left) {
            if (e.hash == hash && key.equals(e.key)) {
                Object oldValue = e.value;
                e.value = value;
                return oldValue;
            }
        }

        // No entry with the given key found, create a new entry
        int size = count++;
        // If we're larger than our threshold then we need to reallocate
        // and rehash the table.
        if (size > threshold) {
            // size is the count before this insertion.
            MapNode[] oldTable = this.table;
            int oldCapacity = oldTable.length;
            // At 1 << 30 the table stops growing. Entries keep chaining, and this block is entered
            // again on every insertion.
            if (oldCapacity != (1 << 30)) {
                int newCapacity = oldCapacity * 2;
                MapNode[] newTable = new MapNode[newCapacity];
                this.table = newTable;
                // Three quarters of the capacity. With capacity 8 the threshold is 8/4 + 8/2 = 6,
                // so the insertion that finds 7 entries present doubles to 16.
                threshold = (newCapacity / 4) + (newCapacity / 2);
                if (count != 0) {
                    /*
                     * Walk the existing table and break each chain into two: the entries
                     * that stay at the same index and those that move up by the old capacity.
                     */
                    for (int i = 0; i < oldCapacity; i++) {
                        MapNode e = oldTable[i];
                        if (e == null) {
                            continue;
                        }
                        // The bit at oldCapacity decides between index i and i + oldCapacity. With
                        // oldCapacity 4, a hash ending in binary 110 sits at index 2 and moves to
                        // 6.
                        int highBit = e.hash & oldCapacity;
                        MapNode broken = null;
                        newTable[i | highBit] = e;
                        // Consecutive entries with the same high bit stay linked, and a link is
                        // only rewritten where the bit switches. broken is the tail of the run in
                        // the other bucket, waiting for the next entry with its bit. Order within
                        // each bucket is kept and no entries are allocated.
                        for (MapNode n = e.left; n != null; n = e.left) {
                            int nextHighBit = n.hash & oldCapacity;
                            if (nextHighBit != highBit) {
                                if (broken == null) {
                                    newTable[i | nextHighBit] = n;
                                } else {
                                    broken.left = n;
                                }
                                broken = e;
                                highBit = nextHighBit;
                            }
                            e = n;
                        }
                        // Terminates the chain that did not end the walk. The last run already
                        // ends in null.
                        if (broken != null) {
                            broken.left = null;
                        }
                    }
                }
                oldTable = newTable;
            }
            // The mask must come from the doubled length. The index computed before the resize
            // would point at the wrong bucket.
            index = hash & (oldTable.length - 1);
        }

        // Insert into the linked list and also the bucket.
        MapNode header = this.header;
        MapNode first = header.parent;
        // Reloaded because the resize may have replaced the array.
        table = this.table;
        // The new entry goes at the head of its bucket and at the tail of the insertion order,
        // just before the header.
        MapNode newEntry
                = new MapNode(key, value, hash, table[index], header, first);
        header.parent = newEntry;
        first.right = newEntry;
        table[index] = newEntry;
        // Also null when a new key is added, so a new key looks the same as a key that was mapped
        // to null.
        return null;
    }

    /**
     * Empty the map of all entries.
     *
     * Backing array is cleared and the linked list of entries is
     * re-initialized with the header as the cyclic sentinel.
     */
    @Override public final void clear() {
        // Fill the array with null(s).
        if (count != 0) {
            // Skipped when empty, because a fresh map still shares EMPTY_TABLE, which must not be
            // written. Capacity and threshold are kept.
            Arrays.fill(table, null);
            count = 0;
        }

        // Unlink every entry and reset the header
        MapNode header = this.header;
        for (MapNode e = header.right; e != header; ) {
            MapNode next = e.right;
            // Removed entries drop their links so none still reaches the list.
            e.parent = e.right = null;
            e = next;
        }
        header.parent = header.right = header;
    }

    @Override public final boolean containsKey(Object key) {
        // Non-String keys are never present.
        return key instanceof String && getEntry((String) key) != null;
    }

    @Override
    public final Set entrySet() {
        Set result = entrySetCache;
        // Created once and cached, so every call returns the same instance. The second argument, 0
        // here and 1 in keySet, is the only difference between the entry and key views.
        return result != null ? result
                : (entrySetCache = new ChainedHashMapSetView(this, 0));
    }

    @SuppressWarnings("unchecked")
    @Override public final Object get(Object key) {
        if (key instanceof String) {
            MapNode e = getEntry((String) key);
            return e != null ? e.value : null;
        }
        return null;
    }

    @Override public final Set keySet() {
        Set result = keySetCache;
        return result != null ? result
                : (keySetCache = new ChainedHashMapSetView(this, 1));
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object put(Object key, Object value)
    {
        // A non-String key fails the cast with ClassCastException, and a null key throws
        // NullPointerException in putEntry.
        return putEntry(value, (String) key);
    }

    @Override
    public final Object remove(Object key) {
        // null key or unsupported key type results in miss
        if (key == null || !(key instanceof String)) {
            return null;
        }

        // Removal unlinks the entry from both its bucket chain and the insertion order. The table
        // never shrinks.
        final String keyV = (String) key;
        final int hash = hash(keyV);
        final MapNode[] table = this.table;
        final int index = hash & (table.length - 1);
        MapNode current = table[index];
        MapNode prev = null;
        while (current != null) {
            if (current.hash == hash && keyV.equals(current.key)) {
                MapNode next = current.left;
                if (prev == null) {
                    table[index] = next;
                } else {
                    prev.left = next;
                }
                count--;
                MapNode p = current.parent;
                p.right = current.right;
                current.right.parent = p;
                current.parent = current.right = null;

                return current.value;
            }
            prev = current;
            current = current.left;
        }
        return null;
    }

    @Override public final int size() { return count; }

    @Override public final Collection values() {
        Collection result = valuesCache;
        return result != null ? result
                : (valuesCache = new ChainedHashMapValuesView(this));
    }
}
