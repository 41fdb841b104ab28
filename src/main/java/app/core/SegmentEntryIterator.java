/*
 * Iterator base over a map whose q array holds segments, each with a count p and a bucket table s.
 * Segments are walked from the last index down to 0, buckets in each table from the end down, and
 * each bucket's chain is followed through a(). advance() always finds the next entry ahead of time
 * and stores it in nextEntry, so hasNext is a null check and nextMapEntry returns the stored entry
 * and then looks ahead again. Entries whose value reads as null are skipped. remove() deletes the
 * last returned key through the map.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import app.core.ec1;
import app.core.hc1;
import app.core.qc1;
import app.core.rc1;

public abstract class SegmentEntryIterator implements Iterator {

    /**
     * Segment whose table is being walked; its f() is called after every entry read.
     */
    public hc1 segment;
    public AtomicReferenceArray table;
    public ec1 currentEntry;
    public qc1 lastReturned;
    public qc1 nextEntry;
    public final rc1 map;
    /**
     * Next segment to load, counting down; below 0 no segments are left.
     */
    public int segmentIndex;
    /**
     * Next bucket in table, counting down; -1 means the current table is used up.
     */
    public int entryIndex;


    public SegmentEntryIterator(rc1 map) {
        this.map = map;
        // entryIndex of -1 makes the first advance() load the last segment before reading any
        // bucket.
        this.segmentIndex = map.q.length - 1;
        this.entryIndex = -1;
        advance();
    }

    @Override
    public final boolean hasNext() {
        return nextEntry != null;
    }

    @Override
    public final void remove() {
        qc1 last = lastReturned;

        // lastReturned is set by nextMapEntry and cleared here, so two removes without a next in
        // between throw.
        boolean canRemove = last != null;

        if (!canRemove) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        Object key = last.o;
        // Removal is by key through the map, not through the table being walked, so the look-ahead
        // entry already in nextEntry is still returned.
        map.remove(key);
        lastReturned = null;
    }

    public final void advance() {
        boolean advanced = false;
        // Cleared first so hasNext turns false when no further entry is found.
        nextEntry = null;
        // Search order: rest of the current chain, then the earlier buckets of the current table,
        // then earlier segments.
        if (currentEntry != null) {
            while (true) {
                currentEntry = currentEntry.a();
                if (currentEntry == null) break;
                if (tryLoadEntry(currentEntry)) {
                    advanced = true;
                    break;
                }
            }
        }
        if (!advanced) {
            if (!advanceInSegment()) {
                while (segmentIndex >= 0) {
                    hc1[] segments = map.q;
                    int index = segmentIndex;
                    segmentIndex = index - 1;
                    hc1 segment = segments[index];
                    this.segment = segment;
                    // Segments with a count of 0 are skipped without reading their table.
                    if (segment.p != 0) {
                        this.table = segment.s;
                        // E.g. a table of length 16 gives buckets 15 down to 0.
                        entryIndex = table.length() - 1;
                        if (advanceInSegment()) break;
                    }

                }
            }
        }
    }

    public final qc1 nextMapEntry() {
        qc1 entry = this.nextEntry;
        // Throws NoSuchElementException once exhausted, without changing lastReturned.
        if (entry == null) throw new NoSuchElementException();
        lastReturned = entry;
        advance();
        // advance() only replaces nextEntry, so this is the entry read above.
        return lastReturned;
    }
    public final boolean tryLoadEntry(ec1 entry) {
        boolean success = false;
        rc1 map = this.map;

        try {
            Object key = entry.getKey();
            map.getClass();

            Object value;

            // A null key yields a null value, so such entries are skipped like ones with no value.
            if (entry.getKey() == null) {
                value = null;
            } else {
                value = entry.getValue();
            }

            if (value != null) {
                this.nextEntry = new qc1(map, key, value);
                success = true;

            }
            return success;
        } finally {
            // Runs after every attempt, found or not and also on exceptions, so each entry read is
            // paired with one f() call on the segment.
            this.segment.f();
        }
    }

    public final boolean advanceInSegment()
    {
        while (this.entryIndex >= 0) {
            AtomicReferenceArray table = this.table;
            int temp = this.entryIndex;
            this.entryIndex = temp - 1;
            // Post-decrement: reads bucket temp and leaves entryIndex pointing at the one before
            // it.
            ec1 entry = (ec1) table.get(temp);
            this.currentEntry = entry;
            if (entry != null) {
                if (tryLoadEntry(entry)) {
                    return true;
                }
                // The bucket head had no value, so the rest of its chain is tried before the next
                // bucket.
                boolean advanced = false;
                if (this.currentEntry != null) {
                    ec1 chained = this.currentEntry;
                    while (true) {
                        ec1 next = chained.a();
                        this.currentEntry = next;
                        if (next != null) {
                            if (tryLoadEntry(next)) {
                                advanced = true;
                                break;
                            }

                            chained = this.currentEntry;
                        } else {
                            break;
                        }
                    }


                }
                if (advanced) {
                    return true;
                }

            }

        }
                // Reached when every bucket left in this table is empty or holds no live entry.
                return false;

    }

}
