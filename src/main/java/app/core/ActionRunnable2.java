package app.core;

/**
 * The settings screen's delayed step for the QR-code page (kind 27): once focus has moved to the
 * portals menu, the page's reset button, made unfocusable meanwhile, is focusable again.
 */
public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionRunnable2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (payload != null) {
            ((QrCodeOptionsFragment) payload).resetButton.setFocusable(true);
        }
    }
}
