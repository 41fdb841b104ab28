/*
 * Computes remainders and group indexes for integer positions, optionally memoising them in
 * SparseIntArray stores, or in other modes holds a Wi-Fi or power system service and a lock
 * object. getModulo caches num % base in store when held is true, and getIndex caches computeIndex
 * results in secondaryStore when cacheEnabled is true; computeIndex itself resumes counting from
 * the nearest cached position. setHeld and releaseLock drive the lock kept in secondaryStore,
 * treating it as a wake lock in mode 2 and a Wi-Fi lock otherwise.
 */
package app.core;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.util.SparseIntArray;

public final class ModuloCache {
    public final int mode;
    public Object store;
    public Object secondaryStore;
    public boolean cacheEnabled;
    public boolean held;

    /**
     * Only mode 1 allocates the two SparseIntArray caches; other modes leave both stores null.
     */
    public ModuloCache(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.store = new SparseIntArray();
                this.secondaryStore = new SparseIntArray();
                this.cacheEnabled = false;
                this.held = false;
                break;
        }
    }

    public ModuloCache(Context context, int mode) {
        this.mode = mode;
        switch (mode) {
            case 3:
                // Mode 3 keeps the Wi-Fi service and every other mode the power service, both
                // taken from the application context.
                this.store = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                return;
            default:
                this.store = (PowerManager) context.getApplicationContext().getSystemService("power");
                return;
        }
    }

    /**
     * When cacheEnabled, a result is looked up by s alone, so the t used for the first computation
     * decides what later calls return for the same s.
     */
    public final int getIndex(int s, int t) {
        int held;
        switch (this.mode) {
            default:
                if (!this.cacheEnabled) {
                    held = computeIndex(s, t);
                } else {
                    held = ((SparseIntArray) this.secondaryStore).get(s, -1);
                    if (held == -1) {
                        held = computeIndex(s, t);
                        ((SparseIntArray) this.secondaryStore).put(s, held);
                    }
                }
        }
        return held;
    }

    public final int getModulo(int num, int base) {
        int held;
        switch (this.mode) {
            default:
                // With held set, results are cached by num only, so the base used first sticks for
                // that num; -1 from the lookup stands for a miss.
                if (!this.held) {
                    held = num % base;
                } else {
                    held = ((SparseIntArray) this.store).get(num, -1);
                    if (held == -1) {
                        held = num % base;
                        ((SparseIntArray) this.store).put(num, held);
                    }
                }
        }
        return held;
    }

    /**
     * Counts the groups of {@code modulus} items before {@code value}, resuming from the
     * nearest smaller cached key when caching is enabled.
     */
    public final int computeIndex(int value, int modulus) {
        int group = 0;
        int span = 0;
        int start = 0;
        if (this.cacheEnabled) {
            SparseIntArray cache = (SparseIntArray) this.secondaryStore;
            int low = 0;
            int high = cache.size() - 1;
            while (low <= high) {
                // The binary search leaves low at the count of cached keys below value, so low - 1
                // indexes the largest cached key smaller than value.
                int mid = (low + high) >>> 1;
                if (cache.keyAt(mid) < value) {
                    low = mid + 1;
                } else {
                    high = mid - 1;
                }
            }
            int key = low + -1;
            if (key < 0 || key >= cache.size()) {
                key = -1;
            } else {
                key = cache.keyAt(key);
            }
            // Resuming from cached key k: its group count is taken as done, start moves past k,
            // and span becomes k's place within its group plus one; e.g. modulus 3 with k 4 cached
            // as 1 gives span 2 and start 5, and value 7 then ends at 2, the same as counting from
            // 0.
            if (key != -1) {
                group = ((SparseIntArray) this.secondaryStore).get(key);
                start = key + 1;
                span = getModulo(key, modulus) + 1;
                if (span == modulus) {
                    group = group + 1;
                    span = 0;
                }
            } else {
                group = 0;
            }
        }
        // Each step adds one item and filling a group of modulus items bumps group and resets
        // span, so without a cache the result is value / modulus, e.g. 7 with modulus 3 gives 2.
        for (int pos = start; pos < value; pos++) {
            span++;
            if (span == modulus) {
                group = group + 1;
                span = 0;
            } else if (span > modulus) {
                group = group + 1;
                span = 1;
            }
        }
        // Adds one more group when the items left over would already fill one.
        if (span + 1 > modulus) {
            return group + 1;
        }
        return group;
    }

    /**
     * Empties only the getModulo cache; secondaryStore keeps its entries.
     */
    public final void clearStore() {
        switch (this.mode) {
            default:
                ((SparseIntArray) this.store).clear();
        }
    }

    /**
     * Stores enabled in cacheEnabled and, if a lock object is present, acquires it only when both
     * held and enabled are true, releasing it in every other case.
     */
    public final void setHeld(boolean enabled) {
        switch (this.mode) {
            case 2:
                this.cacheEnabled = enabled;
                if (this.secondaryStore != null) {
                    if (this.held && enabled) {
                        ((PowerManager.WakeLock) this.secondaryStore).acquire();
                        return;
                    } else {
                        ((PowerManager.WakeLock) this.secondaryStore).release();
                        return;
                    }
                }
                return;
            default:
                this.cacheEnabled = enabled;
                if (this.secondaryStore != null) {
                    if (this.held && enabled) {
                        ((WifiManager.WifiLock) this.secondaryStore).acquire();
                        return;
                    } else {
                        ((WifiManager.WifiLock) this.secondaryStore).release();
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Clears held, which also turns off getModulo's caching, and releases the lock if one is
     * present.
     */
    public final void releaseLock() {
        switch (this.mode) {
            case 2:
                this.held = false;
                if (this.secondaryStore != null) {
                    ((PowerManager.WakeLock) this.secondaryStore).release();
                    return;
                }
                return;
            default:
                this.held = false;
                if (this.secondaryStore != null) {
                    ((WifiManager.WifiLock) this.secondaryStore).release();
                    return;
                }
                return;
        }
    }
}
