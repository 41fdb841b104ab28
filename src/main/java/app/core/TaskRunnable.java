/*
 * Resource handle contract: it reports a size, exposes the held object and its class, and can
 * recycle the object.
 */
package app.core;

public interface TaskRunnable {

    int getSize();

    void recycle();

    Class getResourceClass();

    Object get();
}
