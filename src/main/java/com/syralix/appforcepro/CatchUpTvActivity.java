/*
 * Shows catch-up categories in a ListView and channels in a five- or six-column GridView, with a
 * hidden bottom menu. onCreate clears the shared ItemRegistry lists and the channels vector, wires
 * key, select and click listeners, and shows a loading card. It then loads data in one of two
 * ways: StalkerCatchUpTask mode 1 in "stalker" mode, or otherwise requestCatchUpData through a
 * Volley queue owned by this activity. Both ChannelListLoader instances passed to the request
 * receive its results. Both callback methods only hide the menu and logo.
 */
package com.syralix.appforcepro;

import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import android.app.ActionBar;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Vector;

import app.core.ItemRegistry;
import app.core.CatchUpKeyListener;
import app.core.ItemSelectListener;
import app.core.ChannelListLoader;
import app.core.ApiRequest3;
import app.core.ProgressCalculator;
import app.core.StalkerCatchUpTask;
import app.core.BackgroundApplier;
import app.core.AppConfig;
import app.core.DispatchRunnable;
import app.core.CatchUpAdapter;
import app.core.SearchCallback;
import app.core.DetailCallback;
import app.core.MainMenuController;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import app.core.ItemClickDispatcher;

public class CatchUpTvActivity extends FragmentActivity implements DetailCallback, SearchCallback {
    public HashMap requestParams;
    public long lastEventTime;
    public boolean channelsLoaded;
    public boolean isTablet;
    public boolean firstSelection;
    public CatchUpAdapter channelAdapter;
    public ListView categoryList;
    public GridView channelGrid;
    public int selectedChannel;
    public RelativeLayout mainLayout;
    public ImageView sampleImage;
    public Vector channels;
    public final DispatchRunnable dispatchRunnable;
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomMenuGrid;
    public MainMenuController menuController;
    public ImageView logoImage;
    /**
     * Per-activity queue, created lazily in requestCatchUpData and stopped in onDestroy, unlike
     * the static queue CUPSMwax43 shares.
     */
    private RequestQueue requestQueue;


    public CatchUpTvActivity() {
        this.channels = new Vector();
        this.dispatchRunnable = new DispatchRunnable(16, this);
        new HashMap();
    }

    /**
     * Uses request mode 1 with no encodeParams step. Success and error both go to a
     * ChannelListLoader, and the retry policy gives 10 000 ms then, on the single retry, 20 000
     * ms.
     */
    public final void requestCatchUpData() {
        String url = AppConfig.username + AppConfig.playerApiPath;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue queue = requestQueue;
        Request request = new ApiRequest3(this, 1, url, new ChannelListLoader(this), new ChannelListLoader(this), 0);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        request.setShouldCache(false);
        queue.add(request);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        setContentView(R.layout.activity_catch_up_tv);

        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomMenuGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            menuController = new MainMenuController(this, bottomMenuGrid, this, this);
            menuController.setup();

            TextView macText = (TextView) findViewById(R.id.menu_mac_text1);
            TextView snText = (TextView) findViewById(R.id.menu_sn_text);
            logoImage = (ImageView) findViewById(R.id.appforce2_img);
            logoImage.setVisibility(View.GONE);
            menuController.setInfoViews(macText, snText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.hide();
            }
            HomeActivity.hideSystemUi(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        try {
            mainLayout = (RelativeLayout) findViewById(R.id.main_relative_layout);
            Glide.with(this).load(R.drawable.transparentsmall).into(new BackgroundApplier(2, this));
        } catch (Exception e) {
            mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        // These registry lists are static, so clearing them keeps entries from an earlier visit
        // out of the new results.
        ItemRegistry.categoryNames.clear();
        ItemRegistry.tagList.clear();
        channels.clear();

        categoryList = (ListView) findViewById(R.id.cat_list);
        channelGrid = (GridView) findViewById(R.id.chan_list);
        sampleImage = (ImageView) findViewById(R.id.sample_img);
        channelsLoaded = false;
        // Tablets get 6 columns and other devices 5.
        channelGrid.setNumColumns(isTablet ? 6 : 5);
        categoryList.setOnKeyListener(new CatchUpKeyListener(this, 0));
        channelGrid.setOnKeyListener(new CatchUpKeyListener(this, 1));
        categoryList.setOnItemSelectedListener(new ItemSelectListener(3, this));
        channelGrid.setOnItemClickListener(new ItemClickDispatcher(3, this));
        // The loading card is shown before either loading path starts.
        findViewById(R.id.card_view_load).setVisibility(View.VISIBLE);
        // This path returns early, so requestParams is never built and no Volley request is made.
        if (AppConfig.cacheDir.equals("stalker")) {
            new StalkerCatchUpTask(this, 1).execute(new Integer[0]);
            return;
        }
        try {
            // Only two keys are sent, and they are set immediately before requestCatchUpData runs.
            this.requestParams = new HashMap();
            this.requestParams.put("username", AppConfig.password);
            this.requestParams.put("password", AppConfig.deviceId);
            requestCatchUpData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onDetailDismissed() {
        try {
            logoImage.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSettingsClosed() {
        try {
            logoImage.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity at once, but the key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so pending requests are not delivered after
        // the activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows the toast only for request 4123 when the permission was not granted (an empty
        // result array counts as denied) and the system would still show a rationale, which is not
        // the case after the user chose not to be asked again.
        if (requestCode == 4123 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) && shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_SHORT).show();
        }
    }
}
