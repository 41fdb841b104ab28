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

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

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
        this.i=i;
    }

    /**
     * Inside onItemSelected a parameter of the same name shadows this field, so this.i is the mode
     * and the bare i is the selected position.
     */
    public final int i;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        BaseFragment fragment;
        switch (this.i) {
            case 0:
                try {
                    // While this flag is false the page is left alone; it is set at the end, so
                    // the next selection swaps pages.
                    if (this.activity.optionsVisible) {
                        this.activity.shrinkCategoryLayout(this.activity.styleTab);
                        // Positions 0 to 2 get their own page, and every other position, 3 or
                        // more, falls through to SettingsFragment.
                        if (i == 0) {
                            fragment = new ProgramFragment();
                            FragmentRegistry beginTransaction = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe = new FragmentOperation(beginTransaction);
                            disassembleMaybe.replace(R.id.settings_frame_container, fragment, "fragmentAppForceIILiveStyle");
                            disassembleMaybe.commit(false);
                        } else if (i == 1) {
                            fragment = new GuideFragment();
                            FragmentRegistry beginTransaction2 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe2 = new FragmentOperation(beginTransaction2);
                            disassembleMaybe2.replace(R.id.settings_frame_container, fragment, "fragmentAppForceIIMovieStyle");
                            disassembleMaybe2.commit(false);
                        } else if (i == 2) {
                            fragment = new PlayerFragment();
                            FragmentRegistry beginTransaction3 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe3 = new FragmentOperation(beginTransaction3);
                            disassembleMaybe3.replace(R.id.settings_frame_container, fragment, "fragmentAppForceIITvSeriesStyle");
                            disassembleMaybe3.commit(false);
                        } else {
                            fragment = new SettingsFragment();
                            FragmentRegistry beginTransaction4 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe4 = new FragmentOperation(beginTransaction4);
                            disassembleMaybe4.replace(R.id.settings_frame_container, fragment, "fragmentAppForceIIZappingStyle");
                            disassembleMaybe4.commit(false);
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
                    BaseFragment fragment2;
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
                                FragmentRegistry beginTransaction5 = this.activity.getFragmentRegistry();
                                FragmentOperation disassembleMaybe5 = new FragmentOperation(beginTransaction5);
                                disassembleMaybe5.replace(R.id.settings_frame_container, fragment2, "fragmentLiveEditGroups");
                                disassembleMaybe5.commit(false);
                            } else {
                                fragment2 = new LiveFragment();
                                FragmentRegistry beginTransaction6 = this.activity.getFragmentRegistry();
                                FragmentOperation disassembleMaybe6 = new FragmentOperation(beginTransaction6);
                                disassembleMaybe6.replace(R.id.settings_frame_container, fragment2, "fragmentM3uLiveEditGroups");
                                disassembleMaybe6.commit(false);
                            }
                        } else if (i == 1) {
                            if (AppConfig.cacheDir.equals("stalker")) {
                                fragment2 = new SectionHeadingHolder();
                                FragmentRegistry beginTransaction7 = this.activity.getFragmentRegistry();
                                FragmentOperation disassembleMaybe7 = new FragmentOperation(beginTransaction7);
                                disassembleMaybe7.replace(R.id.settings_frame_container, fragment2, "fragmentStalkerMoviesEditGroups");
                                disassembleMaybe7.commit(false);
                            } else {
                                fragment2 = new SeriesFragment();
                                FragmentRegistry beginTransaction8 = this.activity.getFragmentRegistry();
                                FragmentOperation disassembleMaybe8 = new FragmentOperation(beginTransaction8);
                                disassembleMaybe8.replace(R.id.settings_frame_container, fragment2, "fragmentM3uMoviesEditGroups");
                                disassembleMaybe8.commit(false);
                            }
                        } else if (i == 2) {
                            if (AppConfig.cacheDir.equals("stalker")) {
                                fragment2 = new SectionSubheadingHolder();
                                FragmentRegistry beginTransaction9 = this.activity.getFragmentRegistry();
                                FragmentOperation disassembleMaybe9 = new FragmentOperation(beginTransaction9);
                                disassembleMaybe9.replace(R.id.settings_frame_container, fragment2, "fragmentStalkerSeriesEditGroups");
                                disassembleMaybe9.commit(false);
                            } else {
                                fragment2 = new ChannelFragment();
                                FragmentRegistry beginTransaction10 = this.activity.getFragmentRegistry();
                                FragmentOperation disassembleMaybe10 = new FragmentOperation(beginTransaction10);
                                disassembleMaybe10.replace(R.id.settings_frame_container, fragment2, "fragmentM3uSeriesEditGroups");
                                disassembleMaybe10.commit(false);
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
                            FragmentRegistry beginTransaction11 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe11 = new FragmentOperation(beginTransaction11);
                            disassembleMaybe11.replace(R.id.settings_frame_container, fragment, "audioLanguagesFragment");
                            disassembleMaybe11.commit(false);
                        } else if (i == 1) {
                            fragment = new SubtitleLanguageFragment();
                            FragmentRegistry beginTransaction12 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe12 = new FragmentOperation(beginTransaction12);
                            disassembleMaybe12.replace(R.id.settings_frame_container, fragment, "subtitleLanguagesFragment");
                            disassembleMaybe12.commit(false);
                        } else if (i == 2) {
                            fragment = new AspectRatioFragment();
                            FragmentRegistry beginTransaction13 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe13 = new FragmentOperation(beginTransaction13);
                            disassembleMaybe13.replace(R.id.settings_frame_container, fragment, "aspectRatioFragment");
                            disassembleMaybe13.commit(false);
                        } else if (i == 3) {
                            fragment = new BannerTimeFragment();
                            FragmentRegistry beginTransaction14 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe14 = new FragmentOperation(beginTransaction14);
                            disassembleMaybe14.replace(R.id.settings_frame_container, fragment, "fragmentBannerTime");
                            disassembleMaybe14.commit(false);
                        } else if (i == 4) {
                            fragment = new RetryTimeFragment();
                            FragmentRegistry beginTransaction15 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe15 = new FragmentOperation(beginTransaction15);
                            disassembleMaybe15.replace(R.id.settings_frame_container, fragment, "fragmentLivePlayerRetryTime");
                            disassembleMaybe15.commit(false);
                        } else if (i == 5) {
                            fragment = new LiveEpgOffsetFragment();
                            FragmentRegistry beginTransaction16 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe16 = new FragmentOperation(beginTransaction16);
                            disassembleMaybe16.replace(R.id.settings_frame_container, fragment, "fragmentLiveEpgOffset");
                            disassembleMaybe16.commit(false);
                        } else if (i == 6) {
                            fragment = new ThreshHoldFragment();
                            FragmentRegistry beginTransaction17 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe17 = new FragmentOperation(beginTransaction17);
                            disassembleMaybe17.replace(R.id.settings_frame_container, fragment, "fragmentThreshHold");
                            disassembleMaybe17.commit(false);
                        } else if (i == 7) {
                            fragment = new QuickUtilitiesFragment();
                            FragmentRegistry beginTransaction18 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe18 = new FragmentOperation(beginTransaction18);
                            disassembleMaybe18.replace(R.id.settings_frame_container, fragment, "fragmentQuickUtilities");
                            disassembleMaybe18.commit(false);
                        } else if (i == 8) {
                            fragment = new GeneralUtilitiesFragment();
                            FragmentRegistry beginTransaction19 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe19 = new FragmentOperation(beginTransaction19);
                            disassembleMaybe19.replace(R.id.settings_frame_container, fragment, "fragmentGeneralUtilities");
                            disassembleMaybe19.commit(false);
                        } else if (i == 9) {
                            fragment = new DeleteCacheFragment();
                            FragmentRegistry beginTransaction20 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe20 = new FragmentOperation(beginTransaction20);
                            disassembleMaybe20.replace(R.id.settings_frame_container, fragment, "fragmentDeleteCache");
                            disassembleMaybe20.commit(false);
                        } else if (i == 10) {
                            fragment = new ClearHistoryFragment();
                            FragmentRegistry beginTransaction21 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe21 = new FragmentOperation(beginTransaction21);
                            // This tag and the reset-settings tag start with a capital F, unlike
                            // the other tags, so any lookup by tag must use this exact spelling.
                            disassembleMaybe21.replace(R.id.settings_frame_container, fragment, "FragmentClearHistory");
                            disassembleMaybe21.commit(false);
                        } else if (i == 11) {
                            fragment = new BackupRestoreFragment();
                            FragmentRegistry beginTransaction22 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe22 = new FragmentOperation(beginTransaction22);
                            disassembleMaybe22.replace(R.id.settings_frame_container, fragment, "fragmentBackupRestore");
                            disassembleMaybe22.commit(false);
                        } else if (i == 12) {
                            fragment = new ResetSettingsFragment();
                            FragmentRegistry beginTransaction23 = this.activity.getFragmentRegistry();
                            FragmentOperation disassembleMaybe23 = new FragmentOperation(beginTransaction23);
                            disassembleMaybe23.replace(R.id.settings_frame_container, fragment, "FragmentResetSettings");
                            disassembleMaybe23.commit(false);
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
                    this.activity.pinIndex = i;
                    if (this.activity.menuOpen) {
                        // Replacing the page with EmptyFragment clears the page area before the
                        // preview image is handled.
                        BaseFragment fragment3 = new EmptyFragment();
                        FragmentRegistry beginTransaction24 = this.activity.getFragmentRegistry();
                        FragmentOperation disassembleMaybe24 = new FragmentOperation(beginTransaction24);
                        disassembleMaybe24.replace(R.id.settings_frame_container, fragment3, "fragmentEmpty");
                        disassembleMaybe24.commit(false);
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
