package app.core;

/**
 * Posted 20 ms after the sub-category list was hidden while the category list is not shown: the
 * focus goes back to the poster grid, on the poster that was selected last. Kind 8 is the series
 * screen (DpadKeyListener), any other kind the PMSRum32 screen (RemoteKeyListener3).
 */
public final class FocusRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public FocusRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            if (kind == 8) {
                DpadKeyListener listener = (DpadKeyListener) owner;
                listener.activity.channelGrid.setSelectedPosition(listener.activity.lastSelectedIndex);
                listener.activity.channelGrid.requestFocus();
            } else if (kind == 3) {
                // Kind 3 is the movies screen (PremiumKeyHandler).
                PremiumKeyHandler listener = (PremiumKeyHandler) owner;
                listener.activity.channelGrid.setSelectedPosition(listener.activity.lastFocusIndex);
                listener.activity.channelGrid.requestFocus();
            } else {
                RemoteKeyListener3 listener = (RemoteKeyListener3) owner;
                listener.activity.channelGrid.setSelectedPosition(listener.activity.savedFocusIndex);
                listener.activity.channelGrid.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
