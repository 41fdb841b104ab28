/*
 * Wraps an ArrayDeque. Mode 1 touches CharBuffers and then creates the deque with a requested capacity
 * of 0; any other mode uses the default capacity.
 */
package app.core;

import java.util.ArrayDeque;

public final class TaskQueue {
    public final ArrayDeque queue;

    public TaskQueue(int mode) {
        if(mode!=1) {
            this.queue = new ArrayDeque();
        } else {
            // Reading the array makes sure the helper class is initialised.
            char[] chars = CharBuffers.HEX_DIGITS;
            this.queue = new ArrayDeque<>(0);
        }
    }

}
