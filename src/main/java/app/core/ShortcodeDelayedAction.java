package app.core;

/**
 * Posted about a second after the Stalker servers page has been shown, to move the selection onto
 * the server at index and give the list focus. kind is the caller's action code; 3, the only one
 * used, selects the server.
 */
public final class ShortcodeDelayedAction implements Runnable {
    public final ServersFragment fragment;
    public final int index;
    public final int kind;

    public ShortcodeDelayedAction(ServersFragment fragment, int index, int kind) {
        this.fragment = fragment;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            fragment.listView.setSelection(index);
            fragment.listView.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
