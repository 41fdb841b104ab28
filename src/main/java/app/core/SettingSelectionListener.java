/*
 * Turns item selections in the settings screen's lists into changes on SettingActivity. The mode
 * given at construction decides whether a selection swaps the page shown in
 * settings_frame_container or starts a timed preview. Every page swap follows the same steps: get
 * the activity's FragmentRegistry, wrap it in a FragmentOperation, replace the container content
 * with a new fragment under a fixed tag, then commit(false). Modes 0 and 3 and the default skip
 * their main work while an activity flag is false and then set it, so that one selection changes
 * nothing on screen. All failures are printed and swallowed.
 */
package app.core;

import androidx.fragment.app.Fragment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class SettingSelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * The activity whose views, flags and fragment container every branch reads or writes.
     */
    public final SettingActivity activity;

    /**
     * kind selects the mode: 0 for style pages, 1 for edit-group pages, 2 for preference pages, 3 for
     * a preview shown with sampleSelectionImage, and anything else for a preview shown with
     * portalsSampleImage.
     */
    public SettingSelectionListener(SettingActivity settingActivity,int kind) {
        this.activity = settingActivity;
        this.mode=kind;
    }

    public final int mode;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Fragment fragment;
        switch (this.mode) {
            case 0:
                try {
                    // While this flag is false the page is left alone; it is set at the end, so
                    // the next selection swaps pages.
                    if (this.activity.optionsVisible) {
                        this.activity.shrinkCategoryLayout(this.activity.styleTab);
                        // Positions 0 to 2 get their own page, and every other position, 3 or
                        // more, falls through to SettingsFragment.
                        if (position == 0) {
                            fragment = new AppForceLiveStyleFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "fragmentAppForceIILiveStyle");
                            transaction.commit();
                        } else if (position == 1) {
                            fragment = new AppForceMovieStyleFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "fragmentAppForceIIMovieStyle");
                            transaction.commit();
                        } else if (position == 2) {
                            fragment = new AppForceTvSeriesStyleFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "fragmentAppForceIITvSeriesStyle");
                            transaction.commit();
                        } else {
                            fragment = new AppForceZappingStyleFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "fragmentAppForceIIZappingStyle");
                            transaction.commit();
                        }
                    }
                    // Reached whether or not a page was swapped; an exception above skips it and
                    // leaves the flag as it was.
                    this.activity.optionsVisible = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    Fragment fragment2;
                        // These three steps run on every selection in this mode, with no
                        // first-call gate.
                        this.activity.showEgOptions();

                        this.activity.shrinkCategoryLayout(this.activity.editGroupsTab);
                        this.activity.loadBackground(R.drawable.main_back1);

                    try {
                        if (position == 0) {
                            // A cacheDir equal to "stalker" picks the first fragment of each pair,
                            // and anything else picks the second; a null cacheDir throws and is
                            // caught by the inner handler.
                            if (AppConfig.cacheDir.equals("stalker")) {
                                fragment2 = new SetupHeadingHolder();
                                FragmentManager manager = this.activity.getSupportFragmentManager();
                                FragmentTransaction transaction = manager.beginTransaction();
                                transaction.replace(R.id.settings_frame_container, fragment2, "fragmentLiveEditGroups");
                                transaction.commit();
                            } else {
                                fragment2 = new LiveFragment();
                                FragmentManager manager = this.activity.getSupportFragmentManager();
                                FragmentTransaction transaction = manager.beginTransaction();
                                transaction.replace(R.id.settings_frame_container, fragment2, "fragmentM3uLiveEditGroups");
                                transaction.commit();
                            }
                        } else if (position == 1) {
                            if (AppConfig.cacheDir.equals("stalker")) {
                                fragment2 = new SectionHeadingHolder();
                                FragmentManager manager = this.activity.getSupportFragmentManager();
                                FragmentTransaction transaction = manager.beginTransaction();
                                transaction.replace(R.id.settings_frame_container, fragment2, "fragmentStalkerMoviesEditGroups");
                                transaction.commit();
                            } else {
                                fragment2 = new SeriesFragment();
                                FragmentManager manager = this.activity.getSupportFragmentManager();
                                FragmentTransaction transaction = manager.beginTransaction();
                                transaction.replace(R.id.settings_frame_container, fragment2, "fragmentM3uMoviesEditGroups");
                                transaction.commit();
                            }
                        } else if (position == 2) {
                            if (AppConfig.cacheDir.equals("stalker")) {
                                fragment2 = new SectionSubheadingHolder();
                                FragmentManager manager = this.activity.getSupportFragmentManager();
                                FragmentTransaction transaction = manager.beginTransaction();
                                transaction.replace(R.id.settings_frame_container, fragment2, "fragmentStalkerSeriesEditGroups");
                                transaction.commit();
                            } else {
                                fragment2 = new ChannelFragment();
                                FragmentManager manager = this.activity.getSupportFragmentManager();
                                FragmentTransaction transaction = manager.beginTransaction();
                                transaction.replace(R.id.settings_frame_container, fragment2, "fragmentM3uSeriesEditGroups");
                                transaction.commit();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // Unlike modes 0 and 1, the panel is shown through the static showMenuPanel
                    // with preferencesTab.
                    this.activity.showNormalOptions();

                    SettingActivity.showMenuPanel(this.activity, this.activity.preferencesTab);
                    this.activity.loadBackground(R.drawable.main_back3);
                    try {
                        // Positions 0 to 12 each map to one preference page; any other position
                        // keeps the current page.
                        if (position == 0) {
                            fragment = new AudioLanguagesFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "audioLanguagesFragment");
                            transaction.commit();
                        } else if (position == 1) {
                            fragment = new SubtitleLanguageFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "subtitleLanguagesFragment");
                            transaction.commit();
                        } else if (position == 2) {
                            fragment = new AspectRatioFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "aspectRatioFragment");
                            transaction.commit();
                        } else if (position == 3) {
                            fragment = new BannerTimeFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "fragmentBannerTime");
                            transaction.commit();
                        } else if (position == 4) {
                            fragment = new RetryTimeFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "fragmentLivePlayerRetryTime");
                            transaction.commit();
                        } else if (position == 5) {
                            fragment = new LiveEpgOffsetFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "fragmentLiveEpgOffset");
                            transaction.commit();
                        } else if (position == 6) {
                            fragment = new ThreshHoldFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "fragmentThreshHold");
                            transaction.commit();
                        } else if (position == 7) {
                            fragment = new QuickUtilitiesFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "fragmentQuickUtilities");
                            transaction.commit();
                        } else if (position == 8) {
                            fragment = new GeneralUtilitiesFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "fragmentGeneralUtilities");
                            transaction.commit();
                        } else if (position == 9) {
                            fragment = new DeleteCacheFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "fragmentDeleteCache");
                            transaction.commit();
                        } else if (position == 10) {
                            fragment = new ClearHistoryFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            // This tag and the reset-settings tag start with a capital F, unlike
                            // the other tags, so any lookup by tag must use this exact spelling.
                            transaction.replace(R.id.settings_frame_container, fragment, "FragmentClearHistory");
                            transaction.commit();
                        } else if (position == 11) {
                            fragment = new BackupRestoreFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "fragmentBackupRestore");
                            transaction.commit();
                        } else if (position == 12) {
                            fragment = new ResetSettingsFragment();
                            FragmentManager manager = this.activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.settings_frame_container, fragment, "FragmentResetSettings");
                            transaction.commit();
                        }
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 3:

                try {
                    // The position is stored before the gate, so it is kept even on a call whose
                    // other work is skipped.
                    this.activity.currentFocusIndex = position;
                    if (this.activity.menuOpen) {
                        // Replacing the page with EmptyFragment clears the page area before the
                        // preview image is handled.
                        Fragment fragment3 = new EmptyFragment();
                        FragmentManager manager = this.activity.getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.replace(R.id.settings_frame_container, fragment3, "fragmentEmpty");
                        transaction.commit();
                        // If the preview is already showing, only the timestamp moves; dismissTask
                        // is posted only when the image goes from hidden to visible. Example:
                        // selections at 0 ms and 40 ms post one task, which runs near 100 ms and
                        // can read the timestamp from 40 ms.
                        if (this.activity.sampleSelectionImage.getVisibility() == View.VISIBLE) {
                            this.activity.timestamp = SystemClock.uptimeMillis();
                        } else {
                            this.activity.pendingFlag = false;
                            // new Handler() binds to the calling thread's Looper, which is the UI
                            // thread for selection callbacks, so dismissTask runs there too.
                            new Handler().postDelayed(this.activity.dismissTask, 100);
                            this.activity.timestamp = SystemClock.uptimeMillis();
                            this.activity.sampleSelectionImage.setVisibility(View.VISIBLE);
                        }
                    }
                    // Set whether or not the preview ran, which ends the skipped first call.
                    this.activity.menuOpen = true;
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            default:
                try {
                    // Follows the same pattern as mode 3 but uses keyCount, cacheDialogShown,
                    // portalsSampleImage, uptimeStart and keyTask, waits 500 ms instead of 100,
                    // and swaps no page.
                    this.activity.keyCount = position;
                    if (this.activity.cacheDialogShown) {
                        if (this.activity.portalsSampleImage.getVisibility() == View.VISIBLE) {
                            this.activity.uptimeStart = SystemClock.uptimeMillis();
                        } else {
                            this.activity.overlayVisible = false;
                            // overlayVisible is cleared before keyTask is queued, and the image is
                            // only made visible after the post.
                            new Handler().postDelayed(this.activity.keyTask, 500);
                            this.activity.uptimeStart = SystemClock.uptimeMillis();
                            this.activity.portalsSampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    this.activity.cacheDialogShown = true;
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
