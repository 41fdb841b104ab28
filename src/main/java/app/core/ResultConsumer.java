/*
 * Consumes a Result without keeping it; accept only forces the cast and a null check.
 */
package app.core;

public final class ResultConsumer implements ValueCallback, ItemConsumer {
    public ResultConsumer(Owner owner, long j) {
    }

    @Override
    public void accept(Object obj) {
        ((Result) obj).getClass();
    }
}
