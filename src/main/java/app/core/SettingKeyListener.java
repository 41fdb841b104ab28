/*
 * Routes key presses from the settings screen's menu lists to one of five handlers, picked once by
 * the mode given at construction, and moves focus between the main settings list, its side lists
 * (portals, edit groups, styles, preferences) and pages found by tag in the activity's fragment
 * manager. Each handler reacts only to ACTION_DOWN of the D-pad and back keys. It returns true to
 * consume a key, which pins UP on a first row, DOWN on the last preference row and back while
 * syncing. Otherwise it returns false so the view's own handling goes on. Before focus moves into
 * a side list, the main list's handler makes the target pages' controls unfocusable and posts a
 * task with the fragments it found, run 100 ms later. Most view calls sit in try blocks that print
 * any exception, and the key then goes unconsumed.
 */
package app.core;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

/**
 * Handles D-pad and back keys for the menu lists of the settings screen.
 * The mode selects which menu list the listener is attached to.
 */
public final class SettingKeyListener implements View.OnKeyListener {
    /**
     * Selects the handler in onKey: 0 for the styles list, 1 for the edit groups list, 2 for the
     * preference list, 3 for the main settings list, and any other value for the portals list. It
     * is fixed for the listener's lifetime, so each list needs its own instance.
     */
    public final int mode;
    /**
     * Shared with every handler: it supplies the menu lists (settingsList, portalsList,
     * editGroupsList, stylesList, prefList), the preference labels, the fragment manager used for
     * every tag lookup, and focusSettingsList().
     */
    public final SettingActivity activity;

    /**
     * No range check on mode: any value other than 0 to 3 falls to the portals handler rather than
     * failing.
     */
    public SettingKeyListener(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Pure dispatch on the fixed mode. For example, mode 3 goes to handleSettingsKey, while
        // mode 7 or -1 goes to handleModeDefault, the portals list handler.
        switch (mode) {
            case 0: return handleModeZero(v, keyCode, event);
            case 1: return handleModeOne(v, keyCode, event);
            case 2: return handleModeTwo(v, keyCode, event);
            case 3: return handleSettingsKey(keyCode, event);
            default: return handleModeDefault(v, keyCode, event);
        }
    }

    /**
     * Styles list handler. It returns false on every path, so even after it moves focus the key is
     * passed on unconsumed; UP and DOWN are left entirely to the list.
     */
    private boolean handleModeZero(View v, int keyCode, KeyEvent event) {
        // LEFT goes back to the main settings list through the activity.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.focusSettingsList();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Without the styles list there is no selected row to act on, so RIGHT is passed on
            // untouched.
            if (activity.stylesList == null) {
                return false;
            }
            // The selected row picks one style page by its fragment tag. Row 0 is the page under
            // fragmentAppForceIILiveStyle, 1 the movie style page, 2 the TV series page and 3 the
            // zapping page. Any other row, including -1 for no selection, does nothing.
            if (activity.stylesList.getSelectedItemPosition() == 0) {
                // findFragmentByTag returns null when no fragment with this tag is in the manager,
                // and then the key does nothing.
                AppForceLiveStyleFragment liveStyleFragment = (AppForceLiveStyleFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIILiveStyle");
                if (liveStyleFragment != null) {
                    try {
                        if (liveStyleFragment.styleList != null) {
                            // The first row is selected before the list asks for focus, so focus
                            // lands on the top entry rather than on whatever row was last selected
                            // on that page.
                            liveStyleFragment.styleList.setSelection(0);
                            liveStyleFragment.styleList.requestFocus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (activity.stylesList.getSelectedItemPosition() == 1) {
                AppForceMovieStyleFragment movieStyleFragment = (AppForceMovieStyleFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIIMovieStyle");
                if (movieStyleFragment != null) {
                    try {
                        if (movieStyleFragment.styleList != null) {
                            movieStyleFragment.styleList.setSelection(0);
                            movieStyleFragment.styleList.requestFocus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (activity.stylesList.getSelectedItemPosition() == 2) {
                AppForceTvSeriesStyleFragment tvSeriesStyleFragment = (AppForceTvSeriesStyleFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIITvSeriesStyle");
                if (tvSeriesStyleFragment != null) {
                    try {
                        if (tvSeriesStyleFragment.styleList != null) {
                            tvSeriesStyleFragment.styleList.setSelection(0);
                            tvSeriesStyleFragment.styleList.requestFocus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (activity.stylesList.getSelectedItemPosition() == 3) {
                AppForceZappingStyleFragment zappingStyleFragment = (AppForceZappingStyleFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIIZappingStyle");
                if (zappingStyleFragment != null) {
                    try {
                        if (zappingStyleFragment.styleList != null) {
                            zappingStyleFragment.styleList.setSelection(0);
                            zappingStyleFragment.styleList.requestFocus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back returns focus to the main list but is still reported as unconsumed.
            activity.focusSettingsList();
        }
        return false;
    }

    /**
     * Edit groups list handler. For RIGHT, it sets the target page's controls focusable or not
     * according to its state: no group rows yet, still loading, or ready. It returns false on
     * every path.
     */
    private boolean handleModeOne(View v, int keyCode, KeyEvent event) {
        // LEFT and back both return focus to the main settings list.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.focusSettingsList();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activity.editGroupsList == null) {
                return false;
            }
            // Each row has two page variants, chosen by AppConfig.cacheDir. When it equals
            // "stalker", the stalker page is looked up; any other value uses the M3U page with a
            // different tag.
            if (activity.editGroupsList.getSelectedItemPosition() == 0) {
                if (AppConfig.cacheDir.equals("stalker")) {
                    SetupHeadingHolder fragment = (SetupHeadingHolder) activity.getSupportFragmentManager().findFragmentByTag("fragmentLiveEditGroups");
                    if (fragment != null) {
                        try {
                            // getChildCount counts the row views currently in the list. Zero means
                            // no group rows are shown yet, so the buttons beside it are kept out
                            // of focus.
                            if (fragment.groupList.getChildCount() == 0) {
                                fragment.progressView.setFocusable(false);
                                fragment.selectAllButton.setFocusable(false);
                                fragment.saveButton.setFocusable(false);
                            } else if (fragment.progressView.getVisibility() == View.VISIBLE) {
                                Toast.makeText(fragment.requireActivity(), fragment.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                fragment.progressView.setFocusable(false);
                                fragment.selectAllButton.setFocusable(false);
                                fragment.saveButton.setFocusable(false);
                            } else {
                                fragment.progressView.setFocusable(true);
                                fragment.selectAllButton.setFocusable(true);
                                fragment.saveButton.setFocusable(true);
                                fragment.resetButton.setFocusable(true);
                                fragment.groupList.requestFocus();
                                return false;
                            }
                            // Reached only from the two states that are not ready: empty list or
                            // progress showing. It turns off the reset button as well.
                            fragment.resetButton.setFocusable(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The same three states as the stalker page, for the page under
                    // fragmentM3uLiveEditGroups.
                    LiveFragment fragment2 = (LiveFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentM3uLiveEditGroups");
                    if (fragment2 != null) {
                        try {
                            if (fragment2.groupList.getChildCount() == 0) {
                                fragment2.progressView.setFocusable(false);
                                fragment2.selectAllButton.setFocusable(false);
                                fragment2.saveButton.setFocusable(false);
                            } else if (fragment2.progressView.getVisibility() == View.VISIBLE) {
                                Toast.makeText(fragment2.requireActivity(), fragment2.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                fragment2.progressView.setFocusable(false);
                                fragment2.selectAllButton.setFocusable(false);
                                fragment2.saveButton.setFocusable(false);
                            } else {
                                fragment2.progressView.setFocusable(true);
                                fragment2.selectAllButton.setFocusable(true);
                                fragment2.saveButton.setFocusable(true);
                                fragment2.resetButton.setFocusable(true);
                                fragment2.groupList.requestFocus();
                                return false;
                            }
                            fragment2.resetButton.setFocusable(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (activity.editGroupsList.getSelectedItemPosition() == 1) {
                if (AppConfig.cacheDir.equals("stalker")) {
                    SectionHeadingHolder fragment3 = (SectionHeadingHolder) activity.getSupportFragmentManager().findFragmentByTag("fragmentStalkerMoviesEditGroups");
                    if (fragment3 != null) {
                        try {
                            if (fragment3.groupList.getChildCount() == 0) {
                                fragment3.progressView.setFocusable(false);
                                fragment3.selectAllButton.setFocusable(false);
                                fragment3.saveButton.setFocusable(false);
                                fragment3.resetButton.setFocusable(false);
                            } else if (fragment3.progressView.getVisibility() == View.VISIBLE) {
                                Toast.makeText(fragment3.requireActivity(), fragment3.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                fragment3.progressView.setFocusable(false);
                                fragment3.selectAllButton.setFocusable(false);
                                fragment3.saveButton.setFocusable(false);
                                fragment3.resetButton.setFocusable(false);
                            } else {
                                fragment3.progressView.setFocusable(true);
                                fragment3.selectAllButton.setFocusable(true);
                                fragment3.saveButton.setFocusable(true);
                                fragment3.resetButton.setFocusable(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Non-stalker variant of the movies page.
                    SeriesFragment fragment4 = (SeriesFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentM3uMoviesEditGroups");
                    if (fragment4 != null) {
                        try {
                            if (fragment4.groupList.getChildCount() == 0) {
                                fragment4.progressView.setFocusable(false);
                                fragment4.selectAllButton.setFocusable(false);
                                fragment4.saveButton.setFocusable(false);
                                fragment4.resetButton.setFocusable(false);
                            } else if (fragment4.progressView.getVisibility() == View.VISIBLE) {
                                Toast.makeText(fragment4.requireActivity(), fragment4.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                fragment4.progressView.setFocusable(false);
                                fragment4.selectAllButton.setFocusable(false);
                                fragment4.saveButton.setFocusable(false);
                                fragment4.resetButton.setFocusable(false);
                            } else {
                                fragment4.progressView.setFocusable(true);
                                fragment4.selectAllButton.setFocusable(true);
                                fragment4.saveButton.setFocusable(true);
                                fragment4.resetButton.setFocusable(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (activity.editGroupsList.getSelectedItemPosition() == 2) {
                if (AppConfig.cacheDir.equals("stalker")) {
                    SectionSubheadingHolder fragment5 = (SectionSubheadingHolder) activity.getSupportFragmentManager().findFragmentByTag("fragmentStalkerSeriesEditGroups");
                    if (fragment5 != null) {
                        try {
                            if (fragment5.groupList.getChildCount() == 0) {
                                fragment5.progressView.setFocusable(false);
                                fragment5.selectAllButton.setFocusable(false);
                                fragment5.saveButton.setFocusable(false);
                                fragment5.resetButton.setFocusable(false);
                            } else if (fragment5.progressView.getVisibility() == View.VISIBLE) {
                                Toast.makeText(fragment5.requireActivity(), fragment5.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                fragment5.progressView.setFocusable(false);
                                fragment5.selectAllButton.setFocusable(false);
                                fragment5.saveButton.setFocusable(false);
                                fragment5.resetButton.setFocusable(false);
                            } else {
                                fragment5.progressView.setFocusable(true);
                                fragment5.selectAllButton.setFocusable(true);
                                fragment5.saveButton.setFocusable(true);
                                fragment5.resetButton.setFocusable(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // This page type names its views differently (seriesListView, loadingLayout,
                    // resetGroupsButton), but the three-state logic matches the other pages.
                    ChannelFragment fragment6 = (ChannelFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentM3uSeriesEditGroups");
                    if (fragment6 != null) {
                        try {
                            if (fragment6.seriesListView.getChildCount() == 0) {
                                fragment6.loadingLayout.setFocusable(false);
                                fragment6.selectAllButton.setFocusable(false);
                                fragment6.saveButton.setFocusable(false);
                                fragment6.resetGroupsButton.setFocusable(false);
                            } else if (fragment6.loadingLayout.getVisibility() == View.VISIBLE) {
                                Toast.makeText(fragment6.requireActivity(), fragment6.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                fragment6.loadingLayout.setFocusable(false);
                                fragment6.selectAllButton.setFocusable(false);
                                fragment6.saveButton.setFocusable(false);
                                fragment6.resetGroupsButton.setFocusable(false);
                            } else {
                                fragment6.loadingLayout.setFocusable(true);
                                fragment6.selectAllButton.setFocusable(true);
                                fragment6.saveButton.setFocusable(true);
                                fragment6.resetGroupsButton.setFocusable(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Reached by LEFT, back, other keys, key-up events, and rows outside 0 to 2.
        return false;
    }

    /**
     * Preference list handler. It consumes UP on the first row and DOWN on the last row so focus
     * cannot leave the list vertically. RIGHT moves into a page only from row 11.
     */
    private boolean handleModeTwo(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                // Consuming the key keeps focus on row 0 instead of letting it leave the list
                // upward.
                if (activity.prefList.getSelectedItemPosition() == 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.focusSettingsList();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                // Only row 11 has a page here whose control is focused directly. The null check
                // runs first, so a missing list returns false instead of throwing.
                if (activity.prefList == null || activity.prefList.getSelectedItemPosition() != 11) {
                    return false;
                }
                BackupRestoreFragment fragment = (BackupRestoreFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentBackupRestore");
                if (fragment == null) {
                    return false;
                }
                try {
                    // Focus enters the backup/restore page at its backup button.
                    fragment.backupButton.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                // Block moving down past the last entry
                if (activity.prefList.getSelectedItemPosition() + 1 == activity.preferenceLabels.length) {
                    // Example: with 13 labels, row 12 gives 12 + 1 == 13, so the press is consumed
                    // and the selection stays on the last row.
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back returns focus to the main settings list without consuming the key.
            activity.focusSettingsList();
        }
        return false;
    }

    /**
     * Main settings list handler. Its selected row decides which side list RIGHT enters. For rows
     * 0, 1, 3 and 9, it first turns off focus on the target pages' controls, posts a task with
     * those pages after 100 ms, then puts focus on the side list. Back finishes the activity
     * unless a sync is running.
     */
    private boolean handleSettingsKey(int keyCode, KeyEvent event) {
        // A local copy of the field, read by every branch below.
        SettingActivity activity = this.activity;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                // True only on row 0, so UP is consumed at the top and passed on elsewhere.
                return activity.settingsList.getSelectedItemPosition() == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                AdapterView<?> spinner = activity.settingsList;
                if (spinner != null) {
                    // AdapterView reports -1 when nothing is selected, and then RIGHT is passed on
                    // with nothing done.
                    int sel = spinner.getSelectedItemPosition();
                    if (sel == -1) {
                        return false;
                    }
                    try {
                        // Row 0 enters the portals list. The portals row already selected decides
                        // which page's controls are made unfocusable first: row 1 the QR code
                        // page, rows 2 to 8 the others in turn.
                        if (sel == 0) {
                            if (activity.portalsList != null && activity.portalsList.getSelectedItemPosition() == 1) {
                                QrCodeOptionsFragment fragment = (QrCodeOptionsFragment) activity.getSupportFragmentManager().findFragmentByTag("QRCodeFragment");
                                if (fragment != null) {
                                    try {
                                        // Only the reset button is switched off here. The delayed
                                        // task is handed the fragment.
                                        fragment.resetButton.setFocusable(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // new Handler() is bound to the looper of the calling thread,
                                // which for key events is the UI thread. The task is posted even
                                // when the lookup returned null, so it is then handed that null.
                                new Handler().postDelayed(new ActionRunnable2(27, this, fragment), 100L);
                            } else if (activity.portalsList != null && activity.portalsList.getSelectedItemPosition() == 2) {
                                ServersFragment fragment2 = (ServersFragment) activity.getSupportFragmentManager().findFragmentByTag("ServersFragment");
                                if (fragment2 != null) {
                                    fragment2.setViewsFocusable(false);
                                }
                                // The other pages follow the same pattern. Each page's task type
                                // is built with the fragment and a number that the task receives,
                                // 28 and 29 here.
                                new Handler().postDelayed(new TaskArgs(28, this, fragment2), 100L);
                            } else if (activity.portalsList != null && activity.portalsList.getSelectedItemPosition() == 3) {
                                M3uServersFragment fragment3 = (M3uServersFragment) activity.getSupportFragmentManager().findFragmentByTag("M3uServersFragment");
                                if (fragment3 != null) {
                                    fragment3.setViewsFocusable(false);
                                }
                                new Handler().postDelayed(new TaskArgs(29, this, fragment3), 100L);
                            } else if (activity.portalsList != null && activity.portalsList.getSelectedItemPosition() == 4) {
                                ClickHandlerHost fragment4 = (ClickHandlerHost) activity.getSupportFragmentManager().findFragmentByTag("M3uPlaylistFragment");
                                if (fragment4 != null) {
                                    fragment4.setViewsFocusable(false);
                                }
                                // Portals rows 4 to 8 all use DeferredTask2, built with 0 to 4 in
                                // order, each with its matching fragment.
                                new Handler().postDelayed(new DeferredTask2(0, this, fragment4), 100L);
                            } else if (activity.portalsList != null && activity.portalsList.getSelectedItemPosition() == 5) {
                                ActivityIntentHandler fragment5 = (ActivityIntentHandler) activity.getSupportFragmentManager().findFragmentByTag("M3uPlaylistUploadFragment");
                                if (fragment5 != null) {
                                    fragment5.setControlsFocusable(false);
                                }
                                new Handler().postDelayed(new DeferredTask2(1, this, fragment5), 100L);
                            } else if (activity.portalsList != null && activity.portalsList.getSelectedItemPosition() == 6) {
                                ButtonConfig fragment6 = (ButtonConfig) activity.getSupportFragmentManager().findFragmentByTag("M3uFIIDirectFragment");
                                if (fragment6 != null) {
                                    try {
                                        // Both views are switched inside one try, so if the first
                                        // call throws, the second is skipped.
                                        fragment6.shortcodeLayout.setFocusable(false);
                                        fragment6.serverList.setFocusable(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                new Handler().postDelayed(new DeferredTask2(2, this, fragment6), 100L);
                            } else if (activity.portalsList != null && activity.portalsList.getSelectedItemPosition() == 7) {
                                PlayerHost2 fragment7 = (PlayerHost2) activity.getSupportFragmentManager().findFragmentByTag("FragmentChangeID");
                                if (fragment7 != null) {
                                    try {
                                        fragment7.optionList.setFocusable(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                new Handler().postDelayed(new DeferredTask2(3, this, fragment7), 100L);
                            } else if (activity.portalsList != null && activity.portalsList.getSelectedItemPosition() == 8) {
                                SearchView2 fragment8 = (SearchView2) activity.getSupportFragmentManager().findFragmentByTag("FragmentNetworkSettings");
                                if (fragment8 != null) {
                                    try {
                                        fragment8.optionList.setFocusable(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                new Handler().postDelayed(new DeferredTask2(4, this, fragment8), 100L);
                            }
                            // Runs for every portals row, including 0 and any with no page
                            // prepared above. If portalsList is null this throws, and the outer
                            // catch returns false.
                            activity.portalsList.requestFocus();
                            return false;
                        }
                        // Row 1 enters the edit groups list.
                        if (sel == 1) {
                            // When cacheDir equals "none", RIGHT from this row does nothing.
                            if (AppConfig.cacheDir.equals("none")) {
                                return false;
                            }
                            // All six edit groups pages are looked up, whichever variant applies.
                            // Only pages present in the fragment manager come back non-null and
                            // get their views switched off.
                            SetupHeadingHolder fragment9 = (SetupHeadingHolder) activity.getSupportFragmentManager().findFragmentByTag("fragmentLiveEditGroups");
                            LiveFragment fragment10 = (LiveFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentM3uLiveEditGroups");
                            SectionHeadingHolder fragment11 = (SectionHeadingHolder) activity.getSupportFragmentManager().findFragmentByTag("fragmentStalkerMoviesEditGroups");
                            SeriesFragment fragment12 = (SeriesFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentM3uMoviesEditGroups");
                            SectionSubheadingHolder fragment13 = (SectionSubheadingHolder) activity.getSupportFragmentManager().findFragmentByTag("fragmentStalkerSeriesEditGroups");
                            ChannelFragment fragment14 = (ChannelFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentM3uSeriesEditGroups");
                            if (fragment9 != null) {
                                fragment9.setViewsFocusable(false);
                            }
                            if (fragment10 != null) {
                                fragment10.setViewsFocusable(false);
                            }
                            if (fragment11 != null) {
                                fragment11.setViewsFocusable(false);
                            }
                            if (fragment12 != null) {
                                fragment12.setViewsFocusable(false);
                            }
                            if (fragment13 != null) {
                                fragment13.setViewsFocusable(false);
                            }
                            if (fragment14 != null) {
                                fragment14.setViewsFocusable(false);
                            }
                            // A single task takes all six pages, null ones included, so it sees
                            // exactly what was found here.
                            new Handler().postDelayed(new EditGroupsRunnable(fragment9, fragment10, fragment11, fragment12, fragment13, fragment14), 100L);
                            // Selecting row 0 before focusing means the edit groups list always
                            // starts at its first entry.
                            activity.editGroupsList.setSelection(0);
                            activity.editGroupsList.requestFocus();
                            return false;
                        }
                        // Row 3 enters the styles list after the four style pages' lists are made
                        // unfocusable.
                        if (sel == 3) {
                            AppForceLiveStyleFragment fragment15 = (AppForceLiveStyleFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIILiveStyle");
                            AppForceMovieStyleFragment fragment16 = (AppForceMovieStyleFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIIMovieStyle");
                            AppForceTvSeriesStyleFragment fragment17 = (AppForceTvSeriesStyleFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIITvSeriesStyle");
                            AppForceZappingStyleFragment fragment18 = (AppForceZappingStyleFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIIZappingStyle");
                            if (fragment15 != null) {
                                try {
                                    fragment15.styleList.setFocusable(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment16 != null) {
                                try {
                                    fragment16.styleList.setFocusable(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment17 != null) {
                                try {
                                    fragment17.styleList.setFocusable(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment18 != null) {
                                try {
                                    fragment18.styleList.setFocusable(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The four style pages, null or not, go to one delayed task along with
                            // this listener.
                            new Handler().postDelayed(new PortalTask(this, fragment15, fragment16, fragment17, fragment18), 100L);
                            activity.stylesList.setSelection(0);
                            activity.stylesList.requestFocus();
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    // Rows 4, 5 and 9 sit outside the try above. Row 4 hands the first focus
                    // choice to the password page itself.
                    if (sel == 4) {
                        PasscodeFragment fragment20 = (PasscodeFragment) activity.getSupportFragmentManager().findFragmentByTag("ApplicationPasswordFragment");
                        if (fragment20 != null) {
                            fragment20.requestInitialFocus();
                        }
                    } else if (sel == 5) {
                        // Row 5 picks a focus target in the parental control page from how many
                        // characters each PIN field holds. Both fields must exist, or nothing is
                        // focused.
                        ParentalControlFragment fragment21 = (ParentalControlFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentParentalControl");
                        if (fragment21 != null) {
                            try {
                                if (fragment21.pinField != null && fragment21.newPinField != null) {
                                    // Focus the first PIN field that still needs four digits
                                    if (!fragment21.pinField.getText().toString().isEmpty() && fragment21.pinField.getText().length() == 4 && !fragment21.newPinField.getText().toString().isEmpty() && fragment21.newPinField.getText().length() == 4) {
                                        fragment21.requestButton.requestFocus();
                                    } else {
                                        // Trace, with p and n the lengths of the two fields. p=4
                                        // and n=2 focuses the new PIN field. p=1 and n=4 focuses
                                        // the first field. p=0 and n=0 takes the branch that first
                                        // disables the other controls and then focuses the first
                                        // field.
                                        if (fragment21.pinField.getText().length() == 4 || fragment21.newPinField.getText().length() != 4) {
                                            if (fragment21.pinField.getText().length() == 4 && fragment21.newPinField.getText().length() != 4) {
                                                fragment21.newPinField.requestFocus();
                                            } else {
                                                try {
                                                    // With neither field complete, the request button,
                                                    // clear button and new PIN field are made
                                                    // unfocusable before the first field takes focus.
                                                    // The posted task receives the fragment and 0.
                                                    fragment21.requestButton.setFocusable(false);
                                                    fragment21.clearButton.setFocusable(false);
                                                    fragment21.newPinField.setFocusable(false);
                                                    new Handler().postDelayed(new DelayedAction2(0, fragment21), 100L);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                fragment21.pinField.requestFocus();
                                            }
                                        } else {
                                            // Only the new PIN is complete (p not 4, n equal to
                                            // 4), so focus returns to the first field.
                                            fragment21.pinField.requestFocus();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (sel == 9) {
                        try {
                            AudioLanguagesFragment fragment22 = (AudioLanguagesFragment) activity.getSupportFragmentManager().findFragmentByTag("audioLanguagesFragment");
                            SubtitleLanguageFragment fragment23 = (SubtitleLanguageFragment) activity.getSupportFragmentManager().findFragmentByTag("subtitleLanguagesFragment");
                            AspectRatioFragment fragment24 = (AspectRatioFragment) activity.getSupportFragmentManager().findFragmentByTag("aspectRatioFragment");
                            BannerTimeFragment fragment25 = (BannerTimeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentBannerTime");
                            RetryTimeFragment fragment26 = (RetryTimeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentLivePlayerRetryTime");
                            LiveEpgOffsetFragment fragment27 = (LiveEpgOffsetFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentLiveEpgOffset");
                            ThreshHoldFragment fragment28 = (ThreshHoldFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentThreshHold");
                            QuickUtilitiesFragment fragment29 = (QuickUtilitiesFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentQuickUtilities");
                            GeneralUtilitiesFragment fragment30 = (GeneralUtilitiesFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentGeneralUtilities");
                            DeleteCacheFragment fragment31 = (DeleteCacheFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentDeleteCache");
                            BackupRestoreFragment fragment32 = (BackupRestoreFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentBackupRestore");
                            ClearHistoryFragment fragment33 = (ClearHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentClearHistory");
                            ResetSettingsFragment fragment34 = (ResetSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentResetSettings");
                            // 393216 = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                            if (fragment22 != null) {
                                try {
                                    // Blocking descendants stops the rows inside each page list
                                    // from taking focus, while the list view's own focusable flag
                                    // is left unchanged.
                                    fragment22.listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment23 != null) {
                                try {
                                    fragment23.trackList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment24 != null) {
                                try {
                                    fragment24.listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment25 != null) {
                                try {
                                    fragment25.listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment26 != null) {
                                try {
                                    fragment26.listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment27 != null) {
                                try {
                                    fragment27.offsetListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment28 != null) {
                                try {
                                    fragment28.optionList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment29 != null) {
                                try {
                                    fragment29.optionList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment30 != null) {
                                try {
                                    fragment30.listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment31 != null) {
                                try {
                                    // This page's button is null-checked before use. The
                                    // backup/restore page below has no such check and relies on
                                    // the catch.
                                    if (fragment31.deleteButton != null) {
                                        fragment31.deleteButton.setFocusable(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment32 != null) {
                                try {
                                    fragment32.backupButton.setFocusable(false);
                                    fragment32.restoreButton.setFocusable(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment33 != null) {
                                try {
                                    if (fragment33.clearButton != null) {
                                        fragment33.clearButton.setFocusable(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fragment34 != null) {
                                try {
                                    if (fragment34.startButton != null) {
                                        fragment34.startButton.setFocusable(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // All thirteen lookups, null included, go to one task run 100 ms
                            // later.
                            new Handler().postDelayed(new SettingsRefreshRunnable(fragment22, fragment23, fragment24, fragment25, fragment26, fragment27, fragment28, fragment29, fragment30, fragment31, fragment32, fragment33, fragment34), 100L);
                            // The preference list always starts at row 0 when entered from the
                            // main list.
                            activity.prefList.setSelection(0);
                            activity.prefList.requestFocus();
                            // Consumed: a blocked page list is still focusable itself, so the window's move would take the focus on into it.
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                try {
                    // The sync flag is only checked when cacheDir is not "none". In that case the
                    // key is consumed so the finish below does not run.
                    if (!AppConfig.cacheDir.equals("none") && AppConfig.isSyncing) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // Once the activity is finishing, the key is still reported as unconsumed.
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached by rows 2, 6, 7 and 8 and any other row without a branch, by other keys, by
        // key-up events, and after failures caught above.
        return false;
    }

    /**
     * Portals list handler. RIGHT moves focus into the page for the selected portals row, LEFT and
     * back return to the main list, and UP on row 0 is consumed.
     */
    private boolean handleModeDefault(View v, int keyCode, KeyEvent event) {
        // LEFT hands focus back to the main settings list and passes the key on.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.focusSettingsList();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Without the portals list there is no row to act on.
            if (activity.portalsList == null) {
                return false;
            }
            if (activity.portalsList.getSelectedItemPosition() == 2) {
                ServersFragment fragment = (ServersFragment) activity.getSupportFragmentManager().findFragmentByTag("ServersFragment");
                if (fragment != null) {
                    try {
                        // All four buttons are made unfocusable before the list asks for focus, so
                        // the list is the only target on this move. Add is switched back on only
                        // when the list refuses focus.
                        fragment.removeButton.setFocusable(false);
                        fragment.addButton.setFocusable(false);
                        fragment.editButton.setFocusable(false);
                        fragment.saveButton.setFocusable(false);
                        fragment.serverList.requestFocus();
                        // An empty list takes no focus: Add takes it then.
                        if (!fragment.serverList.hasFocus()) {
                            fragment.addButton.setFocusable(true);
                            fragment.addButton.requestFocus();
                        }
                        // The task is posted only when the page was found, after the focus changes
                        // above, with the fragment and 5.
                        new Handler().postDelayed(new UiActionTask(fragment, 5), 100L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (activity.portalsList.getSelectedItemPosition() == 3) {
                M3uServersFragment fragment2 = (M3uServersFragment) activity.getSupportFragmentManager().findFragmentByTag("M3uServersFragment");
                if (fragment2 != null) {
                    try {
                        fragment2.syncFromServerLayout.setFocusable(false);
                        // Add is focusable only while the grid has no entries. Example: with 0
                        // servers it can take focus; with 3 it cannot, and only the grid can.
                        fragment2.addStalkerLayout.setFocusable(fragment2.serverGrid.getCount() == 0);
                        fragment2.syncToServerLayout.setFocusable(false);
                        fragment2.shortcodeLayout.setFocusable(false);
                        fragment2.serverGrid.requestFocus();
                        // Same order as position 2: buttons unfocusable (Add not while the list is empty), list focused, then the
                        // task is posted with the fragment.
                        new Handler().postDelayed(new PlaylistSyncRunnable(fragment2, 2), 100L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (activity.portalsList.getSelectedItemPosition() == 4) {
                ClickHandlerHost fragment3 = (ClickHandlerHost) activity.getSupportFragmentManager().findFragmentByTag("M3uPlaylistFragment");
                if (fragment3 != null) {
                    try {
                        // The same rule as above: Add is reachable only when the playlist grid is
                        // empty, and the sync controls are always off.
                        fragment3.addStalkerLayout.setFocusable(fragment3.serverGrid.getCount() == 0);
                        fragment3.syncToServerLayout.setFocusable(false);
                        fragment3.syncFromServerLayout.setFocusable(false);
                        fragment3.serverGrid.requestFocus();
                        // The playlist list takes focus while its buttons (Add only with rows) are unfocusable, and the
                        // refresh task follows 100 ms later.
                        new Handler().postDelayed(new PlaylistStarter(fragment3, 2), 100L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (activity.portalsList.getSelectedItemPosition() == 5) {
                ActivityIntentHandler fragment4 = (ActivityIntentHandler) activity.getSupportFragmentManager().findFragmentByTag("M3uPlaylistUploadFragment");
                if (fragment4 != null) {
                    try {
                        // On the upload page all three controls are turned off whatever the grid
                        // holds, so only the grid can take focus.
                        fragment4.addPlaylistLayout.setFocusable(false);
                        fragment4.syncToServerLayout.setFocusable(false);
                        fragment4.syncFromServerLayout.setFocusable(false);
                        fragment4.serverGrid.requestFocus();
                        new Handler().postDelayed(new PlaylistUploadTask(fragment4, 0), 100L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (activity.portalsList.getSelectedItemPosition() == 6) {
                ButtonConfig fragment5 = (ButtonConfig) activity.getSupportFragmentManager().findFragmentByTag("M3uFIIDirectFragment");
            } else if (activity.portalsList.getSelectedItemPosition() == 7) {
                // Rows 7 and 8 need no delayed task: their option list is reset to its first row
                // and focused.
                PlayerHost2 fragment6 = (PlayerHost2) activity.getSupportFragmentManager().findFragmentByTag("FragmentChangeID");
                if (fragment6 != null) {
                    try {
                        if (fragment6.optionList != null) {
                            fragment6.optionList.setSelection(0);
                            fragment6.optionList.requestFocus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (activity.portalsList.getSelectedItemPosition() == 8) {
                SearchView2 fragment7 = (SearchView2) activity.getSupportFragmentManager().findFragmentByTag("FragmentNetworkSettings");
                if (fragment7 != null) {
                    try {
                        if (fragment7.optionList != null) {
                            fragment7.optionList.setSelection(0);
                            fragment7.optionList.requestFocus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back returns focus to the main settings list without consuming the key.
            activity.focusSettingsList();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                // Consumes UP on the first portals row so focus stays in the list. A null
                // portalsList throws here, is printed, and the key is passed on.
                if (activity.portalsList.getSelectedItemPosition() == 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached by every path above that does not return earlier, including all key-up events.
        return false;
    }
}
