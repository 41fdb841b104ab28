/*
 * Switches a SettingActivity, reached through settingsHolder.target, to one server-list section.
 * Both modes first reset the screen and then set the static AppConfig.cacheDir before adding the
 * matching fragment to settings_frame_container. The reset shows the normal options, shrinks the
 * category layout, sets the background, closes the menu and selects the first settings row. Mode 0
 * picks the section from activeType and posts a DeferredTask2 after 1000 ms. Any other mode picks
 * from the menu list's selected row and posts a SettingEnableRunnable after 500 ms. Each new
 * Handler binds to the running thread's Looper, so run() needs a Looper thread.
 */
package app.core;

import android.os.Handler;
import android.widget.ListView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class ShortcodeTask implements Runnable {
    public final ServerSyncTask settingsHolder;

    public final int navMode;

    public ShortcodeTask(ServerSyncTask task, int mode) {
        settingsHolder = task;
        navMode = mode;
    }

    @Override
    public final void run() {
        switch (navMode) {
            case 0: {
                boolean xcenterTypeMatch;
                // activeType is read in its own try. A null activity or null type ends mode 0 at
                // once, before any change to the UI.
                try {
                    xcenterTypeMatch = ((SettingActivity) settingsHolder.target).activeType.equals("portal");
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

                try {
                    // portal maps to cacheDir stalker, ServersFragment and menu row 2. xtream maps
                    // to M3U, M3uServersFragment and row 3. playlist maps to PLAYLIST,
                    // ClickHandlerHost and row 4. playlist_upload maps to PLAYLIST_UPLOAD and row
                    // 5.
                    if (xcenterTypeMatch) {
                        SettingActivity activity = (SettingActivity) settingsHolder.target;
                        activity.showNormalOptions();
                        ((SettingActivity) settingsHolder.target).shrinkCategoryLayout(((SettingActivity) settingsHolder.target).portalTab);
                        ((SettingActivity) settingsHolder.target).loadBackground(R.drawable.main_back1);
                        ((SettingActivity) settingsHolder.target).menuOpen = false;
                        if (((SettingActivity) settingsHolder.target).settingsList != null) {
                            ((SettingActivity) settingsHolder.target).settingsList.setSelection(0);
                        }

                        // The shared static is set before the fragment is created and added.
                        AppConfig.cacheDir = "stalker";
                        ServersFragment serversFragment = new ServersFragment();
                        FragmentManager manager = ((SettingActivity) settingsHolder.target).getSupportFragmentManager();

                        FragmentTransaction ft3 = manager.beginTransaction();
                        ft3.add(R.id.settings_frame_container, serversFragment, "ServersFragment");
                        ft3.commit();
                        ((SettingActivity) settingsHolder.target).cacheDialogShown = false;
                        if (((SettingActivity) settingsHolder.target).settingsList != null) {
                            ((SettingActivity) settingsHolder.target).settingsList.setSelection(2);
                        }

                        Handler handler = new Handler();
                        // The task receives both this runnable and the new fragment, and runs 1000
                        // ms later on the current thread's looper. The codes 6, 7 and 8 follow the
                        // three fragment branches.
                        handler.postDelayed(new DeferredTask2(6, this, serversFragment), 1000L);
                    } else if (((SettingActivity) settingsHolder.target).activeType.equals("xtream")) {
                        SettingActivity activity = (SettingActivity) settingsHolder.target;
                        activity.showNormalOptions();
                        ((SettingActivity) settingsHolder.target).shrinkCategoryLayout(((SettingActivity) settingsHolder.target).portalTab);
                        ((SettingActivity) settingsHolder.target).loadBackground(R.drawable.main_back1);
                        ((SettingActivity) settingsHolder.target).menuOpen = false;
                        if (((SettingActivity) settingsHolder.target).settingsList != null) {
                            ((SettingActivity) settingsHolder.target).settingsList.setSelection(0);
                        }

                        AppConfig.cacheDir = "M3U";
                        // Same reset-and-add sequence as the portal branch. Only the cache dir,
                        // fragment, tag, menu row and task code differ.
                        M3uServersFragment m3uServersFragment = new M3uServersFragment();
                        FragmentManager manager = ((SettingActivity) settingsHolder.target).getSupportFragmentManager();

                        FragmentTransaction ft3 = manager.beginTransaction();
                        ft3.add(R.id.settings_frame_container, m3uServersFragment, "M3uServersFragment");
                        ft3.commit();
                        ((SettingActivity) settingsHolder.target).cacheDialogShown = false;
                        if (((SettingActivity) settingsHolder.target).settingsList != null) {
                            ((SettingActivity) settingsHolder.target).settingsList.setSelection(3);

                        }

                        Handler handler = new Handler();
                        handler.postDelayed(new DeferredTask2(7, this, m3uServersFragment), 1000L);
                    } else if (((SettingActivity) settingsHolder.target).activeType.equals("playlist")) {
                        SettingActivity activity = (SettingActivity) settingsHolder.target;
                        activity.showNormalOptions();
                        ((SettingActivity) settingsHolder.target).shrinkCategoryLayout(((SettingActivity) settingsHolder.target).portalTab);
                        ((SettingActivity) settingsHolder.target).loadBackground(R.drawable.main_back1);
                        ((SettingActivity) settingsHolder.target).menuOpen = false;
                        if (((SettingActivity) settingsHolder.target).settingsList != null) {
                            ((SettingActivity) settingsHolder.target).settingsList.setSelection(0);
                        }

                        AppConfig.cacheDir = "PLAYLIST";
                        ClickHandlerHost playlistFragment = new ClickHandlerHost();
                        FragmentManager manager = ((SettingActivity) settingsHolder.target).getSupportFragmentManager();

                        FragmentTransaction ft3 = manager.beginTransaction();
                        ft3.add(R.id.settings_frame_container, playlistFragment, "M3uPlaylistFragment");
                        ft3.commit();
                        ((SettingActivity) settingsHolder.target).cacheDialogShown = false;
                        if (((SettingActivity) settingsHolder.target).settingsList != null) {
                            ((SettingActivity) settingsHolder.target).settingsList.setSelection(4);

                        }

                        Handler handler = new Handler();
                        handler.postDelayed(new DeferredTask2(8, this, playlistFragment), 1000L);
                    } else if (((SettingActivity) settingsHolder.target).activeType.equals("playlist_upload")) {
                        SettingActivity activity = (SettingActivity) settingsHolder.target;
                        activity.showNormalOptions();
                        ((SettingActivity) settingsHolder.target).shrinkCategoryLayout(((SettingActivity) settingsHolder.target).portalTab);
                        ((SettingActivity) settingsHolder.target).loadBackground(R.drawable.main_back1);
                        ((SettingActivity) settingsHolder.target).menuOpen = false;
                        if (((SettingActivity) settingsHolder.target).settingsList != null) {
                            ((SettingActivity) settingsHolder.target).settingsList.setSelection(0);
                        }

                        // This branch sets the cache dir and menu row but adds no fragment and
                        // posts no task. An unknown activeType changes nothing at all.
                        AppConfig.cacheDir = "PLAYLIST_UPLOAD";
                        ((SettingActivity) settingsHolder.target).cacheDialogShown = false;
                        if (((SettingActivity) settingsHolder.target).settingsList != null) {
                            ((SettingActivity) settingsHolder.target).settingsList.setSelection(5);

                        }
                    }
                } catch (Exception e) {
                    // An exception partway through is printed and the rest of the branch is
                    // skipped. Steps already done stay applied.
                    e.printStackTrace();
                }
                break;
            }
            default: {
                ((SettingActivity) settingsHolder.target).showNormalOptions();
                SettingActivity activity = (SettingActivity) settingsHolder.target;
                activity.shrinkCategoryLayout(activity.portalTab);
                activity.loadBackground(R.drawable.main_back1);
                activity.menuOpen = false;
                ListView settingsList = activity.settingsList;
                int selectedRow = settingsList != null ? settingsList.getSelectedItemPosition() : ListView.INVALID_POSITION;
                if (settingsList != null) {
                    settingsList.setSelection(0);
                }

                // Cleared before the section is chosen, so it holds for every outcome, including
                // the QR fallback.
                activity.cacheDialogShown = false;

                try {
                    Handler handler;
                    SettingEnableRunnable enableTask;
                    // The section follows the menu row selected before the reset. Rows 2 to 4 map as in
                    // mode 0, and row 5 adds M3uPlaylistUploadFragment. A null list or any other
                    // row falls through to the QR code options fragment, which leaves cacheDir
                    // unchanged.
                    if (selectedRow == 2) {
                        AppConfig.cacheDir = "stalker";
                        ServersFragment serversFragment = new ServersFragment();
                        FragmentManager manager = ((SettingActivity) settingsHolder.target).getSupportFragmentManager();

                        FragmentTransaction ft3 = manager.beginTransaction();
                        ft3.add(R.id.settings_frame_container, serversFragment, "ServersFragment");
                        ft3.commit();
                        if (((SettingActivity) settingsHolder.target).settingsList != null) {
                            ((SettingActivity) settingsHolder.target).settingsList.setSelection(2);
                        }

                        handler = new Handler();
                        // SettingEnableRunnable codes 0 to 3 follow rows 2 to 5, and code 4 is the
                        // fallback.
                        enableTask = new SettingEnableRunnable(this, 0);
                    } else if (selectedRow == 3) {
                        AppConfig.cacheDir = "M3U";
                        M3uServersFragment m3uServersFragment = new M3uServersFragment();
                        FragmentManager manager = ((SettingActivity) settingsHolder.target).getSupportFragmentManager();

                        FragmentTransaction ft3 = manager.beginTransaction();
                        ft3.add(R.id.settings_frame_container, m3uServersFragment, "M3uServersFragment");
                        ft3.commit();
                        if (((SettingActivity) settingsHolder.target).settingsList != null) {
                            ((SettingActivity) settingsHolder.target).settingsList.setSelection(3);
                        }

                        handler = new Handler();
                        enableTask = new SettingEnableRunnable(this, 1);
                    } else if (selectedRow == 4) {
                        AppConfig.cacheDir = "PLAYLIST";
                        ClickHandlerHost playlistFragment = new ClickHandlerHost();
                        FragmentManager manager = ((SettingActivity) settingsHolder.target).getSupportFragmentManager();

                        FragmentTransaction ft3 = manager.beginTransaction();
                        ft3.add(R.id.settings_frame_container, playlistFragment, "M3uPlaylistFragment");
                        ft3.commit();
                        if (((SettingActivity) settingsHolder.target).settingsList != null) {
                            ((SettingActivity) settingsHolder.target).settingsList.setSelection(4);
                        }

                        handler = new Handler();
                        enableTask = new SettingEnableRunnable(this, 2);
                    } else if (selectedRow == 5) {
                        AppConfig.cacheDir = "PLAYLIST_UPLOAD";
                        ActivityIntentHandler uploadFragment = new ActivityIntentHandler();
                        FragmentManager manager = ((SettingActivity) settingsHolder.target).getSupportFragmentManager();

                        FragmentTransaction ft3 = manager.beginTransaction();
                        ft3.add(R.id.settings_frame_container, uploadFragment, "M3uPlaylistUploadFragment");
                        ft3.commit();
                        if (((SettingActivity) settingsHolder.target).settingsList != null) {
                            ((SettingActivity) settingsHolder.target).settingsList.setSelection(5);
                        }

                        handler = new Handler();
                        enableTask = new SettingEnableRunnable(this, 3);
                    } else {
                        QrCodeOptionsFragment qrCodeFragment = new QrCodeOptionsFragment();
                        FragmentManager manager = ((SettingActivity) settingsHolder.target).getSupportFragmentManager();

                        FragmentTransaction ft3 = manager.beginTransaction();
                        ft3.add(R.id.settings_frame_container, qrCodeFragment, "QRCodeFragment");
                        ft3.commit();
                        handler = new Handler();
                        enableTask = new SettingEnableRunnable(this, 4);
                    }

                    // Every branch assigns handler and enableTask, so this single post runs 500 ms
                    // later whatever section was chosen.
                    handler.postDelayed(enableTask, 500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }


}
