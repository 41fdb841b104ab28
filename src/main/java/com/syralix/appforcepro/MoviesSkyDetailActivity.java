/*
 * Shows a movie's details by placing a MovieDetailFragment into the channel_detail_container view,
 * giving it the launching intent's extras unchanged. It also builds the bottom menu with
 * MainMenuController, and the menu's close callbacks hide it again. The screen is always fullscreen
 * with the action bar hidden, whatever the device.
 */
package com.syralix.appforcepro;

import app.core.Preconditions2;
import app.core.MainMenuController;
import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import app.core.AppConfig;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import app.core.DetailCallback;
import app.core.MovieDetailFragment;
import app.core.SearchCallback;
import app.core.ProgressCalculator;
import app.core.UiTaskRunner;


public class MoviesSkyDetailActivity extends FragmentActivity implements DetailCallback, SearchCallback {

    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomSettingsGrid;
    public ImageView appforceLogo;

    /**
     * Hides the logo and menu, then posts UiTaskRunner(5, this) 100 ms later; a null view from a failed
     * setup is only logged.
     */
    public final void hideMainMenu() {
        try {
            Log.d("MoviesSkyDetailAct", "hideMainMenuPlease: called...");
            appforceLogo.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new UiTaskRunner(5, this), 100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ? R.layout.activity_movies_sky_detail_tv : R.layout.activity_movies_sky_detail);

        //try to find the menu view in new main menu layout
        try {
            // Any view missing here only skips the menu setup, while the fragment is still shown.
            mainMenuLayout = (RelativeLayout) this.findViewById(R.id.new_main_menu);
            bottomSettingsGrid = (HorizontalGridView) this.findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            MainMenuController mainMenuHelper = new MainMenuController(this, bottomSettingsGrid, this, this);
            mainMenuHelper.setup();

            TextView macText = findViewById(R.id.menu_mac_text1);
            TextView snText = findViewById(R.id.menu_sn_text);
            appforceLogo = findViewById(R.id.appforce2_img);
            appforceLogo.setVisibility(View.GONE);

            mainMenuHelper.setInfoViews(macText, snText);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View decorView = getWindow().getDecorView();
        int uiOptions = 8;
        decorView.setSystemUiVisibility(uiOptions);

        // Hide the action bar
        ActionBar actionBar = getActionBar();
        if (actionBar != null) actionBar.hide();
        // The fragment gets the same Bundle the activity was started with, which may be null.
        Bundle args = getIntent().getExtras();
        Fragment f = new MovieDetailFragment();
        f.setArguments(args);
        // The fragment is put into the container in one transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.channel_detail_container, f, null).commit();
    }

    public final void onDetailClosed() {
        this.hideMainMenu();
    }

    @Override
    public final void onSettingsClosed() {
        this.hideMainMenu();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        return super.onKeyDown(keyCode, keyEvent);
    }


}
