/*
 * Runs one deferred step on a MediaSessionHandler chosen by kind: 0 checks preparation, 1
 * registers the handler as a listener unless it is already released, and any other kind marks a
 * retry as pending.
 */
package app.core;

public final class DelayedTask implements Runnable {

    public final int kind ;
    public final MediaSessionHandler owner;

    @Override
    public void run() {
        switch (kind) {
            case 0:
                owner.checkPrepared();
                return;
            case 1:
                if (owner.released) return;

                ListenerRegistry obs = owner.registry;
                obs.addListener(owner);

                return;
            default:
                owner.retryPending = true;
                return;
        }
    }

    public DelayedTask(MediaSessionHandler _owner, int _kind) {
        kind = _kind;
        owner = _owner;
    }

}
