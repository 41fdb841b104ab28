/*
 * Handles keys for the TV guide screen, with the behaviour chosen by mode. Mode 0 pages through
 * the catch-up program list with wrap-around. Each page change clears the list, starts an
 * AsyncWorker for the new page, and every key is still handed to the activity's own onKeyDown. Any
 * other mode closes the screen on D-pad left and jumps to the list's first item on D-pad right. It
 * returns false so that the view's default handling still runs.
 */
package app.core;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.TvGuideActivity;

public final class TvGuideKeyListener implements View.OnKeyListener {
    public final TvGuideActivity activity;
    public final int mode;

    public TvGuideKeyListener(TvGuideActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.mode) {
            case 0: {
                TvGuideActivity activity = this.activity;
                // D-pad down on the last row loads the next page, wrapping to the first
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Any down or up press hides the sample image and stamps lastClickTime, even
                    // when the selection is not on an edge row.
                    View hint = activity.sampleImage;
                    if (hint != null) {
                        hint.setVisibility(View.GONE);
                    }
                    activity.lastClickTime = SystemClock.uptimeMillis();
                    int count = activity.catchupProgramList.getCount();
                    // With an empty list and no selection both sides are -1, since
                    // getSelectedItemPosition returns INVALID_POSITION, so D-pad down still loads
                    // a page.
                    if (activity.catchupProgramList.getSelectedItemPosition() == count - 1) {
                        int currentPage = activity.currentPage;
                        int totalPages = activity.pageCount;
                        String nextArg = activity.directionDown;
                        // With pageCount 5, page 5 wraps to 1 and page 2 becomes 3; the
                        // AsyncWorker gets the page number as a string and directionDown.
                        if (currentPage == totalPages) {
                            activity.currentPage = 1;
                            // Day list focus is switched off and the adapter cleared before
                            // loading, so the old page is gone while the worker runs.
                            activity.dayList.setFocusable(false);
                            activity.catchupProgramList.setAdapter(null);
                            new AsyncWorker(activity).execute(String.valueOf(activity.currentPage), nextArg);
                        } else {
                            activity.currentPage = currentPage + 1;
                            activity.dayList.setFocusable(false);
                            activity.catchupProgramList.setAdapter(null);
                            new AsyncWorker(activity).execute(String.valueOf(activity.currentPage), nextArg);
                        }
                    }
                // D-pad up on the first row loads the previous page, wrapping to the last
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    View hint = activity.sampleImage;
                    if (hint != null) {
                        hint.setVisibility(View.GONE);
                    }
                    activity.lastClickTime = SystemClock.uptimeMillis();
                    if (activity.catchupProgramList.getSelectedItemPosition() == 0) {
                        int currentPage2 = activity.currentPage;
                        String previousArg = activity.directionUp;
                        // Page 1 wraps to pageCount and any other page goes back by one;
                        // directionUp is passed instead of directionDown.
                        if (currentPage2 == 1) {
                            activity.currentPage = activity.pageCount;
                            activity.dayList.setFocusable(false);
                            activity.catchupProgramList.setAdapter(null);
                            new AsyncWorker(activity).execute(String.valueOf(activity.currentPage), previousArg);
                        } else {
                            activity.currentPage = currentPage2 - 1;
                            activity.dayList.setFocusable(false);
                            activity.catchupProgramList.setAdapter(null);
                            new AsyncWorker(activity).execute(String.valueOf(activity.currentPage), previousArg);
                        }
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back finishes the activity, and the event is still passed to
                    // callSuperOnKeyDown below.
                    activity.finish();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // A failure to move focus to the day list is only printed.
                        activity.dayList.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The activity's own key result is returned for every key in this mode, whether or
                // not it was handled above.
                return TvGuideActivity.callSuperOnKeyDown(activity, keyCode, event);
            }
            default: {
                TvGuideActivity tvGuideActivity = this.activity;
                // D-pad left closes the activity.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        tvGuideActivity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // D-pad right does nothing while catchupProgramList is null; otherwise it
                        // selects row 0 and gives the list focus.
                        if (tvGuideActivity.catchupProgramList != null) {
                            tvGuideActivity.catchupProgramList.setSelection(0);
                            tvGuideActivity.catchupProgramList.requestFocus();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // Returning false lets the view's default key handling run as well.
                return false;
            }
        }
    }
}
