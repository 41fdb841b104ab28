/*
 * Walks MapNode objects linked through next and previous, from the node in next up to and
 * including the node in last. The direction comes from NodeIterator's direction field, read by
 * casting this, so every concrete subclass must be a NodeIterator. As a RemovalListener it moves
 * both bounds when a node is removed, so iteration can go on past the gap.
 */
package app.core;

import java.util.Iterator;

public abstract class TreeIterator implements Iterator, RemovalListener {
    public MapNode last;
    public MapNode next;

    public TreeIterator(MapNode next, MapNode last) {
        this.last = last;
        this.next = next;
    }

    @Override
    public final void onNodeRemoved(MapNode node) {
        // With a single node left, removing it clears both bounds and ends the iteration.
        if (this.last == node && node == this.next) {
            this.next = null;
            this.last = null;
        }
        MapNode current = this.last;
        if (current == node) {
            MapNode stepped;
            // Step back from the removed end node, against the iteration direction.
            switch (((NodeIterator) this).direction) {
                case 0:
                    stepped = current.previous;
                    break;
                default:
                    stepped = current.next;
                    break;
            }
            this.last = stepped;
        }
        // Runs after last is updated, so findNext compares against the new end. It reads the
        // removed node's own links, so they must still be intact here.
        if (this.next == node) {
            this.next = findNext();
        }
    }

    /**
     * Returns null once next has reached last or last is null. For A→B→C with next=B and last=C,
     * this gives C, then null.
     */
    public final MapNode findNext() {
        MapNode current = this.next;
        MapNode end = this.last;
        if (current != end && end != null) {
            MapNode following;
            switch (((NodeIterator) this).direction) {
                case 0:
                    following = current.next;
                    break;
                default:
                    following = current.previous;
                    break;
            }
            return following;
        }
        return null;
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        MapNode n = this.next;
        this.next = findNext();
        return n;
    }
}
