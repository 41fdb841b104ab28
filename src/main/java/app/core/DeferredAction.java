/*
 * Runnable that calls back into a ChannelController when run. Mode 0 calls refreshChannels, and
 * any other mode calls reloadChannels(false).
 */
package app.core;

public final class DeferredAction implements Runnable {
    public final ChannelController target;
    public final int mode;

    public DeferredAction(ChannelController target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.refreshChannels();
                return;

            default:
                this.target.reloadChannels(false);
                return;
        }
    }
}
