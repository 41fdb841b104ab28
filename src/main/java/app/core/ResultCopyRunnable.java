/*
 * Defers one ViewUtil.dispatchTransitionEnd call for the fragments of the first and second
 * operation records plus the given flag, so that whatever posts this runnable decides when it
 * runs.
 */
package app.core;

public final class ResultCopyRunnable implements Runnable {
    public final OperationRecord first;
    public final OperationRecord second;
    public final boolean flag;

    public ResultCopyRunnable(OperationRecord first, OperationRecord second, boolean flag, q9 map) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ViewUtil.dispatchTransitionEnd(first.fragment, second.fragment, flag);
    }
}
