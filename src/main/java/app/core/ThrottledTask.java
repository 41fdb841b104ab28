/*
 * Runnable that carries a context, a RowViews owner and twelve strings for RowViews.refresh. It
 * refreshes only when forced is true and the owner's lastRunTime is at least 600 ms old. Any
 * exception is printed rather than thrown.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;
import androidx.fragment.app.FragmentActivity;

public final class ThrottledTask implements Runnable {
    public final RowViews owner;
    public final boolean forced;
    public final Context context;
    public final String text1, text2, text3, text4, text5, text6, text7, text8;
    public final String text9, text10, text11, text12;

    public ThrottledTask(FragmentActivity context, RowViews owner, String text1, String text2, String text3, String text4, String text5, String text6, String text7, String text8, String text9, String text10, String text11, String text12, boolean forced) {
        this.owner = owner;
        this.forced = forced;
        this.context = context;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
    }

    @Override
    public final void run() {
        try {
            // A task that is not forced never refreshes, and forced is passed on to refresh
            // unchanged.
            if (!forced) {
                return;
            }

            // Skip when the owner ran less than 600 ms ago.
            long now = SystemClock.uptimeMillis();
            RowViews owner = this.owner;
            // For example, with lastRunTime 1000 the task skips at now 1500, since the gap is 500,
            // and refreshes at now 1600.
            if (now - owner.lastRunTime < 600L) {
                return;
            }

            RowViews.refresh(context, owner, text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, forced);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
