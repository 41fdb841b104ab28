/*
 * Running the task clears its public pending flag and null-checks the layout it was built with,
 * and does nothing else.
 */
package app.core;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public final class AspectRatioResetTask implements Runnable {

    public final AspectRatioFrameLayout layout;
    public boolean pending;

    public AspectRatioResetTask(AspectRatioFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        pending = false;
        // Throws NullPointerException here if the task was built with a null layout.
        layout.getClass();
    }
}
