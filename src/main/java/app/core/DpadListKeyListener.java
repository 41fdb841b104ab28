/*
 * Moves focus from a side menu into one of four target lists when DPAD right is pressed, starting
 * each list at a row index saved on the owner object. The type given at construction decides what
 * the owner is cast to: 0 for MainMenuController, 1 for VlcM3uMoviesPlayerActivity, 2 for
 * VlcNewMoviesPlayerActivity and any other value for VlcTvSeriesPlayerActivity. The menu's
 * selected row chooses the target: rows 0, 1 and 2 go to the first three lists and every other row
 * to the fourth. onKey always returns false, so the event is never consumed and default key
 * handling still runs.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

public final class DpadListKeyListener implements View.OnKeyListener {
    /**
     * Must match the owner's class; when onKey reads a saved index, a mismatch makes the cast
     * throw ClassCastException, which the catch prints, and the list gets neither selection nor
     * focus.
     */
    public final int type;
    public final ListView menuList;
    public final ListView firstList;
    public final ListView secondList;
    public final ListView thirdList;
    public final ListView fourthList;
    /**
     * Only read, never written; the saved indices are taken from it at key time, so they reflect
     * the owner's current values rather than those at construction.
     */
    public final Object owner;

    /**
     * Arguments run owner, menu, then the four target lists in menu-row order, then type.
     */
    public DpadListKeyListener(final Object owner, ListView menuList, final ListView list, final ListView list2, final ListView list3, ListView list4, int type) {
        this.type = type;
        this.owner = owner;
        this.menuList = menuList;
        this.firstList = list;
        this.secondList = list2;
        this.thirdList = list3;
        this.fourthList = list4;
    }

    // On DPAD right focus moves from the menu to the list for the selected entry.
    @Override
    public final boolean onKey(final View view, int keyCode, final KeyEvent keyEvent) {
        int type = this.type;
        final Object owner = this.owner;
        final ListView menuList = this.menuList;
        final ListView firstList = this.firstList;
        final ListView secondList = this.secondList;
        final ListView fourthList = this.fourthList;
        final ListView thirdList = this.thirdList;
        // Types other than 0, 1 and 2, including negative ones, take the default branch.
        switch (type) {
            case 0: {
                try {
                    // Only the press moves focus, not the matching release.
                    if (menuList != null && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // getSelectedItemPosition returns -1 when no row is selected, which fails
                        // all three tests and sends focus to the fourth list.
                        if (menuList.getSelectedItemPosition() == 0) {
                            // The saved row is applied before requestFocus so the list gains focus
                            // already on that row.
                            firstList.setSelection(((MainMenuController) owner).firstListPosition);
                            firstList.requestFocus();
                        } else if (menuList.getSelectedItemPosition() == 1) {
                            secondList.setSelection(((MainMenuController) owner).secondListPosition);
                            secondList.requestFocus();
                        } else if (menuList.getSelectedItemPosition() == 2) {
                            // For the main menu the third list always restarts at row 0 instead of
                            // at a saved position.
                            thirdList.setSelection(0);
                            thirdList.requestFocus();
                        } else {
                            fourthList.setSelection(0);
                            fourthList.requestFocus();
                        }
                    }
                } catch (Exception e3) {
                    // Reached when a target list is null or the owner has another class; the trace
                    // is printed and the listener still returns false.
                    e3.printStackTrace();
                }
                break;
            }
            case 1: {
                if (menuList != null && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        if (menuList.getSelectedItemPosition() == 0) {
                            // The player's current audio, subtitle and screen indices become the
                            // starting rows for the three option lists.
                            firstList.setSelection(((VlcM3uMoviesPlayerActivity) owner).selectedAudioIndex);
                            firstList.requestFocus();
                        } else if (menuList.getSelectedItemPosition() == 1) {
                            secondList.setSelection(((VlcM3uMoviesPlayerActivity) owner).selectedSubtitleIndex);
                            secondList.requestFocus();
                        } else if (menuList.getSelectedItemPosition() == 2) {
                            thirdList.setSelection(((VlcM3uMoviesPlayerActivity) owner).selectedScreenIndex);
                            thirdList.requestFocus();
                        } else {
                            // The fourth list has no saved index for any type and always opens at
                            // row 0.
                            fourthList.setSelection(0);
                            fourthList.requestFocus();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            }
            case 2: {
                if (menuList != null && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        if (menuList.getSelectedItemPosition() == 0) {
                            firstList.setSelection(((VlcNewMoviesPlayerActivity) owner).selectedAudioIndex);
                            firstList.requestFocus();
                        } else if (menuList.getSelectedItemPosition() == 1) {
                            secondList.setSelection(((VlcNewMoviesPlayerActivity) owner).selectedSubtitleIndex);
                            secondList.requestFocus();
                        } else if (menuList.getSelectedItemPosition() == 2) {
                            thirdList.setSelection(((VlcNewMoviesPlayerActivity) owner).selectedScreenIndex);
                            thirdList.requestFocus();
                        } else {
                            fourthList.setSelection(0);
                            fourthList.requestFocus();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            }
            default:
                if (menuList != null && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        if (menuList.getSelectedItemPosition() == 0) {
                            // The TV series activity stores the same three indices under different
                            // field names.
                            firstList.setSelection(((VlcTvSeriesPlayerActivity) owner).selectedAudioTrack);
                            firstList.requestFocus();
                        } else if (menuList.getSelectedItemPosition() == 1) {
                            secondList.setSelection(((VlcTvSeriesPlayerActivity) owner).selectedSubtitleTrack);
                            secondList.requestFocus();
                        } else if (menuList.getSelectedItemPosition() == 2) {
                            thirdList.setSelection(((VlcTvSeriesPlayerActivity) owner).selectedScreenSize);
                            thirdList.requestFocus();
                        } else {
                            fourthList.setSelection(0);
                            fourthList.requestFocus();
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                }
        }
                // Returning false on every key, including the DPAD right that moved focus, leaves
                // the event unconsumed, so the view's own key handling still runs afterwards.
                return false;
    }
}
