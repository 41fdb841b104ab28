/*
 * Shows a channel's programme guide for the week, with a list of days and a list of that day's
 * programmes. Data requests are queued in requestQueue and run one at a time on a background
 * PortalTask thread, while the loading flag blocks any second start. updateEpgOfDay reads the
 * selected day's data from programsByDay, binds it to the programme list, then clears loading and
 * starts the next queued request. onCreate wires the views and listeners and queues the first
 * request.
 */
package com.syralix.appforcepro;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import app.core.EpgWeekRunnable;
import app.core.BackgroundApplier;
import app.core.Channel2;
import androidx.core.content.ContextCompat;
import app.core.EpgData;
import app.core.EpgItem;
import app.core.EpgItemClickListener;
import app.core.InfoListAdapter;
import app.core.EpgWeekItemSelectedListener;
import app.core.PortalTask;
import app.core.QueuedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class EPGOfWeekMobileActivity extends Activity{
    public ArrayAdapter dayAdapter;
    public InfoListAdapter programAdapter;
    public ListView dayList;
    public ListView programList;
    public String selectedDay;
    public Vector days;
    public Channel2 currentChannel;
    public boolean isTablet = false;
    public RelativeLayout mainLayout;
    public boolean loading;
    /**
     * 12-hour clock pattern ("hh"), so 13:05 formats as "01:05"; timeFormatAmPm adds the AM/PM
     * marker.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm", Locale.ENGLISH);
    public final SimpleDateFormat timeFormatAmPm = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
    public View connectingIndicator;
    public int playCount = 0;
    public int selectedPosition = 0;
    /**
     * Keyed by the day string compared with selectedDay; reads below lock on the map itself.
     */
    public final HashMap programsByDay = new HashMap();
    public int pendingSelection = 0;
    /**
     * The three runnables share one class and differ only by the mode argument 0, 1 or 2.
     */
    public final EpgWeekRunnable selectionRunnable = new EpgWeekRunnable(this, 0);
    public final String logTag = "EPGOfWeekMobileActivity";
    public boolean firstLaunch = true;
    public final EpgWeekRunnable focusRunnable = new EpgWeekRunnable(this, 1);
    public final EpgWeekRunnable hideRunnable = new EpgWeekRunnable(this, 2);
    /**
     * FIFO list: processQueue always takes index 0, and enqueueRequest appends at the end.
     */
    public final ArrayList requestQueue = new ArrayList();

    /**
     * Builds one EpgItem per element of the "js" array, in array order, from its "f_human",
     * "f_mysql" and "today" fields. Any JSON error is rethrown unchecked, so callers get it
     * without a throws clause.
     */
    public static Vector parseDays(JSONObject paramJSONObject, EPGOfWeekMobileActivity epgofweekmobileactivity) {
        Vector vector;

        try {
            vector = new Vector();
            JSONArray jsonarray = paramJSONObject.getJSONArray("js");
            for(int i = 0; ; i++) {
                int j = jsonarray.length();
                if(i >= j)
                    return vector;
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                EpgItem epgitem = new EpgItem();
                epgitem.humanName = jsonobject.getString("f_human");
                epgitem.mysqlName = jsonobject.getString("f_mysql");
                epgitem.today = jsonobject.getInt("today");
                vector.add(epgitem);
            }
        }
        catch(Throwable throwable1) {
            throw rethrowUnchecked(throwable1);
        }
    }

    // Starts the next queued request unless one is already running.
    public final void processQueue() {
        // Guarding on loading keeps at most one PortalTask running; later requests wait until
        // updateEpgOfDay clears the flag and calls back in here.
        if(!requestQueue.isEmpty() && !loading) {
            QueuedRequest queuedrequest = (QueuedRequest)requestQueue.get(0);

            loading = true;
            (new Thread(new PortalTask(this, this, queuedrequest.url, currentChannel, queuedrequest.type))).start();
            connectingIndicator.setVisibility(View.VISIBLE);
            // The head entry is removed only after its thread has started, so a duplicate check in
            // enqueueRequest made during this window still sees it.
            requestQueue.remove(0);
        }
    }

    // Queues the request unless an equal one is already waiting.
    public final void enqueueRequest(String s, String type) {
        QueuedRequest queuedrequest = new QueuedRequest(s, type);
        ArrayList arraylist1 = requestQueue;
        Iterator iterator1 = arraylist1.iterator();

        boolean flag;
        do
        {
            flag = iterator1.hasNext();
            boolean flag1 = false;
            if(!flag) {
                flag = flag1;
                break;
            }
            // Duplicates are found with QueuedRequest.equals, so matching depends on how that
            // class compares url and type.
            if(!((QueuedRequest)iterator1.next()).equals(queuedrequest))
                continue;
            flag = true;
            break;

        } while(true);

        if(!flag)
            arraylist1.add(queuedrequest);

        // Called even when the request was a duplicate, so a queue that stalled while idle is
        // kicked again.
        processQueue();
    }

    public final void updateEpgOfDay() {
        try {
            connectingIndicator.setVisibility(View.GONE);
            EpgData epgData;
            synchronized (programsByDay) {
                epgData = (EpgData) programsByDay.get(selectedDay);
            }
            // No data for this day yet: free the loader and go on to the next request without
            // touching the lists.
            if(epgData == null) {
                loading = false;
                processQueue();
                return;
            }
            InfoListAdapter infolistadapter = programAdapter;
            // The adapter is created on the first day with data and reused afterwards; later days
            // just swap its data and refresh.
            if(infolistadapter == null) {
                infolistadapter = new InfoListAdapter(this, this, epgData);
                programAdapter = infolistadapter;
                programList.setAdapter(infolistadapter);
            } else {
                infolistadapter.data = epgData;
                infolistadapter.notifyDataSetChanged();
                programList.invalidate();
            }
            // Only the first two updates restore the day selection and move focus to the programme
            // list; later updates leave selection to the user.
            if(playCount < 2) {
                Log.d(logTag, "updateEPGOfDay: play two time " + selectedPosition);
                playCount++;
                dayList.setSelection(selectedPosition);
                programList.requestFocus();
                // The 300 ms delayed selection runs once per activity, remembering
                // selectedPosition in pendingSelection for the runnable.
                if(firstLaunch) {
                    pendingSelection = selectedPosition;
                    (new Handler()).postDelayed(selectionRunnable, 300L);
                    firstLaunch = false;
                    Log.d(logTag, "updateEPGOfDay: one............................ time only");
                }
                // count is clamped to limit - 1 and the list selects index count - 1. Example:
                // limit 10, count 12 gives count 9 and selection 8; count 3 gives selection 2. The
                // clamp changes the shared EpgData object itself.
                if( epgData.count != 0) {
                    int i = epgData.limit;
                    int j = epgData.count;
                    if(j >= i) {
                        i--;
                        epgData.count = i;
                    }
                    ListView listview = programList;
                    int k = epgData.count;
                    listview.setSelection(k - 1);
                    Log.d(logTag, new StringBuilder().append("Selection ").append(epgData.count - 1).toString());
                }
            }
            loading = false;
            processQueue();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Generic-erasure rethrow: the cast to T is unchecked, so any Throwable, checked or not,
     * leaves unchanged without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable1)
        throws T
    {
        throw (T)throwable1;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_epg_of_mobile_week);
        try {
            mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
            // If Glide throws, the fallback colour is set on mainLayout, which was looked up just
            // before the load.
            Glide.with(this).load(R.drawable.transparentsmall).into(new BackgroundApplier(3, this));
        } catch(Exception e){
            mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        if(isTablet = getResources().getBoolean(R.bool.isTablet)){

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            ActionBar actionbar;
            if((actionbar = getActionBar()) != null)
                actionbar.hide();

            if(isTablet)
                HomeActivity.hideSystemUi(this);
        } else {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        dayList = (ListView) findViewById(R.id.day_list);
        programList = (ListView) findViewById(R.id.program_list);
        connectingIndicator = findViewById(R.id.connecting_indicator);
        currentChannel = (Channel2) getIntent().getExtras().getSerializable("currentChannelObj");
        dayAdapter = new ArrayAdapter(this, R.layout.text_item1big);
        connectingIndicator.setVisibility(View.VISIBLE);
        dayList.setAdapter(dayAdapter);
        dayList.setOnItemClickListener(new EpgItemClickListener(this, 0));
        dayList.setOnItemSelectedListener(new EpgWeekItemSelectedListener(0));
        programList.setOnItemClickListener(new EpgItemClickListener(this, 1));
        programList.setOnItemSelectedListener(new EpgWeekItemSelectedListener(1));
        // The first request has an empty url and a null type; the indicator stays visible until
        // updateEpgOfDay hides it.
        enqueueRequest("", null);
    }
}
