/*
 * Carries out one of SettingActivity's deferred jobs, chosen by taskId, by reading and writing the
 * activity's public fields directly. Ids 1, 3 and 15 debounce: while too little time has passed
 * since a stored start time they post an activity-held Runnable again and stop, and once enough
 * time has passed they set a flag that ends the re-posting and act. Id 9 posts channelNumberTask
 * every 1000 ms and resolves typed digits after 2000 ms without input, id 11 refreshes the clock
 * every 20 s, and page changes replace the contents of settings_frame_container under tags that
 * later lookups use.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

import java.util.Calendar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

// Runs one of SettingActivity's delayed tasks, selected by taskId.
public final class SettingActivityTask implements Runnable {
    /**
     * Every case works on this activity's fields; the task keeps a reference to it until it has
     * run.
     */
    public final SettingActivity activity;
    /**
     * Ids 0 to 16 have their own cases; any other id falls to the default branch, which does the
     * same as 16.
     */
    public final int taskId;

    public SettingActivityTask(SettingActivity settingActivity, int i) {
        this.taskId = i;
        this.activity = settingActivity;
    }

    @Override
    public final void run() {
        int ii;
        String str;

        int i = this.taskId;
        SettingActivity settingActivity = this.activity;
        switch (i) {
            case 0:
                settingActivity.runSyncFromServer();
                return;

            case 1:
                    // This condition will generate when the time difference
                    // between first click and the last click is more than 500
                    // milliseconds
                    try { // This code should be in seperate method
                        // Example: with timestamp 10,000, a run at 10,300 gives 300, so
                        // dismissTask is posted again for 100 ms later; a run at 10,600 gives 600
                        // and proceeds.
                        if (SystemClock.uptimeMillis()
                                - settingActivity.timestamp > 500) {
                            // Setting pendingFlag stops the else branch from re-posting, so the
                            // wait loop ends once this branch has run.
                            settingActivity.pendingFlag = true;
                            settingActivity.sampleSelectionImage.setVisibility(View.GONE);
                            try {
                                FragmentManager fragmentManager = settingActivity.getSupportFragmentManager();
                                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so
                                // the page chosen below starts from an empty back stack; a failure
                                // here is printed and the page is still shown.
                                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            // With pendingFlag already true, an early run returns without
                            // scheduling anything, so nothing more happens until something else
                            // posts the task.
                            if (!settingActivity.pendingFlag) {
                                // Lets Hope user stops clicking the
                                // setting icon
                                Handler handler = new Handler();
                                // The activity's dismissTask is posted rather than this instance;
                                // each early run schedules exactly one more check 100 ms ahead.
                                handler.postDelayed(settingActivity.dismissTask, 100);
                            }
                            return;
                        }
                        // currentFocusIndex picks the settings page; a value outside 0 to 9
                        // matches no case, so only the back-stack clear and the hidden image
                        // remain.
                        switch (settingActivity.currentFocusIndex) {
                            // Pages 0, 1, 3 and 9 open a tab panel through showMenuPanel, while 2,
                            // 4, 5, 6, 7 and 8 call expandCategoryLayout instead and use the
                            // main_back2 background.
                            case 0:
                                settingActivity.removeFragments();
                                SettingActivity.showMenuPanel(settingActivity, settingActivity.portalTab);
                                settingActivity.loadBackground(R.drawable.main_back1);
                                MobileOptionsFragment mobileOptionsFragment = new MobileOptionsFragment();
                                FragmentManager fragmentManager = settingActivity.getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                // replace removes whatever is in settings_frame_container; the tag
                                // given is the name findFragmentByTag must use to reach this
                                // fragment.
                                fragmentTransaction.replace(R.id.settings_frame_container, mobileOptionsFragment, "FragmentConnectMobile");
                                fragmentTransaction.commit();
                                // commit only schedules the transaction, so the list is reset to
                                // row 0 before the new page is actually attached.
                                settingActivity.settingsList.setSelection(0);
                                return;

                            case 1:
                                // remove previous items
                                settingActivity.removeFragments();
                                SettingActivity.showMenuPanel(settingActivity, settingActivity.editGroupsTab);
                                settingActivity.loadBackground(R.drawable.main_back1);
                                ListView listView = settingActivity.editGroupsList;
                                // editGroupsList may be null here, so its selection is reset only
                                // when present.
                                if (listView != null) {
                                    listView.setSelection(0);
                                }
                                // The cacheDir value "stalker" selects SetupHeadingHolder and any
                                // other value selects LiveFragment; a null cacheDir makes equals
                                // throw, and the outer catch prints it with no page swapped in.
                                if (AppConfig.cacheDir.equals("stalker")) {
                                    SetupHeadingHolder setupHeadingHolder = new SetupHeadingHolder();   //fragmentLiveEditGroups
                                    FragmentManager fragmentManager2 = settingActivity.getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                                    fragmentTransaction2.replace(R.id.settings_frame_container, setupHeadingHolder, "fragmentLiveEditGroups");
                                    fragmentTransaction2.commit();
                                    return;
                                } else {
                                    LiveFragment liveFragment = new LiveFragment(); // fragmentM3uLiveEditGroups
                                    FragmentManager fragmentManager3 = settingActivity.getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();
                                    fragmentTransaction3.replace(R.id.settings_frame_container, liveFragment, "fragmentM3uLiveEditGroups");
                                    fragmentTransaction3.commit();
                                    return;
                                }

                            case 2:
                                Log.d("SettingActivity", "onItemSelected: here..");
                                settingActivity.removeFragments();
                                settingActivity.expandCategoryLayout();
                                settingActivity.loadBackground(R.drawable.main_back2);
                                LanguageFragment playlistLanguageFragment = new LanguageFragment();  //FragmentMultiLanguage.
                                FragmentManager fragmentManager4 = settingActivity.getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction4 = fragmentManager4.beginTransaction();
                                fragmentTransaction4.replace(R.id.settings_frame_container, playlistLanguageFragment, "FragmentMultiLanguage");
                                fragmentTransaction4.commit();
                                return;

                            case 3:
                                settingActivity.removeFragments();
                                SettingActivity.showMenuPanel(settingActivity, settingActivity.styleTab);
                                settingActivity.loadBackground(R.drawable.main_back1);
                                ListView listView2 = settingActivity.stylesList;
                                if (listView2 != null) {
                                    listView2.setSelection(0);
                                }
                                AppForceLiveStyleFragment liveStyleFragment = new AppForceLiveStyleFragment();  //fragmentAppForceIILiveStyle
                                FragmentManager fragmentManager5 = settingActivity.getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction5 = fragmentManager5.beginTransaction();
                                fragmentTransaction5.replace(R.id.settings_frame_container, liveStyleFragment, "fragmentAppForceIILiveStyle");
                                fragmentTransaction5.commit();
                                return;

                            case 4:
                                settingActivity.removeFragments();
                                settingActivity.expandCategoryLayout();
                                settingActivity.loadBackground(R.drawable.main_back2);
                                PasscodeFragment aD2FragAppUnlock = new PasscodeFragment();      //  ApplicationPasswordFragment.
                                FragmentManager fragmentManager6 = settingActivity.getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction6 = fragmentManager6.beginTransaction();
                                fragmentTransaction6.replace(R.id.settings_frame_container, aD2FragAppUnlock, "ApplicationPasswordFragment");
                                fragmentTransaction6.commit();
                                return;

                            case 5:
                                settingActivity.removeFragments();
                                settingActivity.expandCategoryLayout();
                                settingActivity.loadBackground(R.drawable.main_back2);
                                ParentalControlFragment parentControlFragment = new ParentalControlFragment(); // FragmentParentalControl
                                FragmentManager fragmentManager7 = settingActivity.getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction7 = fragmentManager7.beginTransaction();
                                fragmentTransaction7.replace(R.id.settings_frame_container, parentControlFragment, "FragmentParentalControl");
                                fragmentTransaction7.commit();
                                return;

                            case 6:
                                settingActivity.removeFragments();
                                settingActivity.expandCategoryLayout();
                                settingActivity.loadBackground(R.drawable.main_back2);
                                ApkDownloadActivity apkDownloadActivity = new ApkDownloadActivity();
                                FragmentManager supportFragmentManager = settingActivity.getSupportFragmentManager();
                                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                                int updateIndex = SettingActivity.INITIAL_STATE;
                                beginTransaction.replace(R.id.settings_frame_container, apkDownloadActivity, "fragmentmainupdate");
                                beginTransaction.commit();
                                return;

                            case 7:

                                settingActivity.removeFragments();
                                Log.d("SettingActivity", "onItemSelected: 8");
                                settingActivity.expandCategoryLayout();
                                settingActivity.loadBackground(R.drawable.main_back2);
                                AboutFragment aD2FragAboutUs = new AboutFragment(); // fragmentAboutUs
                                FragmentManager fragmentManager8 = settingActivity.getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction8 = fragmentManager8.beginTransaction();
                                fragmentTransaction8.replace(R.id.settings_frame_container, aD2FragAboutUs, "fragmentAboutUs");
                                fragmentTransaction8.commit();
                                return;

                            case 8:
                                settingActivity.removeFragments();
                                settingActivity.expandCategoryLayout();
                                settingActivity.loadBackground(R.drawable.main_back2);
                                AccountInfoFragment accountInfoFragment = new AccountInfoFragment();  // fragmentAccountInfo.
                                FragmentManager fragmentManager9 = settingActivity
                                        .getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction9 = fragmentManager9.beginTransaction();
                                fragmentTransaction9.replace(R.id.settings_frame_container, accountInfoFragment, "fragmentAccountInfo");
                                fragmentTransaction9.commit();
                                return;

                            case 9:
                                settingActivity.removeFragments();
                                SettingActivity.showMenuPanel(settingActivity, settingActivity.preferencesTab);
                                settingActivity.loadBackground(R.drawable.main_back3);
                                settingActivity.prefList.setSelection(0);
                                AudioLanguagesFragment audioLanguagesFragment = new AudioLanguagesFragment(); //audioLanguagesFragment
                                FragmentManager fragmentManager10 = settingActivity.getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction10 = fragmentManager10.beginTransaction();
                                fragmentTransaction10.replace(R.id.settings_frame_container, audioLanguagesFragment, "audioLanguagesFragment");
                                fragmentTransaction10.commit();
                                return;

                        }

                    } catch (Exception e2) {
                        // Any exception from the debounce check or a page switch is printed; the
                        // activity keeps whatever state was reached before it.
                        e2.printStackTrace();
                    }
                return;

            case 2:
                try {
                    // Skipped once activityClosing is set, so a post that fires after closing
                    // changes nothing.
                    if (!settingActivity.activityClosing) {
                        try {
                            // decryptAes receives emptyText and the bytes of internetCheckAction
                            // in the platform default charset; the result is used as the image
                            // address, and a failed decryption ends the task without touching the
                            // view.
                            str = HomeActivity.decryptAes(settingActivity.emptyText, settingActivity.internetCheckAction.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        try {
                            ImageView b_iv = (ImageView) settingActivity
                                    .findViewById(R.id.b_iv);
                            // DiskCacheStrategy.ALL keeps both the source and the transformed
                            // image on disk, and dontAnimate shows the image without a transition.
                            Glide.with(settingActivity)
                                    .load(str).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(b_iv);
                            // The view is made visible right after the load starts, not when the
                            // image arrives.
                            b_iv.setVisibility(View.VISIBLE);
                        } catch (Exception e2) {
                            // a failed image load is ignored
                        }

                        return;
                    } else {
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;

            case 3:
                try {
                    // Same debounce as id 1, using uptimeStart and overlayVisible: under 500 ms
                    // the activity's keyTask is posted again 100 ms later, unless overlayVisible
                    // is already true.
                    if (SystemClock.uptimeMillis()
                            - settingActivity.uptimeStart > 500) {
                        // overlayVisible plays the part pendingFlag plays in id 1 and stops
                        // further re-posts once set.
                        settingActivity.overlayVisible = true;
                        settingActivity.portalsSampleImage.setVisibility(View.GONE);
                        try {
                            String str2 = settingActivity.portalTab;
                            // keyCount picks the portal page: 0 to 7 each have a fragment and tag,
                            // and any other value opens SearchView2 under FragmentNetworkSettings.
                            ii = settingActivity.keyCount;
                            FragmentManager fragmentManager;
                            FragmentTransaction fragmentTransaction;
                            switch (ii) {
                                case 0:
                                    settingActivity
                                            .shrinkCategoryLayout(str2);
                                    fragmentManager = settingActivity.getSupportFragmentManager();
                                    MobileOptionsFragment mobileOptionsFragment = new MobileOptionsFragment();
                                    fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(
                                            R.id.settings_frame_container,
                                            mobileOptionsFragment,
                                            "FragmentConnectMobile");
                                    break;
                                case 1:
                                    settingActivity
                                            .shrinkCategoryLayout(str2);
                                    FragmentManager fragmentManager3 = settingActivity.getSupportFragmentManager();
                                    QrCodeOptionsFragment qrCodeFragment = new QrCodeOptionsFragment();
                                    fragmentTransaction = fragmentManager3.beginTransaction();
                                    fragmentTransaction.replace(
                                            R.id.settings_frame_container,
                                            qrCodeFragment, "QRCodeFragment");
                                    break;
                                case 2:
                                    settingActivity
                                            .shrinkCategoryLayout(str2);
                                    fragmentManager = settingActivity.getSupportFragmentManager();
                                    ServersFragment serversFragment = new ServersFragment();
                                    fragmentTransaction = fragmentManager.beginTransaction();
                                    // Id 9 finds this fragment by the tag ServersFragment to pass
                                    // on the code 7866 when the settings list is at row 0.
                                    fragmentTransaction.replace(
                                            R.id.settings_frame_container,
                                            serversFragment, "ServersFragment");
                                    break;
                                case 3:
                                    settingActivity
                                            .shrinkCategoryLayout(str2);
                                    fragmentManager = settingActivity.getSupportFragmentManager();
                                    fragmentTransaction = fragmentManager.beginTransaction();
                                    M3uServersFragment m3uServersFragment = new M3uServersFragment();
                                    // Id 9 finds this fragment by the tag M3uServersFragment when
                                    // the settings list is at row 3.
                                    fragmentTransaction.replace(
                                            R.id.settings_frame_container,
                                            m3uServersFragment, "M3uServersFragment");
                                    break;
                                case 4:
                                    settingActivity
                                            .shrinkCategoryLayout(str2);
                                    FragmentManager supportFragmentManager = settingActivity.getSupportFragmentManager();
                                    ClickHandlerHost m3uPlaylistFragment = new ClickHandlerHost();
                                    fragmentTransaction = supportFragmentManager.beginTransaction();
                                    fragmentTransaction.replace(
                                            R.id.settings_frame_container,
                                            m3uPlaylistFragment,
                                            "M3uPlaylistFragment");
                                    break;

                                case 5:
                                    settingActivity.shrinkCategoryLayout(str2);
                                    FragmentManager supportFragmentManager6 = settingActivity.getSupportFragmentManager();
                                    ActivityIntentHandler m3uPlaylistUploadFragment = new ActivityIntentHandler();
                                    fragmentTransaction = supportFragmentManager6.beginTransaction();
                                    fragmentTransaction.replace(
                                            R.id.settings_frame_container,
                                            m3uPlaylistUploadFragment,
                                            "M3uPlaylistUploadFragment");
                                    break;

                                case 6:
                                    settingActivity.shrinkCategoryLayout(str2);
                                    FragmentManager supportFragmentManager4 = settingActivity.getSupportFragmentManager();
                                    ButtonConfig m3uFIIDirectFragment = new ButtonConfig();
                                    fragmentTransaction = supportFragmentManager4.beginTransaction();
                                    // Id 9 finds this fragment by the tag M3uFIIDirectFragment
                                    // when the settings list is at row 6.
                                    fragmentTransaction.replace(
                                            R.id.settings_frame_container,
                                            m3uFIIDirectFragment, "M3uFIIDirectFragment");
                                    break;
                                case 7:
                                    settingActivity.shrinkCategoryLayout(str2);
                                    FragmentManager supportFragmentManager5 = settingActivity.getSupportFragmentManager();
                                    PlayerHost2 m3u2PlaylistFragment = new PlayerHost2();
                                    fragmentTransaction = supportFragmentManager5.beginTransaction();
                                    fragmentTransaction.replace(
                                            R.id.settings_frame_container,
                                            m3u2PlaylistFragment,
                                            "FragmentChangeID");
                                    break;
                                default:
                                    settingActivity.shrinkCategoryLayout(str2);
                                    FragmentManager supportFragmentManager2 = settingActivity.getSupportFragmentManager();
                                    SearchView2 m3uPlaylistFragment1 = new SearchView2();
                                    fragmentTransaction = supportFragmentManager2.beginTransaction();
                                    fragmentTransaction
                                            .replace(
                                                    R.id.settings_frame_container,
                                                    m3uPlaylistFragment1,
                                                    "FragmentNetworkSettings");
                                    break;
                            }
                            // Every branch, default included, assigns fragmentTransaction, so one
                            // commit serves all pages.
                            fragmentTransaction.commit();
                            return;
                        } catch (Exception e4) {
                            // A failure while switching pages is printed and the task ends;
                            // overlayVisible stays true, so later early runs will not re-post
                            // keyTask.
                            e4.printStackTrace();
                        }
                    } else {
                        if (!settingActivity.overlayVisible) {
                            // Lets Hope user stops clicking the
                            // setting icon
                            Handler handler2 = new Handler();
                            // keyTask belongs to the activity; posting it 100 ms ahead repeats the
                            // check until more than 500 ms have passed.
                            handler2.postDelayed(settingActivity.keyTask, 100);
                            return;
                        }
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                return;
            case 4:
                try {
                    Toast.makeText(
                            settingActivity,
                            settingActivity.getResources()
                                    .getString(R.string.application_is_going_to_restart),
                            Toast.LENGTH_LONG).show();

                    settingActivity.loadingGifImage.setVisibility(View.GONE);
                    settingActivity.shadowImage.setVisibility(View.GONE);
                    // After 1500 ms, TaskDispatcher mode 1 runs with this task; a failure in
                    // showing the toast or hiding the images skips this post.
                    new Handler().postDelayed(new TaskDispatcher(1, this), 1500);

                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                return;
            case 5:
                // Ids 5 to 8 all do the same thing and make settingsList focusable again.
                settingActivity.settingsList.setFocusable(true);
                return;

            case 6:
                settingActivity.settingsList.setFocusable(true);
                return;
            case 7:
                settingActivity.settingsList.setFocusable(true);
                return;
            case 8:
                settingActivity.settingsList.setFocusable(true);
                return;
            case 9:

                // retryCount counts every run of id 9, whether or not digits are pending.
                settingActivity.retryCount++;

                // numberInputActive is true while a typed number is waiting; without it this run
                // only reschedules.
                if (settingActivity.numberInputActive) {
                    // Once no digit was pressed for 2 seconds, the typed number is handled.
                    if (SystemClock.uptimeMillis() - settingActivity.lastKeyTime > 2000) {

                        // Example: with lastKeyTime 20,000, a run at 22,000 gives exactly 2000 and
                        // keeps waiting, while a run at 22,001 or later handles the number.
                        StringBuffer stringBuffer = settingActivity.digitBuffer;
                        Log.d("SettingActivity", "run: numeric called... " + stringBuffer.toString());
                        // The flag is cleared before any handling, so a failure below cannot make
                        // the same number run twice.
                        settingActivity.numberInputActive = false;
                        settingActivity.channelNumberView.setVisibility(View.GONE);
                        // Typed numbers only act when menuList exists. Otherwise they are
                        // discarded.
                        if (settingActivity.settingsList == null) {
                            settingActivity.numberInputActive = false;
                            settingActivity.channelNumberView.setVisibility(View.GONE);
                            if (stringBuffer.length() > 0) {
                                stringBuffer.delete(0, stringBuffer.length());
                            }

                        } else {
                            // An empty buffer does nothing here; the flag, view and buffer are
                            // reset below.
                            if (stringBuffer.length() > 0) {
                                try {
                                    String stringBuffer2 = stringBuffer.toString();
                                    if (stringBuffer2 != null && !stringBuffer2.isEmpty()) {
                                        try {
                                            // Order decides the outcome: rows 3 and 6 pass any
                                            // digits to their fragment, even 7866; only otherwise
                                            // is 7866 checked, and only after that, with a network
                                            // connection, do the digits go to the portal path.
                                            if (settingActivity.settingsList != null &&
                                                    settingActivity.settingsList.getSelectedItemPosition() == 3) {
                                                M3uServersFragment m3uServersFragment = (M3uServersFragment) settingActivity.getSupportFragmentManager()
                                                        .findFragmentByTag("M3uServersFragment");
                                                // findFragmentByTag gives null when that fragment is
                                                // not attached, in which case the digits are
                                                // dropped.
                                                if (m3uServersFragment != null) {
                                                    m3uServersFragment.selectByNumber(stringBuffer.toString());
                                                }

                                            } else if (settingActivity.settingsList != null &&
                                                    settingActivity.settingsList.getSelectedItemPosition() == 6) {
                                                ButtonConfig m3uPlaylistFragment = (ButtonConfig) settingActivity.getSupportFragmentManager()
                                                        .findFragmentByTag("M3uFIIDirectFragment");

                                                if (m3uPlaylistFragment != null) {

                                                    m3uPlaylistFragment.filterByNumber(stringBuffer.toString());

                                                }
                                            } else if (stringBuffer2.trim().equals("7866")) {
                                                // Servers fragment - 7866
                                                try {
                                                    // The code has effect only on row 0; on other rows
                                                    // it is consumed and does nothing.
                                                    if (settingActivity.settingsList != null &&
                                                            settingActivity.settingsList.getSelectedItemPosition() == 0) {
                                                        ServersFragment serversFragment = (ServersFragment) settingActivity.getSupportFragmentManager()
                                                                .findFragmentByTag("ServersFragment");
                                                        if (serversFragment != null) {
                                                            serversFragment.onSecretCode();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            } else if (settingActivity.isNetworkConnected(settingActivity)) {

                                                if (settingActivity.settingsList != null) {
                                                    if (settingActivity.settingsList.getSelectedItemPosition() == 0) {
                                                        // This moves the settings list to entry 2 and waits
                                                        // 700 ms before SettingRunnable mode 0 receives the
                                                        // typed text.
                                                        settingActivity.settingsList.setSelection(2);
                                                        try {
                                                            new Handler().postDelayed(new SettingRunnable(settingActivity, stringBuffer2, 0), 700);
                                                        } catch (Exception e8) {
                                                            e8.printStackTrace();
                                                        }
                                                    } else {
                                                        // This resets edit and move modes and opens
                                                        // ServersFragment before handing over the text.
                                                        // SettingRunnable mode 1 therefore waits 1000 ms,
                                                        // longer than mode 0's 700 ms.
                                                        settingActivity.editMode = false;
                                                        settingActivity.moveMode = false;
                                                        settingActivity.loadBackground(R.drawable.main_back1);
                                                        SettingActivity.showMenuPanel(settingActivity, settingActivity.portalTab);
                                                        // The list is set to row 0 while the servers page is
                                                        // swapped in and then to row 2, the row mode 0 also
                                                        // selects, before the text is handed over.
                                                        settingActivity.settingsList.setSelection(0);
                                                        ServersFragment serversFragment2 = new ServersFragment();
                                                        FragmentManager fragmentManager11 = settingActivity.getSupportFragmentManager();
                                                        FragmentTransaction fragmentTransaction11 = fragmentManager11.beginTransaction();
                                                        fragmentTransaction11.replace(R.id.settings_frame_container, serversFragment2, "ServersFragment");
                                                        fragmentTransaction11.commit();
                                                        settingActivity.settingsList.setSelection(2);
                                                        try {
                                                            Handler handler2 = new Handler();
                                                            handler2.postDelayed(new SettingRunnable(settingActivity, stringBuffer2, 1), 1000);
                                                        } catch (Exception e8) {
                                                            e8.printStackTrace();
                                                        }
                                                    }
                                                }

                                            }

                                        } catch (Exception e9) {
                                            e9.printStackTrace();
                                        }
                                    }
                                } catch (Exception e10) {
                                    // the buffer is cleared below anyway
                                }
                            }
                        }
                        // Runs on every path through the handling; for the null-list path it
                        // repeats the clearing already done above.
                        settingActivity.numberInputActive = false;
                        settingActivity.channelNumberView.setVisibility(View.GONE);
                        if (stringBuffer.length() > 0) {
                            stringBuffer.delete(0, stringBuffer.length());
                        }
                    }

                }

                try {
                    if (settingActivity.retryCount
                            % 11 == 0) {
                        boolean z2 = settingActivity.activityClosing;
                    }
                } catch (Exception e12) {
                    e12.printStackTrace();
                }
                // While activityClosing is false, channelNumberTask is posted again 1000 ms later;
                // a post already waiting when closing is set still runs once.
                if (!settingActivity.activityClosing) {
                    new Handler().postDelayed(settingActivity.channelNumberTask, 1000);
                }
                return;
            case 10:
                // Ids 10 and 12 are explicit no-ops, unlike unknown ids, which hide the loading
                // images.
                return;


            case 11:
                try {
                    // A single Calendar snapshot feeds all three formats, so time, date and day
                    // always describe the same instant.
                    Calendar calendar = Calendar.getInstance();
                    settingActivity.radioTimeText.setText(settingActivity.timeFormat.format(calendar.getTime()));
                    settingActivity.radioDateText.setText(settingActivity.dateFormat.format(calendar.getTime()));
                    settingActivity.radioDayText.setText(settingActivity.dayFormat.format(calendar.getTime()));
                    if (!settingActivity.activityClosing) {
                        // Re-posting every 20000 ms means the shown time can trail the real time
                        // by up to 20 s.
                        new Handler().postDelayed(settingActivity.clockTask, 20000);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // Returning here means an exception ends the clock loop, since clockTask is
                    // posted again only after a successful update.
                    Log.d("Robin", "Exception in setTime");
                    return;
                }


            case 12:
                return;
            case 13:
                // The boolean result is not used; only the method's own effects remain.
                settingActivity.isNetworkConnected(settingActivity);
                return;

            case 14:
                settingActivity.loadingGifImage.setVisibility(View.GONE);
                settingActivity.shadowImage.setVisibility(View.GONE);
                Handler handler = new Handler();
                // The loading images are hidden first; 500 ms later TaskDispatcher mode 2 runs
                // with this task.
                handler.postDelayed(new TaskDispatcher(2, this), 500);
                return;


            case 15:
                try {
                    // Same debounce pattern with a 5000 ms window: with syncStartTime 0, runs up
                    // to 5,000 re-post hideMenuTask for 1000 ms later unless syncFlag is set, and
                    // the first run after 5,000 hides syncHandlerImage.
                    if (SystemClock.uptimeMillis()
                            - settingActivity.syncStartTime > 5000) {
                        settingActivity.syncFlag = true;
                        settingActivity.syncHandlerImage.setVisibility(View.GONE);
                        // syncReady becomes true only here, after the 5000 ms window has passed.
                        settingActivity.syncReady = true;

                    } else {
                        if (!settingActivity.syncFlag) {
                            // A true syncFlag stops this re-post, so hideMenuTask is scheduled
                            // only while the window is still open and the flag is unset.
                            new Handler().postDelayed(settingActivity.hideMenuTask, 1000);


                        }
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }

                return;

            case 16:
                // Id 16 and every unlisted id only hide loadingGifImage and shadowImage.
                settingActivity.loadingGifImage.setVisibility(View.GONE);
                settingActivity.shadowImage.setVisibility(View.GONE);
                return;

            default:
                settingActivity.loadingGifImage.setVisibility(View.GONE);
                settingActivity.shadowImage.setVisibility(View.GONE);
                return;

        }
    }
}
