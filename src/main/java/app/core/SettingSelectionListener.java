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
     * i selects the mode: 0 for style pages, 1 for edit-group pages, 2 for preference pages, 3 for
     * a preview shown with sampleSelectionImage, and anything else for a preview shown with
     * portalsSampleImage.
     */
    public SettingSelectionListener(SettingActivity settingActivity,int i) {
        this.activity = settingActivity;
        this.mode=i;
    }

    public final int mode;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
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
                        if (i == 0) {
                            fragment = new AppForceLiveStyleFragment();
                            FragmentManager beginTransaction = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe = beginTransaction.beginTransaction();
                            disassembleMaybe.replace(R.id.settings_frame_container, fragment, "fragmentAppForceIILiveStyle");
                            disassembleMaybe.commit();
                        } else if (i == 1) {
                            fragment = new AppForceMovieStyleFragment();
                            FragmentManager beginTransaction2 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe2 = beginTransaction2.beginTransaction();
                            disassembleMaybe2.replace(R.id.settings_frame_container, fragment, "fragmentAppForceIIMovieStyle");
                            disassembleMaybe2.commit();
                        } else if (i == 2) {
                            fragment = new AppForceTvSeriesStyleFragment();
                            FragmentManager beginTransaction3 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe3 = beginTransaction3.beginTransaction();
                            disassembleMaybe3.replace(R.id.settings_frame_container, fragment, "fragmentAppForceIITvSeriesStyle");
                            disassembleMaybe3.commit();
                        } else {
                            fragment = new AppForceZappingStyleFragment();
                            FragmentManager beginTransaction4 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe4 = beginTransaction4.beginTransaction();
                            disassembleMaybe4.replace(R.id.settings_frame_container, fragment, "fragmentAppForceIIZappingStyle");
                            disassembleMaybe4.commit();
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
                        if (i == 0) {
                            // A cacheDir equal to "stalker" picks the first fragment of each pair,
                            // and anything else picks the second; a null cacheDir throws and is
                            // caught by the inner handler.
                            if (AppConfig.cacheDir.equals("stalker")) {
                                fragment2 = new SetupHeadingHolder();
                                FragmentManager beginTransaction5 = this.activity.getSupportFragmentManager();
                                FragmentTransaction disassembleMaybe5 = beginTransaction5.beginTransaction();
                                disassembleMaybe5.replace(R.id.settings_frame_container, fragment2, "fragmentLiveEditGroups");
                                disassembleMaybe5.commit();
                            } else {
                                fragment2 = new LiveFragment();
                                FragmentManager beginTransaction6 = this.activity.getSupportFragmentManager();
                                FragmentTransaction disassembleMaybe6 = beginTransaction6.beginTransaction();
                                disassembleMaybe6.replace(R.id.settings_frame_container, fragment2, "fragmentM3uLiveEditGroups");
                                disassembleMaybe6.commit();
                            }
                        } else if (i == 1) {
                            if (AppConfig.cacheDir.equals("stalker")) {
                                fragment2 = new SectionHeadingHolder();
                                FragmentManager beginTransaction7 = this.activity.getSupportFragmentManager();
                                FragmentTransaction disassembleMaybe7 = beginTransaction7.beginTransaction();
                                disassembleMaybe7.replace(R.id.settings_frame_container, fragment2, "fragmentStalkerMoviesEditGroups");
                                disassembleMaybe7.commit();
                            } else {
                                fragment2 = new SeriesFragment();
                                FragmentManager beginTransaction8 = this.activity.getSupportFragmentManager();
                                FragmentTransaction disassembleMaybe8 = beginTransaction8.beginTransaction();
                                disassembleMaybe8.replace(R.id.settings_frame_container, fragment2, "fragmentM3uMoviesEditGroups");
                                disassembleMaybe8.commit();
                            }
                        } else if (i == 2) {
                            if (AppConfig.cacheDir.equals("stalker")) {
                                fragment2 = new SectionSubheadingHolder();
                                FragmentManager beginTransaction9 = this.activity.getSupportFragmentManager();
                                FragmentTransaction disassembleMaybe9 = beginTransaction9.beginTransaction();
                                disassembleMaybe9.replace(R.id.settings_frame_container, fragment2, "fragmentStalkerSeriesEditGroups");
                                disassembleMaybe9.commit();
                            } else {
                                fragment2 = new ChannelFragment();
                                FragmentManager beginTransaction10 = this.activity.getSupportFragmentManager();
                                FragmentTransaction disassembleMaybe10 = beginTransaction10.beginTransaction();
                                disassembleMaybe10.replace(R.id.settings_frame_container, fragment2, "fragmentM3uSeriesEditGroups");
                                disassembleMaybe10.commit();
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
                        if (i == 0) {
                            fragment = new AudioLanguagesFragment();
                            FragmentManager beginTransaction11 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe11 = beginTransaction11.beginTransaction();
                            disassembleMaybe11.replace(R.id.settings_frame_container, fragment, "audioLanguagesFragment");
                            disassembleMaybe11.commit();
                        } else if (i == 1) {
                            fragment = new SubtitleLanguageFragment();
                            FragmentManager beginTransaction12 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe12 = beginTransaction12.beginTransaction();
                            disassembleMaybe12.replace(R.id.settings_frame_container, fragment, "subtitleLanguagesFragment");
                            disassembleMaybe12.commit();
                        } else if (i == 2) {
                            fragment = new AspectRatioFragment();
                            FragmentManager beginTransaction13 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe13 = beginTransaction13.beginTransaction();
                            disassembleMaybe13.replace(R.id.settings_frame_container, fragment, "aspectRatioFragment");
                            disassembleMaybe13.commit();
                        } else if (i == 3) {
                            fragment = new BannerTimeFragment();
                            FragmentManager beginTransaction14 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe14 = beginTransaction14.beginTransaction();
                            disassembleMaybe14.replace(R.id.settings_frame_container, fragment, "fragmentBannerTime");
                            disassembleMaybe14.commit();
                        } else if (i == 4) {
                            fragment = new RetryTimeFragment();
                            FragmentManager beginTransaction15 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe15 = beginTransaction15.beginTransaction();
                            disassembleMaybe15.replace(R.id.settings_frame_container, fragment, "fragmentLivePlayerRetryTime");
                            disassembleMaybe15.commit();
                        } else if (i == 5) {
                            fragment = new LiveEpgOffsetFragment();
                            FragmentManager beginTransaction16 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe16 = beginTransaction16.beginTransaction();
                            disassembleMaybe16.replace(R.id.settings_frame_container, fragment, "fragmentLiveEpgOffset");
                            disassembleMaybe16.commit();
                        } else if (i == 6) {
                            fragment = new ThreshHoldFragment();
                            FragmentManager beginTransaction17 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe17 = beginTransaction17.beginTransaction();
                            disassembleMaybe17.replace(R.id.settings_frame_container, fragment, "fragmentThreshHold");
                            disassembleMaybe17.commit();
                        } else if (i == 7) {
                            fragment = new QuickUtilitiesFragment();
                            FragmentManager beginTransaction18 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe18 = beginTransaction18.beginTransaction();
                            disassembleMaybe18.replace(R.id.settings_frame_container, fragment, "fragmentQuickUtilities");
                            disassembleMaybe18.commit();
                        } else if (i == 8) {
                            fragment = new GeneralUtilitiesFragment();
                            FragmentManager beginTransaction19 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe19 = beginTransaction19.beginTransaction();
                            disassembleMaybe19.replace(R.id.settings_frame_container, fragment, "fragmentGeneralUtilities");
                            disassembleMaybe19.commit();
                        } else if (i == 9) {
                            fragment = new DeleteCacheFragment();
                            FragmentManager beginTransaction20 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe20 = beginTransaction20.beginTransaction();
                            disassembleMaybe20.replace(R.id.settings_frame_container, fragment, "fragmentDeleteCache");
                            disassembleMaybe20.commit();
                        } else if (i == 10) {
                            fragment = new ClearHistoryFragment();
                            FragmentManager beginTransaction21 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe21 = beginTransaction21.beginTransaction();
                            // This tag and the reset-settings tag start with a capital F, unlike
                            // the other tags, so any lookup by tag must use this exact spelling.
                            disassembleMaybe21.replace(R.id.settings_frame_container, fragment, "FragmentClearHistory");
                            disassembleMaybe21.commit();
                        } else if (i == 11) {
                            fragment = new BackupRestoreFragment();
                            FragmentManager beginTransaction22 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe22 = beginTransaction22.beginTransaction();
                            disassembleMaybe22.replace(R.id.settings_frame_container, fragment, "fragmentBackupRestore");
                            disassembleMaybe22.commit();
                        } else if (i == 12) {
                            fragment = new ResetSettingsFragment();
                            FragmentManager beginTransaction23 = this.activity.getSupportFragmentManager();
                            FragmentTransaction disassembleMaybe23 = beginTransaction23.beginTransaction();
                            disassembleMaybe23.replace(R.id.settings_frame_container, fragment, "FragmentResetSettings");
                            disassembleMaybe23.commit();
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
                    this.activity.currentFocusIndex = i;
                    if (this.activity.menuOpen) {
                        // Replacing the page with EmptyFragment clears the page area before the
                        // preview image is handled.
                        Fragment fragment3 = new EmptyFragment();
                        FragmentManager beginTransaction24 = this.activity.getSupportFragmentManager();
                        FragmentTransaction disassembleMaybe24 = beginTransaction24.beginTransaction();
                        disassembleMaybe24.replace(R.id.settings_frame_container, fragment3, "fragmentEmpty");
                        disassembleMaybe24.commit();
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
                    this.activity.keyCount = i;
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
