/*
 * Holds a ReentrantLock next to an int counter starting at zero, both public and shared by whoever
 * holds the instance.
 */
package app.core;

import java.util.concurrent.locks.ReentrantLock;

public final class CountLock {
    public final ReentrantLock lock = new ReentrantLock();
    public int count=0;
}
