/*
 * Dialog key listener that turns the Back key into a step back inside a panel instead of closing
 * the dialog. When Back goes down while the search grid or the channel list is showing, it
 * rebuilds the top-level category layout, hides every other list, moves focus to focusList and
 * reports the key as consumed. In every other case it returns false, so the dialog handles the key
 * as usual. The views are captured once in the constructor and are only read and toggled here. The
 * mode value selects a switch branch, but all branches run identical steps, so a change to the
 * Back behavior has to be repeated in each.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public final class PanelKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Selects the branch in onKey; every branch, default included, does the same work, so any int
     * value behaves alike.
     */
    public final int mode;
    public final Object owner;
    public final RelativeLayout searchLayout;
    public final GridView gridView;
    public final RelativeLayout mainLayout;
    public final RelativeLayout headerLayout;
    public final ListView categoryList;
    public final ListView channelList;
    public final ListView epgList;
    public final ListView sortList;
    public final ListView filterList;
    /**
     * Receives focus after a Back reset; it is made visible before focus is requested, because a
     * view that is GONE cannot take focus.
     */
    public final ListView focusList;

    public PanelKeyListener(Object owner, RelativeLayout searchLayout, GridView gridView, RelativeLayout mainLayout, RelativeLayout headerLayout, ListView categoryList, ListView channelList, ListView epgList, ListView sortList, ListView filterList, ListView focusList, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.searchLayout = searchLayout;
        this.gridView = gridView;
        this.mainLayout = mainLayout;
        this.headerLayout = headerLayout;
        this.categoryList = categoryList;
        this.channelList = channelList;
        this.epgList = epgList;
        this.sortList = sortList;
        this.filterList = filterList;
        this.focusList = focusList;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only ACTION_DOWN is acted on, so one press resets the panel once; the
                    // matching ACTION_UP falls through and returns false.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // The reset applies to two states: search open with its grid showing, or
                        // the main layout open with the channel list showing. Example: on the
                        // category list with channels hidden, neither pair holds, so Back is left
                        // to the dialog and false is returned.
                        if (searchLayout.getVisibility() == View.VISIBLE && gridView.getVisibility() == View.VISIBLE ||
                                mainLayout.getVisibility() == View.VISIBLE && channelList.getVisibility() == View.VISIBLE) {
                            mainLayout.setVisibility(View.VISIBLE);
                            headerLayout.setVisibility(View.VISIBLE);
                            searchLayout.setVisibility(View.GONE);
                            categoryList.setVisibility(View.VISIBLE);
                            channelList.setVisibility(View.GONE);
                            epgList.setVisibility(View.GONE);
                            sortList.setVisibility(View.GONE);
                            filterList.setVisibility(View.GONE);
                            focusList.setVisibility(View.VISIBLE);
                            // Must follow the VISIBLE call on focusList; requesting focus while
                            // the view is still GONE has no effect.
                            focusList.requestFocus();
                            gridView.setVisibility(View.GONE);
                            // Returning true consumes the press, so the dialog does not also act
                            // on Back.
                            handled = true;
                        }
                    }
                }
                // Stays false when the key is not Back, is not a key-down, or the panel is already
                // at the category view.
                return handled;
            }
            case 1: {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (searchLayout.getVisibility() == View.VISIBLE && gridView.getVisibility() == View.VISIBLE ||
                                mainLayout.getVisibility() == View.VISIBLE && channelList.getVisibility() == View.VISIBLE) {
                            mainLayout.setVisibility(View.VISIBLE);
                            headerLayout.setVisibility(View.VISIBLE);
                            searchLayout.setVisibility(View.GONE);
                            categoryList.setVisibility(View.VISIBLE);
                            channelList.setVisibility(View.GONE);
                            epgList.setVisibility(View.GONE);
                            sortList.setVisibility(View.GONE);
                            filterList.setVisibility(View.GONE);
                            focusList.setVisibility(View.VISIBLE);
                            focusList.requestFocus();
                            gridView.setVisibility(View.GONE);
                            handled = true;
                        }
                    }
                }
                return handled;
            }
            case 2: {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (searchLayout.getVisibility() == View.VISIBLE && gridView.getVisibility() == View.VISIBLE ||
                                mainLayout.getVisibility() == View.VISIBLE && channelList.getVisibility() == View.VISIBLE) {
                            mainLayout.setVisibility(View.VISIBLE);
                            headerLayout.setVisibility(View.VISIBLE);
                            searchLayout.setVisibility(View.GONE);
                            categoryList.setVisibility(View.VISIBLE);
                            channelList.setVisibility(View.GONE);
                            epgList.setVisibility(View.GONE);
                            sortList.setVisibility(View.GONE);
                            filterList.setVisibility(View.GONE);
                            focusList.setVisibility(View.VISIBLE);
                            focusList.requestFocus();
                            gridView.setVisibility(View.GONE);
                            handled = true;
                        }
                    }
                }
                return handled;
            }
            default: {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (searchLayout.getVisibility() == View.VISIBLE && gridView.getVisibility() == View.VISIBLE ||
                                mainLayout.getVisibility() == View.VISIBLE && channelList.getVisibility() == View.VISIBLE) {
                            mainLayout.setVisibility(View.VISIBLE);
                            headerLayout.setVisibility(View.VISIBLE);
                            searchLayout.setVisibility(View.GONE);
                            categoryList.setVisibility(View.VISIBLE);
                            channelList.setVisibility(View.GONE);
                            epgList.setVisibility(View.GONE);
                            sortList.setVisibility(View.GONE);
                            filterList.setVisibility(View.GONE);
                            focusList.setVisibility(View.VISIBLE);
                            focusList.requestFocus();
                            gridView.setVisibility(View.GONE);
                            handled = true;
                        }
                    }
                }
                return handled;
            }
        }
    }
}
