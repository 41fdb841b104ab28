/*
 * Posted on the catch-up screen's channel grid (CUPSMwax43) once the category list is hidden:
 * kind 0 moves the focus to the grid, which the list held until then.
 */
package app.core;

import com.syralix.appforcepro.CUPSMwax43;

public final class GridPostTask implements Runnable {
    public final int kind;
    public final Object target;

    public GridPostTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                try {
                    ((CUPSMwax43) target).channelGrid.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
