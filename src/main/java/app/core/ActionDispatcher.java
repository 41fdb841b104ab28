package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.syralix.appforcepro.M3uNsMultiscreenActivity;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalMoviesActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;
import com.syralix.appforcepro.channels_list_for_multiscreen;
import com.syralix.appforcepro.m3u_multiscreen;
import com.poovam.pinedittextfield.SquarePinField;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.os.CancellationSignal;
import androidx.core.util.Pools;
import androidx.core.view.ViewCompat;
import android.graphics.PorterDuffColorFilter;
import com.android.volley.Response;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.Iterables;

public final class ActionDispatcher implements ActionModeCallback, CancellationSignal.OnCancelListener, Response.Listener<String>, PinListener {
    /**
     * Static holder for a shared dispatcher; nothing in this class assigns or reads it.
     */
    public static ActionDispatcher instance;
    /**
     * Tells the role-specific methods how to read the slots; onPinEntered switches on it to pick
     * the owning screen, and the constructors set it.
     */
    public int type;
    /**
     * Four untyped slots whose contents each constructor sets for its role; methods cast them
     * without checking, so the role and the slot types must match.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    // The meaning of the four slots depends on the type.
    public ActionDispatcher(int type) {
        this.type = type;
        // The nesting checks the type against 3, 5, 8, 28 and 29; any other value falls through to
        // three pools of 256 entries and an array of 32 SolverVariable slots.
        if (type != 3) {
            if (type != 5) {
                if (type != 8) {
                    if (type != 28) {
                        if (type != 29) {
                            this.first = new Pools.SimplePool(256);
                            this.second = new Pools.SimplePool(256);
                            this.third = new Pools.SimplePool(256);
                            this.fourth = new SolverVariable[32];
                            return;
                        }
                    }
                    // Types 28 and 29 both arrive here, and 29 is rewritten to 28. The instance
                    // then serves chooseEntry and filterExcluded: third caches a choice per tied
                    // group, fourth draws the random numbers, first holds expiries keyed by
                    // service location and second holds expiries keyed by priority.
                    this.type = 28;
                    this.third = new HashMap();
                    this.fourth = new Random();
                    this.first = new HashMap();
                    this.second = new HashMap();
                    return;
                }
                // Type 8 leaves the three object slots null and puts an empty String in fourth.
                this.first = null;
                this.second = null;
                this.third = null;
                this.fourth = "";
                return;
            }
            // Type 5 gets two ArrayMaps, a SparseArray and a LongSparseArray.
            this.first = new ArrayMap();
            this.second = new SparseArray<>();
            this.third = new LongSparseArray();
            this.fourth = new ArrayMap();
            return;
        }
        // Type 3 gets a pool of ten, a set, a list and a SimpleArrayMap in fourth; collectInOrder
        // reads fourth as the map from a node to its list of dependencies.
        this.first = new Pools.SimplePool(10);
        this.fourth = new SimpleArrayMap();
        this.third = new ArrayList();
        this.second = new HashSet();
    }

    /**
     * Removes every entry whose expiry time is at or before now, so a time equal to now counts as
     * expired. The keys are gathered first and removed afterwards, because removing from a HashMap
     * while iterating its entrySet throws ConcurrentModificationException. Values must be Long.
     */
    public static void removeExpired(long now, Map map) {
        ArrayList expiredKeys = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // The values are unboxed, so a null or non-Long value throws. Example: with now =
            // 1000, entries expiring at 999 and 1000 are removed and one at 1001 stays.
            if (((Long) entry.getValue()).longValue() <= now) {
                expiredKeys.add(entry.getKey());
            }
        }
        for (int i2 = 0; i2 < expiredKeys.size(); i2++) {
            map.remove(expiredKeys.get(i2));
        }
    }

    /**
     * Records an expiry for a key but keeps the later of the stored and new times, so a shorter
     * deadline never cuts an existing exclusion short. Example: a stored 5000 and a new 3000 keep
     * 5000; a stored 5000 and a new 8000 store 8000; a key not yet present stores the value as
     * given.
     */
    public static void putLatest(Object key, long expiry, Map map) {
        if (map.containsKey(key)) {
            Long previous = (Long) map.get(key);
            int level = Util.SDK_INT;
            expiry = Math.max(expiry, previous.longValue());
        }
        map.put(key, Long.valueOf(expiry));
    }

    /**
     * Reads the AppCompatImageView styleable for the ImageView in first: it sets a source drawable
     * only when the view has none, then applies the tint list and tint mode when they are present.
     * It does not call refreshTint, so the drawable itself is tinted later, when refreshTint runs.
     */
    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        Context context = ((ImageView) this.first).getContext();
        int[] iArr = androidx.appcompat.R.styleable.AppCompatImageView;
        TintTypedArray F = TintTypedArray.obtainStyledAttributes(context, attributeSet, iArr, defStyleAttr, 0);
        ImageView imageView = (ImageView) this.first;
        // Saves the resolved attribute data on the view for layout inspection; it has to run
        // before the typed array is recycled in the finally block.
        ViewCompat.saveAttributeDataForStyleable(imageView, imageView.getContext(), iArr, attributeSet, F.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            Drawable drawable = ((ImageView) this.first).getDrawable();
            if (drawable == null) {
                // -1 is the default for a missing resource id, so a drawable is only loaded for a
                // real id; when the lookup yields null the view keeps its empty image.
                int imageResId = F.getResourceId(1, -1);
                if (imageResId != -1) {
                    drawable = AppCompatResources.getDrawable(((ImageView) this.first).getContext(), imageResId);
                    if (drawable != null) {
                        ((ImageView) this.first).setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                Rect rect = DrawableUtils.INSETS_NONE;
            }
            // Each tint value is applied only when the attribute is actually present, so a view
            // without tint attributes keeps the framework defaults.
            if (F.hasValue(2)) {
                ((ImageView) this.first).setImageTintList(F.getColorStateList(2));
            }
            if (F.hasValue(3)) {
                ((ImageView) this.first).setImageTintMode(DrawableUtils.parseTintMode(F.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally returns the typed array even when a setter throws; the array
            // must not be read after this point.
            F.recycle();
        }
    }

    // The category loaders name requestJsonArray fetchJsonArray.
    public final JSONArray fetchJsonArray(String url, String method, HashMap params) {
        return requestJsonArray(url, method, params);
    }

    /**
     * Only the exact "POST" and "GET" branches send a request. The response stream is kept in
     * first and the parsed array in second. No exception escapes: on any failure the method
     * returns null.
     */
    public final JSONArray requestJsonArray(String url, String method, HashMap params) {
        String requestUrl;
        String separator = "&";
        boolean isFirst = true;
        // Both slots are cleared first. A request that fails therefore leaves first null, the
        // reader below throws on the null stream, that exception is caught, and null is returned
        // instead of a stale array from an earlier call.
        this.first = null;
        this.second = null;
        if (method == "POST") {
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                httpURLConnection.setRequestMethod("POST");
                // POST waits up to 40 s to connect and 45 s to read, far longer than the 10 s and
                // 15 s used for GET.
                httpURLConnection.setReadTimeout(45000);
                httpURLConnection.setConnectTimeout(40000);
                // Output mode and the form content type must be set before connect, and are only
                // set when there are parameters; an empty map sends a POST with no body.
                if (params.size() > 0) {
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                httpURLConnection.connect();
                if (params.size() > 0) {
                    DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    StringBuilder sb = new StringBuilder();
                    // Keys and values are URL-encoded as UTF-8 and joined as key=value pairs
                    // separated by &; for example {a: "x y", b: "1"} gives a=x+y&b=1, in whatever
                    // order the HashMap yields its keys. A null value throws inside encode, the
                    // catch handles it, and the method returns null.
                    for (String key : (Set<String>) params.keySet()) {
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            sb.append(separator);
                        }
                        sb.append(URLEncoder.encode(key, "UTF-8"));
                        sb.append("=");
                        sb.append(URLEncoder.encode((String) params.get(key), "UTF-8"));
                    }
                    // writeBytes writes only the low byte of each char; URL encoding has already
                    // reduced the body to ASCII, so nothing is lost.
                    dataOutputStream.writeBytes(sb.toString());
                }
                // getInputStream sends the request and throws for error status codes, which the
                // catch below turns into a null first.
                this.first = httpURLConnection.getInputStream();
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (method == "GET") {
            try {
                // GET values are appended without URL encoding, null values are skipped, and each
                // pair is followed by &. Example: url "u" with {a: "1", b: null} builds "u?a=1&",
                // and the trim below gives "u?a=1". If every value is null the URL keeps a bare
                // trailing ?.
                if (params.size() > 0) {
                    url = url + "?";
                }
                for (String key : (Set<String>) params.keySet()) {
                    String value = (String) params.get(key);
                    if (value != null) {
                        url = url + key + "=" + value + separator;
                    }
                }
                // Only one trailing & is removed. An empty url throws
                // StringIndexOutOfBoundsException here; the catch handles it and the method
                // returns null.
                if (url.charAt(url.length() - 1) == separator.charAt(0)) {
                    requestUrl = url.substring(0, url.length() - 1);
                } else {
                    requestUrl = url;
                }
                HttpURLConnection httpURLConnection2 = (HttpURLConnection) new URL(requestUrl).openConnection();
                httpURLConnection2.setRequestMethod("GET");
                httpURLConnection2.setReadTimeout(15000);
                httpURLConnection2.setConnectTimeout(10000);
                httpURLConnection2.connect();
                this.first = httpURLConnection2.getInputStream();
            } catch (UnsupportedEncodingException e5) {
                e5.printStackTrace();
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        }
        try {
            // Bytes are decoded as ISO-8859-1, one char per byte, through a buffer of 8 chars;
            // each line gets \n back so the JSON text keeps its line breaks.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader((InputStream) this.first, "iso-8859-1"), 8);
            StringBuilder sb2 = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb2.append(readLine + "\n");
            }
            ((InputStream) this.first).close();
            // JSONArray needs the body to be a JSON array; an object or any other text throws,
            // second stays null, and null is returned.
            this.second = new JSONArray(sb2.toString());
        } catch (Exception e4) {
            Log.e("Buffer Error", "Error converting result " + e4.toString());
        } finally {
            // closeInput runs after success and after failure, so the stream is closed even when
            // reading stops part way; on the normal path it closes a stream that is already
            // closed.
            closeInput();
        }
        return (JSONArray) this.second;
    }

    /**
     * Closes the stream held in first, if any; an IOException from close is printed and not
     * rethrown.
     */
    private void closeInput() {
        try {
            if (this.first != null) {
                ((InputStream) this.first).close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Picks among the lowest-priority candidates by weight and remembers the choice per candidate set.
    public final BaseUrl chooseEntry(List candidates) {
        // Excluded entries are dropped first; when none survive the result is null, and a single
        // survivor is returned without sorting, drawing or caching.
        ArrayList available = filterExcluded(candidates);
        if (available.size() < 2) {
            return (BaseUrl) Iterables.getFirst(available, null);
        }
        // After sorting with EntryComparator, the tied group is the leading run of entries whose
        // priority equals the first entry's priority.
        Collections.sort(available, new EntryComparator(3));
        ArrayList tiedGroup = new ArrayList();
        int firstPriority = ((BaseUrl) available.get(0)).priority;
        for (int i4 = 0; i4 < available.size(); i4++) {
            BaseUrl entry = (BaseUrl) available.get(i4);
            if (firstPriority != entry.priority) {
                // When the first entry with a different priority is reached and only one entry was
                // tied, that entry wins at once, with no draw and nothing cached.
                if (tiedGroup.size() == 1) {
                    return (BaseUrl) available.get(0);
                }
                break;
            }
            tiedGroup.add(new Pair(entry.serviceLocation, Integer.valueOf(entry.weight)));
        }
        // The cache key is the list of (serviceLocation, weight) pairs. Pair and ArrayList compare
        // by content, so the same tied set with the same weights reuses its earlier choice, while
        // a change to any weight makes a new key.
        BaseUrl chosen = (BaseUrl) ((Map) this.third).get(tiedGroup);
        if (chosen == null) {
            List subList = available.subList(0, tiedGroup.size());
            int totalWeight = 0;
            for (int i6 = 0; i6 < subList.size(); i6++) {
                totalWeight += ((BaseUrl) subList.get(i6)).weight;
            }
            // nextInt needs a positive bound, so a tied group whose weights sum to 0 or less
            // throws IllegalArgumentException. Example: weights 1 and 3 give a total of 4; a draw
            // of 0 picks the first entry and draws 1 to 3 pick the second.
            int draw = ((Random) this.fourth).nextInt(totalWeight);
            int runningWeight = 0;
            int i8 = 0;
            while (true) {
                if (i8 >= subList.size()) {
                    // This fallback to the last tied entry is reached only if no running sum
                    // exceeds the draw, which cannot happen while every weight is non-negative.
                    chosen = (BaseUrl) Iterables.getLast(subList);
                    break;
                }
                chosen = (BaseUrl) subList.get(i8);
                runningWeight += chosen.weight;
                if (draw < runningWeight) {
                    break;
                }
                i8++;
            }
            ((Map) this.third).put(tiedGroup, chosen);
        }
        return chosen;
    }

    /**
     * Drops expired exclusions from both maps before filtering. Because the current time comes
     * from elapsedRealtime, the expiry values given to putLatest for these maps must be on that
     * same clock.
     */
    public final ArrayList filterExcluded(List candidates) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        removeExpired(elapsedRealtime, (Map) this.first);
        removeExpired(elapsedRealtime, (Map) this.second);
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < candidates.size(); i2++) {
            BaseUrl candidate = (BaseUrl) candidates.get(i2);
            // A candidate survives only if its serviceLocation is not excluded in first and its
            // priority is not excluded in second; either exclusion alone removes it.
            if (!((Map) this.first).containsKey(candidate.serviceLocation) && !((Map) this.second).containsKey(Integer.valueOf(candidate.priority))) {
                arrayList.add(candidate);
            }
        }
        return arrayList;
    }

    // Checks the entered PIN and unlocks the locked category of the owning screen.
    @Override
    public final void onPinEntered(String str) {
        // The five-argument constructor sets the slots read here: fourth is the owning screen,
        // first the PIN field, second the locked category data and third the dialog. Each branch
        // casts fourth to its own screen type, and a wrong cast is caught and printed.
        int i2 = this.type;
        if (i2 != 9) {
            if (i2 != 11) {
                if (i2 != 12) {
                    if (i2 != 13) {
                        if (i2 == 14) {
                            try {
                                XPremiumM3uSeriesActivity xPremiumM3uSeriesActivity = (XPremiumM3uSeriesActivity) this.fourth;
                                // The equals("") and isEmpty tests both reject only an empty
                                // entry; an empty field shows the cannot-be-empty toast and leaves
                                // the dialog open.
                                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                    // The entry must match AppConfig.pinCode exactly, including
                                    // case; a null pinCode throws NullPointerException here, which
                                    // the catch swallows, so nothing is unlocked.
                                    String str2 = AppConfig.pinCode;
                                    if (str2.equals(((SquarePinField) this.first).getText().toString())) {
                                        // The shown series are replaced by the category's series
                                        // and the grid selects position 0. Only a non-empty list
                                        // updates the counter, for example "0/12", and selects the
                                        // first series in catselection mode.
                                        xPremiumM3uSeriesActivity.displayedSeries.clear();
                                        xPremiumM3uSeriesActivity.displayedSeries.addAll(((CategoryInfo) this.second).series);
                                        xPremiumM3uSeriesActivity.seriesAdapter.notifyDataSetChanged();
                                        xPremiumM3uSeriesActivity.channelGrid.setSelectedPosition(0);
                                        xPremiumM3uSeriesActivity.categoryLoaded = false;
                                        if (!xPremiumM3uSeriesActivity.displayedSeries.isEmpty() && xPremiumM3uSeriesActivity.displayedSeries.size() > 0) {
                                            xPremiumM3uSeriesActivity.countText.setText("0/" + xPremiumM3uSeriesActivity.displayedSeries.size());
                                            xPremiumM3uSeriesActivity.selectedSeries = (VodItem2) xPremiumM3uSeriesActivity.displayedSeries.get(0);
                                            xPremiumM3uSeriesActivity.handleSelectionType("catselection");
                                        }
                                        // The skeleton placeholder is hidden and the real grid
                                        // shown; the dialog is dismissed only if it is still
                                        // showing, which avoids dismissing a dialog that is
                                        // already closed.
                                        xPremiumM3uSeriesActivity.skeletonGrid.setVisibility(View.GONE);
                                        xPremiumM3uSeriesActivity.channelGrid.setVisibility(View.VISIBLE);
                                        if (((Dialog) this.third).isShowing()) {
                                            ((Dialog) this.third).dismiss();
                                        }
                                    } else {
                                        // A wrong PIN keeps the dialog open: UiTaskRunner 28 is
                                        // posted with this dispatcher to run after 500 ms on the
                                        // current thread's looper, and a toast reports the wrong
                                        // password at once.
                                        new Handler().postDelayed(new UiTaskRunner(28, this), 500);
                                        Toast.makeText(xPremiumM3uSeriesActivity, xPremiumM3uSeriesActivity.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(xPremiumM3uSeriesActivity, xPremiumM3uSeriesActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else if (i2 == 15) {
                            try {
                                XPremiumMoviesActivity xPremiumMoviesActivity = (XPremiumMoviesActivity) this.fourth;
                                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                    String str3 = AppConfig.pinCode;
                                    if (str3.equals(((SquarePinField) this.first).getText().toString())) {
                                        // The adapter is created on first unlock with this
                                        // category and reused after that.
                                        if (xPremiumMoviesActivity.listAdapter == null) {
                                            xPremiumMoviesActivity.listAdapter = new PosterListAdapter2(xPremiumMoviesActivity, xPremiumMoviesActivity, (CategoryEntry2) this.second, 0);
                                        }
                                        // For the "*" category, matched ignoring case, with
                                        // loadState 0, a download starts only while fewer items
                                        // are held than totalCount. Every other case downloads
                                        // when loadState is 0 or the items fall short. Example:
                                        // "*" with loadState 0 and 50 of 50 items starts nothing,
                                        // while "news" with the same values downloads because
                                        // loadState is 0.
                                        if (((CategoryEntry2) this.second).id.equalsIgnoreCase("*") && ((CategoryEntry2) this.second).loadState == 0) {
                                            if (((CategoryEntry2) this.second).items.size() < ((CategoryEntry2) this.second).totalCount) {
                                                xPremiumMoviesActivity.currentPage = 0;
                                                // currentPage is reset to 0 and the range from page
                                                // 0 to page 1 is queued.
                                                xPremiumMoviesActivity.enqueueDownload((CategoryEntry2) this.second, xPremiumMoviesActivity.currentPage, xPremiumMoviesActivity.currentPage + 1);
                                            }
                                        } else if (((CategoryEntry2) this.second).loadState == 0 || ((CategoryEntry2) this.second).items.size() < ((CategoryEntry2) this.second).totalCount) {
                                            xPremiumMoviesActivity.currentPage = 0;
                                            xPremiumMoviesActivity.enqueueDownload((CategoryEntry2) this.second, xPremiumMoviesActivity.currentPage, xPremiumMoviesActivity.currentPage + 1);
                                        }
                                        if (((Dialog) this.third).isShowing()) {
                                            ((Dialog) this.third).dismiss();
                                        }
                                        // isLoadingPending is cleared only after a correct PIN; an
                                        // empty or wrong entry leaves it as it was.
                                        xPremiumMoviesActivity.isLoadingPending = false;
                                    } else {
                                        new Handler().postDelayed(new UiTaskRunner(28, this), 500);
                                        Toast.makeText(xPremiumMoviesActivity, xPremiumMoviesActivity.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(xPremiumMoviesActivity, xPremiumMoviesActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else if (i2 == 16) {
                            try {
                                XPremiumSeriesActivity xPremiumSeriesActivity = (XPremiumSeriesActivity) this.fourth;
                                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                    String str4 = AppConfig.pinCode;
                                    if (str4.equals(((SquarePinField) this.first).getText().toString())) {
                                        if (xPremiumSeriesActivity.channelAdapter == null) {
                                            xPremiumSeriesActivity.channelAdapter = new PosterListAdapter2(xPremiumSeriesActivity, xPremiumSeriesActivity, (SeriesInfo) this.second, 1);
                                        }
                                        // The same rule as the movies branch, with the loaded flag
                                        // in place of loadState 0: "*" while not loaded downloads
                                        // only if short of totalCount, and any other case
                                        // downloads when not loaded or short.
                                        if (((SeriesInfo) this.second).id.equalsIgnoreCase("*") && !((SeriesInfo) this.second).loaded) {
                                            if (((SeriesInfo) this.second).items.size() < ((SeriesInfo) this.second).totalCount) {
                                                xPremiumSeriesActivity.currentPage = 0;
                                                xPremiumSeriesActivity.enqueueDownload((SeriesInfo) this.second, xPremiumSeriesActivity.currentPage, xPremiumSeriesActivity.currentPage + 1);
                                            }
                                        } else if (!((SeriesInfo) this.second).loaded || ((SeriesInfo) this.second).items.size() < ((SeriesInfo) this.second).totalCount) {
                                            xPremiumSeriesActivity.currentPage = 0;
                                            xPremiumSeriesActivity.enqueueDownload((SeriesInfo) this.second, xPremiumSeriesActivity.currentPage, xPremiumSeriesActivity.currentPage + 1);
                                        }
                                        if (((Dialog) this.third).isShowing()) {
                                            ((Dialog) this.third).dismiss();
                                        }
                                        // lockEnabled is cleared only on the success path.
                                        xPremiumSeriesActivity.lockEnabled = false;
                                    } else {
                                        new Handler().postDelayed(new UiTaskRunner(28, this), 500);
                                        Toast.makeText(xPremiumSeriesActivity, xPremiumSeriesActivity.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(xPremiumSeriesActivity, xPremiumSeriesActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else if (i2 == 17) {
                            try {
                                M3uClassicTvPlayerActivity m3uClassicTvPlayerActivity = (M3uClassicTvPlayerActivity) this.fourth;
                                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                    String str5 = AppConfig.pinCode;
                                    if (str5.equals(((SquarePinField) this.first).getText().toString())) {
                                        // The category's channels are appended to the list without
                                        // clearing it first, unlike the series and movie screens,
                                        // which clear their lists before adding.
                                        m3uClassicTvPlayerActivity.channels.addAll(((Category2) this.second).subcategories);
                                        m3uClassicTvPlayerActivity.channelAdapter.notifyDataSetChanged();
                                        // invalidate forces a redraw and setSelection(0) moves the
                                        // focus to the first channel.
                                        m3uClassicTvPlayerActivity.channelList.invalidate();
                                        m3uClassicTvPlayerActivity.channelList.setSelection(0);
                                        if (((Dialog) this.third).isShowing()) {
                                            ((Dialog) this.third).dismiss();
                                        }
                                    } else {
                                        new Handler().postDelayed(new UiTaskRunner(28, this), 500);
                                        Toast.makeText(m3uClassicTvPlayerActivity, m3uClassicTvPlayerActivity.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(m3uClassicTvPlayerActivity, m3uClassicTvPlayerActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else if (i2 == 18) {
                            try {
                                M3uNormalMoviesActivity m3uNormalMoviesActivity = (M3uNormalMoviesActivity) this.fourth;
                                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                    String str6 = AppConfig.pinCode;
                                    if (str6.equals(((SquarePinField) this.first).getText().toString())) {
                                        // Movies are appended to the existing list and the grid
                                        // selects position 0.
                                        m3uNormalMoviesActivity.movieItems.addAll(((Playlist2) this.second).items);
                                        m3uNormalMoviesActivity.posterAdapter.notifyDataSetChanged();
                                        m3uNormalMoviesActivity.channelGrid.setSelection(0);
                                        m3uNormalMoviesActivity.initialized = false;
                                        try {
                                            // The counter shows the current position over the new
                                            // item count; for example position 3 with 20 items
                                            // reads "(3 / 20)". Its own try keeps a failure here
                                            // from skipping the dialog dismissal below.
                                            m3uNormalMoviesActivity.channelCount = m3uNormalMoviesActivity.movieItems.size();
                                            if (m3uNormalMoviesActivity.channelsCountText != null) {
                                                m3uNormalMoviesActivity.channelsCountText.setText("(" + m3uNormalMoviesActivity.currentPosition + " / " + m3uNormalMoviesActivity.channelCount + ")");
                                            }
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                        if (((Dialog) this.third).isShowing()) {
                                            ((Dialog) this.third).dismiss();
                                        }
                                    } else {
                                        new Handler().postDelayed(new UiTaskRunner(28, this), 500);
                                        Toast.makeText(m3uNormalMoviesActivity, m3uNormalMoviesActivity.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(m3uNormalMoviesActivity, m3uNormalMoviesActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        } else if (i2 == 19) {
                            try {
                                M3uNormalTvPlayerActivity m3uNormalTvPlayerActivity = (M3uNormalTvPlayerActivity) this.fourth;
                                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                    String str7 = AppConfig.pinCode;
                                    if (str7.equals(((SquarePinField) this.first).getText().toString())) {
                                        // Appends the category's channels to channelsInCategory
                                        // without clearing it, then refreshes and selects the
                                        // first row.
                                        m3uNormalTvPlayerActivity.channelsInCategory.addAll(((Category2) this.second).subcategories);
                                        m3uNormalTvPlayerActivity.channelAdapter.notifyDataSetChanged();
                                        m3uNormalTvPlayerActivity.channelList.invalidate();
                                        m3uNormalTvPlayerActivity.channelList.setSelection(0);
                                        if (((Dialog) this.third).isShowing()) {
                                            ((Dialog) this.third).dismiss();
                                        }
                                    } else {
                                        new Handler().postDelayed(new UiTaskRunner(28, this), 500);
                                        Toast.makeText(m3uNormalTvPlayerActivity, m3uNormalTvPlayerActivity.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(m3uNormalTvPlayerActivity, m3uNormalTvPlayerActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else if (i2 == 20) {
                            try {
                                M3uPremiumTvPlayerActivity m3uPremiumTvPlayerActivity = (M3uPremiumTvPlayerActivity) this.fourth;
                                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                    String str16 = AppConfig.pinCode;
                                    if (str16.equals(((SquarePinField) this.first).getText().toString())) {
                                        // Appends to the channel list without clearing it, as the
                                        // classic player branch does.
                                        m3uPremiumTvPlayerActivity.channels.addAll(((Category2) this.second).subcategories);
                                        m3uPremiumTvPlayerActivity.channelAdapter.notifyDataSetChanged();
                                        m3uPremiumTvPlayerActivity.channelList.invalidate();
                                        m3uPremiumTvPlayerActivity.channelList.setSelection(0);
                                        if (((Dialog) this.third).isShowing()) {
                                            ((Dialog) this.third).dismiss();
                                        }
                                    } else {
                                        new Handler().postDelayed(new UiTaskRunner(28, this), 500);
                                        Toast.makeText(m3uPremiumTvPlayerActivity, m3uPremiumTvPlayerActivity.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(m3uPremiumTvPlayerActivity, m3uPremiumTvPlayerActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else if (i2 == 21) {
                            try {
                                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                    // In this branch second holds a mode string instead of
                                    // category data, and the entered text is passed on for that
                                    // mode; AppConfig.pinCode is not compared here.
                                    if (((String) this.second).equals("stalker")) {
                                        SettingActivity settingActivity = (SettingActivity) this.fourth;
                                        String pin = ((SquarePinField) this.first).getText().toString();
                                        try {
                                            // SettingRunnable receives the activity and the
                                            // entered text and runs after 700 ms.
                                            new Handler().postDelayed(new SettingRunnable(settingActivity, pin, 0), 700);
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    } else if (((String) this.second).equals("m3u")) {
                                        // findFragmentByTag returns null when that fragment is not
                                        // attached, and then nothing is sent.
                                        M3uServersFragment m3uServersFragment = (M3uServersFragment) ((SettingActivity) this.fourth).getSupportFragmentManager().findFragmentByTag("M3uServersFragment");
                                        if (m3uServersFragment != null) {
                                            m3uServersFragment.fetchPortalDetails(((SquarePinField) this.first).getText().toString());
                                        }
                                    } else if (((String) this.second).equals("direct")) {
                                        ButtonConfig buttonConfig = (ButtonConfig) ((SettingActivity) this.fourth).getSupportFragmentManager().findFragmentByTag("M3uFIIDirectFragment");
                                        if (buttonConfig != null) {
                                            buttonConfig.requestAccountInfo(((SquarePinField) this.first).getText().toString());
                                        }
                                    }
                                    // TaskDispatcher 4 is posted after 500 ms for every non-empty
                                    // entry, whichever mode matched, including a mode that matched
                                    // none of the three.
                                    new Handler().postDelayed(new TaskDispatcher(4, this), 500);
                                } else {
                                    SettingActivity settingActivity = (SettingActivity) this.fourth;
                                    // This branch uses a long toast; every other screen uses a
                                    // short one.
                                    Toast.makeText(settingActivity, settingActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        } else if (i2 == 23) {
                            try {
                                XPremiumTvActivity xPremiumTvActivity = (XPremiumTvActivity) this.fourth;
                                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                    String str8 = AppConfig.pinCode;
                                    if (str8.equals(((SquarePinField) this.first).getText().toString())) {
                                        if (xPremiumTvActivity.channelAdapter == null) {
                                            xPremiumTvActivity.channelAdapter = new ChannelListAdapter(xPremiumTvActivity, xPremiumTvActivity);
                                        }
                                        // The group is set on the adapter before the load check,
                                        // so the adapter shows what is already held while any
                                        // download runs.
                                        xPremiumTvActivity.channelAdapter.setPlaylist((ChannelGroup) this.second);
                                        // For "*", the threshold is compared against the size of
                                        // ItemRegistry.channels, not against the group's own
                                        // items.
                                        if (((ChannelGroup) this.second).id.equalsIgnoreCase("*")) {
                                            // A group other than "*" downloads when loadState is 0
                                            // or when it holds fewer channels than totalCount; "*"
                                            // only checks the registry size.
                                            if (ItemRegistry.channels.size() < ((ChannelGroup) this.second).totalCount) {
                                                ((XPremiumTvActivity) this.fourth).enqueueCategoryLoad((ChannelGroup) this.second, 0, 1);
                                            }
                                        } else if (((ChannelGroup) this.second).loadState == 0 || ((ChannelGroup) this.second).channels.size() < ((ChannelGroup) this.second).totalCount) {
                                            ((XPremiumTvActivity) this.fourth).enqueueCategoryLoad((ChannelGroup) this.second, 0, 1);
                                        }
                                        // The adapter is set on the list again after notifying, so
                                        // a newly created adapter gets attached.
                                        xPremiumTvActivity.channelAdapter.notifyDataSetChanged();
                                        xPremiumTvActivity.channelList.setAdapter(xPremiumTvActivity.channelAdapter);
                                        // pinRequired is cleared only on the success path.
                                        xPremiumTvActivity.pinRequired = false;
                                        if (((Dialog) this.third).isShowing()) {
                                            ((Dialog) this.third).dismiss();
                                        }
                                    } else {
                                        // On a wrong PIN this screen posts TaskDispatcher 25 after
                                        // 500 ms, instead of the UiTaskRunner most other branches
                                        // use.
                                        new Handler().postDelayed(new TaskDispatcher(25, this), 500);
                                        Toast.makeText(xPremiumTvActivity, xPremiumTvActivity.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(xPremiumTvActivity, xPremiumTvActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else if (i2 == 24) {
                            try {
                                XPremiumTvM3uActivity xPremiumTvM3uActivity = (XPremiumTvM3uActivity) this.fourth;
                                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                    String str9 = AppConfig.pinCode;
                                    if (str9.equals(((SquarePinField) this.first).getText().toString())) {
                                        // The list is cleared before adding, so unlocking replaces
                                        // the channels instead of appending to them.
                                        xPremiumTvM3uActivity.channels.clear();
                                        xPremiumTvM3uActivity.channels.addAll(((Category2) this.second).subcategories);
                                        xPremiumTvM3uActivity.channelAdapter.notifyDataSetChanged();
                                        xPremiumTvM3uActivity.chanListView.invalidate();
                                        xPremiumTvM3uActivity.chanListView.setSelection(0);
                                        xPremiumTvM3uActivity.pinRequired = false;
                                        if (((Dialog) this.third).isShowing()) {
                                            ((Dialog) this.third).dismiss();
                                        }
                                    } else {
                                        // A wrong PIN posts ChannelActionTask 5 after 500 ms.
                                        new Handler().postDelayed(new ChannelActionTask(5, this), 500);
                                        Toast.makeText(xPremiumTvM3uActivity, xPremiumTvM3uActivity.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(xPremiumTvM3uActivity, xPremiumTvM3uActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else if (i2 == 25) {
                            try {
                                channels_list_for_multiscreen channels_list_for_multiscreenVar = (channels_list_for_multiscreen) this.fourth;
                                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                    String str10 = AppConfig.pinCode;
                                    if (str10.equals(((SquarePinField) this.first).getText().toString())) {
                                        // As on the premium TV screen, the adapter is created
                                        // lazily and given the group; the cast is needed because
                                        // the field is read through another type.
                                        if (channels_list_for_multiscreenVar.channelAdapter == null) {
                                            channels_list_for_multiscreenVar.channelAdapter = new ChannelListAdapter(channels_list_for_multiscreenVar, channels_list_for_multiscreenVar);
                                        }
                                        ((ChannelListAdapter) channels_list_for_multiscreenVar.channelAdapter).setPlaylist((ChannelGroup) this.second);
                                        // Same load rule as the premium TV branch: "*" compares
                                        // the registry size with totalCount, and other groups load
                                        // when loadState is 0 or they are short.
                                        if (((ChannelGroup) this.second).id.equalsIgnoreCase("*")) {
                                            if (ItemRegistry.channels.size() < ((ChannelGroup) this.second).totalCount) {
                                                ((channels_list_for_multiscreen) this.fourth).enqueueCategoryLoad((ChannelGroup) this.second, 0, 1);
                                            }
                                        } else if (((ChannelGroup) this.second).loadState == 0 || ((ChannelGroup) this.second).channels.size() < ((ChannelGroup) this.second).totalCount) {
                                            ((channels_list_for_multiscreen) this.fourth).enqueueCategoryLoad((ChannelGroup) this.second, 0, 1);
                                        }
                                        channels_list_for_multiscreenVar.channelAdapter.notifyDataSetChanged();
                                        channels_list_for_multiscreenVar.channelList.setAdapter(channels_list_for_multiscreenVar.channelAdapter);
                                        // loading is cleared only on a correct PIN.
                                        channels_list_for_multiscreenVar.loading = false;
                                        if (((Dialog) this.third).isShowing()) {
                                            ((Dialog) this.third).dismiss();
                                        }
                                    } else {
                                        // A wrong PIN posts ChannelActionTask 11 after 500 ms.
                                        new Handler().postDelayed(new ChannelActionTask(11, this), 500);
                                        Toast.makeText(channels_list_for_multiscreenVar, channels_list_for_multiscreenVar.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(channels_list_for_multiscreenVar, channels_list_for_multiscreenVar.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else {
                            // Any type not matched above, 22 included, ends here; an owner in
                            // fourth that is not this screen throws ClassCastException, which the
                            // catch prints.
                            try {
                                m3u_multiscreen m3u_multiscreenVar = (m3u_multiscreen) this.fourth;
                                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                    String str11 = AppConfig.pinCode;
                                    if (str11.equals(((SquarePinField) this.first).getText().toString())) {
                                        // Appends the category's channels without clearing,
                                        // refreshes the list, selects the first row and clears
                                        // busy.
                                        m3u_multiscreenVar.channels.addAll(((Category2) this.second).subcategories);
                                        m3u_multiscreenVar.adapter.notifyDataSetChanged();
                                        m3u_multiscreenVar.list.invalidate();
                                        m3u_multiscreenVar.list.setSelection(0);
                                        m3u_multiscreenVar.busy = false;
                                        if (((Dialog) this.third).isShowing()) {
                                            ((Dialog) this.third).dismiss();
                                        }
                                    } else {
                                        // A wrong PIN posts ChannelChangeRunnable 10 after 500 ms.
                                        new Handler().postDelayed(new ChannelChangeRunnable(10, this), 500);
                                        Toast.makeText(m3u_multiscreenVar, m3u_multiscreenVar.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(m3u_multiscreenVar, m3u_multiscreenVar.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            XPremiumM3uMoviesActivity xPremiumM3uMoviesActivity = (XPremiumM3uMoviesActivity) this.fourth;
                            if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                                String str12 = AppConfig.pinCode;
                                if (str12.equals(((SquarePinField) this.first).getText().toString())) {
                                    // The movie list is replaced by the category's movies; a
                                    // non-empty result sets the counter to "0/N", selects the
                                    // first movie and requests its VOD info in catselection mode.
                                    xPremiumM3uMoviesActivity.movies.clear();
                                    xPremiumM3uMoviesActivity.movies.addAll(((CategoryEntry) this.second).movies);
                                    xPremiumM3uMoviesActivity.movieAdapter.notifyDataSetChanged();
                                    xPremiumM3uMoviesActivity.movieGrid.setSelectedPosition(0);
                                    // contentLoaded is set to false on the success path, before
                                    // the selection is made.
                                    xPremiumM3uMoviesActivity.contentLoaded = false;
                                    if (!xPremiumM3uMoviesActivity.movies.isEmpty() && xPremiumM3uMoviesActivity.movies.size() > 0) {
                                        xPremiumM3uMoviesActivity.countText.setText("0/" + xPremiumM3uMoviesActivity.movies.size());
                                        xPremiumM3uMoviesActivity.currentMovie = (MovieItem) xPremiumM3uMoviesActivity.movies.get(0);
                                        xPremiumM3uMoviesActivity.requestVodInfo("catselection");
                                    }
                                    xPremiumM3uMoviesActivity.skeleton.setVisibility(View.GONE);
                                    xPremiumM3uMoviesActivity.movieGrid.setVisibility(View.VISIBLE);
                                    if (((Dialog) this.third).isShowing()) {
                                        ((Dialog) this.third).dismiss();
                                    }
                                } else {
                                    // A wrong PIN posts UiTaskRunner 24 after 500 ms.
                                    new Handler().postDelayed(new UiTaskRunner(24, this), 500);
                                    Toast.makeText(xPremiumM3uMoviesActivity, xPremiumM3uMoviesActivity.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(xPremiumM3uMoviesActivity, xPremiumM3uMoviesActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } else {
                    try {
                        PMSRum32 pmsRum32 = (PMSRum32) this.fourth;
                        if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                            String str13 = AppConfig.pinCode;
                            if (str13.equals(((SquarePinField) this.first).getText().toString())) {
                                // Replaces the filtered series with the category's series and
                                // follows the same order as the other series screen: refresh,
                                // select position 0, set the flag, then update the counter and
                                // selection only when the list is not empty.
                                pmsRum32.filteredSeries.clear();
                                pmsRum32.filteredSeries.addAll(((CategoryInfo) this.second).series);
                                pmsRum32.gridAdapter.notifyDataSetChanged();
                                pmsRum32.channelGrid.setSelectedPosition(0);
                                pmsRum32.isUnlocked = false;
                                if (!pmsRum32.filteredSeries.isEmpty() && pmsRum32.filteredSeries.size() > 0) {
                                    pmsRum32.countText.setText("0/" + pmsRum32.filteredSeries.size());
                                    pmsRum32.selectedSeries = (VodItem2) pmsRum32.filteredSeries.get(0);
                                    pmsRum32.handleSelection("catselection");
                                }
                                pmsRum32.skeletonGrid.setVisibility(View.GONE);
                                pmsRum32.channelGrid.setVisibility(View.VISIBLE);
                                if (((Dialog) this.third).isShowing()) {
                                    ((Dialog) this.third).dismiss();
                                }
                            } else {
                                // A wrong PIN posts UiTaskRunner 16 after 500 ms.
                                new Handler().postDelayed(new UiTaskRunner(16, this), 500);
                                Toast.makeText(pmsRum32, pmsRum32.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(pmsRum32, pmsRum32.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } else {
                try {
                    PremiumM3uMoviesActivity pmmRse65 = (PremiumM3uMoviesActivity) this.fourth;
                    if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                        String str14 = AppConfig.pinCode;
                        if (str14.equals(((SquarePinField) this.first).getText().toString())) {
                            // Replaces the displayed movies, clears adultLocked, then updates the
                            // counter and requests VOD info for the first movie when there is one.
                            pmmRse65.displayedMovies.clear();
                            pmmRse65.displayedMovies.addAll(((CategoryEntry) this.second).movies);
                            pmmRse65.posterAdapter.notifyDataSetChanged();
                            pmmRse65.channelGrid.setSelectedPosition(0);
                            pmmRse65.adultLocked = false;
                            if (!pmmRse65.displayedMovies.isEmpty() && pmmRse65.displayedMovies.size() > 0) {
                                pmmRse65.countText.setText("0/" + pmmRse65.displayedMovies.size());
                                pmmRse65.selectedMovie = (MovieItem) pmmRse65.displayedMovies.get(0);
                                pmmRse65.requestVodInfo("catselection");
                            }
                            pmmRse65.skeletonGrid.setVisibility(View.GONE);
                            pmmRse65.channelGrid.setVisibility(View.VISIBLE);
                            if (((Dialog) this.third).isShowing()) {
                                ((Dialog) this.third).dismiss();
                            }
                        } else {
                            // A wrong PIN posts UiTaskRunner 9 after 500 ms.
                            new Handler().postDelayed(new UiTaskRunner(9, this), 500);
                            Toast.makeText(pmmRse65, pmmRse65.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(pmmRse65, pmmRse65.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            try {
                M3uNsMultiscreenActivity m3uNsMultiscreenActivity = (M3uNsMultiscreenActivity) this.fourth;
                if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
                    String str15 = AppConfig.pinCode;
                    if (str15.equals(((SquarePinField) this.first).getText().toString())) {
                        // Appends the category's channels to channelItems without clearing,
                        // refreshes the list and selects the first row.
                        m3uNsMultiscreenActivity.channelItems.addAll(((Category2) this.second).subcategories);
                        m3uNsMultiscreenActivity.channelAdapter.notifyDataSetChanged();
                        m3uNsMultiscreenActivity.channelList.invalidate();
                        m3uNsMultiscreenActivity.channelList.setSelection(0);
                        if (((Dialog) this.third).isShowing()) {
                            ((Dialog) this.third).dismiss();
                        }
                    } else {
                        new Handler().postDelayed(new UiTaskRunner(28, this), 500);
                        Toast.makeText(m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Returns the wrapper already made for this AppCompat action mode, matched by identity, or
     * creates one with the context in second and adds it to the list in third. Null entries are
     * skipped. The list grows by one for each distinct mode and nothing here removes entries, so a
     * long-lived instance keeps every wrapper it has made.
     */
    public final ActionModeWrapper wrapperFor(androidx.appcompat.view.ActionMode actionMode) {
        int size = ((ArrayList) this.third).size();
        for (int i2 = 0; i2 < size; i2++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) this.third).get(i2);
            if (wrapper != null && wrapper.wrappedMode == actionMode) {
                return wrapper;
            }
        }
        ActionModeWrapper created = new ActionModeWrapper((Context) this.second, actionMode);
        ((ArrayList) this.third).add(created);
        return created;
    }

    /**
     * Caches one MenuWrapperICS per menu in fourth, so repeated callbacks for the same menu see
     * the same wrapper object. The menu has to be a SupportMenu or the cast throws.
     */
    public final Menu menuFor(Menu menuBuilder) {
        Menu menu = (Menu) ((SimpleArrayMap) this.fourth).getOrDefault(menuBuilder, null);
        if (menu != null) {
            return menu;
        }
        MenuWrapperICS wrapped = new MenuWrapperICS((Context) this.second, (SupportMenu) menuBuilder);
        ((SimpleArrayMap) this.fourth).put(menuBuilder, wrapped);
        return wrapped;
    }

    // The multiscreen EPG chain (ChannelTask 15) names getJson fetchJson.
    public final JSONObject fetchJson(String url, HashMap params) {
        return getJson(url, params);
    }

    /**
     * Only the GET branch runs. The raw text goes to fourth and the parsed object to third. On a
     * read or parse failure the slot that was not filled stays null and null is returned.
     */
    public final JSONObject getJson(String url, HashMap params) {
        String requestUrl;
        String separator = "&";
        boolean isFirst = true;
        // first, third and fourth are cleared, but second is left as it was, unlike in
        // requestJsonArray.
        this.first = null;
        this.third = null;
        this.fourth = null;
        try {
            if ("GET" == "POST") {
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setConnectTimeout(10000);
                if (params.size() > 0) {
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                httpURLConnection.connect();
                if (params.size() > 0) {
                    DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    StringBuilder sb = new StringBuilder();
                    for (String key : (Set<String>) params.keySet()) {
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            sb.append(separator);
                        }
                        sb.append(URLEncoder.encode(key, "UTF-8"));
                        sb.append("=");
                        sb.append(URLEncoder.encode((String) params.get(key), "UTF-8"));
                    }
                    dataOutputStream.writeBytes(sb.toString());
                }
                this.first = httpURLConnection.getInputStream();
            } else {
                // As in requestJsonArray, values are appended without URL encoding, null values
                // are skipped and one trailing & is trimmed; for example "u" with {q: "1"}
                // requests "u?q=1".
                if (params.size() > 0) {
                    url = url + "?";
                }
                String fullUrl = url;
                for (String key : (Set<String>) params.keySet()) {
                    String value = (String) params.get(key);
                    if (value != null) {
                        fullUrl = fullUrl + key + "=" + value + separator;
                    }
                }
                if (fullUrl.charAt(fullUrl.length() - 1) == separator.charAt(0)) {
                    requestUrl = fullUrl.substring(0, fullUrl.length() - 1);
                } else {
                    requestUrl = fullUrl;
                }
                HttpURLConnection httpURLConnection2 = (HttpURLConnection) new URL(requestUrl).openConnection();
                httpURLConnection2.setRequestMethod("GET");
                // The GET waits up to 10 s to connect and 15 s to read.
                httpURLConnection2.setReadTimeout(15000);
                httpURLConnection2.setConnectTimeout(10000);
                httpURLConnection2.connect();
                this.first = httpURLConnection2.getInputStream();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // A connect failure leaves first null, so this reader throws and fourth stays null;
            // the parse below then fails as well and the method returns null.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader((InputStream) this.first, "iso-8859-1"), 8);
            StringBuilder sb2 = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb2.append(readLine + "\n");
            }
            ((InputStream) this.first).close();
            // The raw text is kept in fourth until the next call, which clears it.
            this.fourth = sb2.toString();
        } catch (Exception e3) {
            Log.e("Buffer Error", "Error converting result " + e3.toString());
        }
        try {
            // JSONObject needs a JSON object; an array body or a null text leaves third null.
            this.third = new JSONObject((String) this.fourth);
        } catch (Exception e4) {
            Log.e("JSONParser", "Error parsing data " + e4.toString());
        }
        return (JSONObject) this.third;
    }

    /**
     * Reapplies the tint to the drawable of the ImageView in first. When second is set, the view's
     * own image tint list or mode is copied into the reusable TintInfo in fourth and applied. If
     * second is null, or the view has neither a list nor a mode, the TintInfo in third is used,
     * then second. With no drawable nothing happens.
     */
    public final void refreshTint() {
        Drawable drawable = ((ImageView) this.first).getDrawable();
        if (drawable != null) {
            Rect rect = DrawableUtils.INSETS_NONE;
        }
        if (drawable != null) {
            TintInfo internalTint = (TintInfo) this.second;
            boolean applied = false;
            if (internalTint != null) {
                // fourth is created once and reset at the start of each call, so values from an
                // earlier call never carry over.
                if (this.fourth == null) {
                    this.fourth = new TintInfo();
                }
                TintInfo tempTint = (TintInfo) this.fourth;
                tempTint.mTintList = null;
                tempTint.mHasTintList = false;
                tempTint.mTintMode = null;
                tempTint.mHasTintMode = false;
                ColorStateList imageTintList = ((ImageView) this.first).getImageTintList();
                if (imageTintList != null) {
                    tempTint.mHasTintList = true;
                    tempTint.mTintList = imageTintList;
                }
                PorterDuff.Mode imageTintMode = ((ImageView) this.first).getImageTintMode();
                if (imageTintMode != null) {
                    tempTint.mHasTintMode = true;
                    tempTint.mTintMode = imageTintMode;
                }
                // The view's own tint is used only when it has a list or a mode; otherwise control
                // falls through to the stored tints.
                if (tempTint.mHasTintList || tempTint.mHasTintMode) {
                    tintDrawable(drawable, tempTint, ((ImageView) this.first).getDrawableState());
                    applied = true;
                }
                if (applied) {
                    return;
                }
            }
            // third holds the tint set through updateTintList or updateTintMode and takes
            // precedence over second.
            TintInfo tint = (TintInfo) this.third;
            if (tint != null) {
                tintDrawable(drawable, tint, ((ImageView) this.first).getDrawableState());
            } else {
                TintInfo fallbackTint = (TintInfo) this.second;
                if (fallbackTint != null) {
                    tintDrawable(drawable, fallbackTint, ((ImageView) this.first).getDrawableState());
                }
            }
        }
    }

    /**
     * A resId of 0 clears the image. Any other id is resolved through AppCompatResources, and a
     * failed lookup also sets a null drawable. refreshTint then reapplies the current tint to the
     * new drawable, or does nothing when the drawable is null.
     */
    public final void applyImageResource(int resId) {
        if (resId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(((ImageView) this.first).getContext(), resId);
            if (drawable != null) {
                Rect rect = DrawableUtils.INSETS_NONE;
            }
            ((ImageView) this.first).setImageDrawable(drawable);
        } else {
            ((ImageView) this.first).setImageDrawable(null);
        }
        refreshTint();
    }

    /**
     * Applies the tint as a colour filter picked for the given drawable state. A drawable that
     * mutates into another instance is left alone, and with neither a list nor a mode set the
     * filter is cleared. A mode that is not set falls back to SRC_IN.
     */
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        // mutate gives the drawable its own state, so the colour filter does not reach other
        // drawables loaded from the same resource; if mutate returns another instance, the input
        // is left untinted and only a debug log is written.
        if (DrawableUtils.canSafelyMutateDrawable(drawable) && drawable.mutate() != drawable) {
            Log.d("ResourceManagerInternal", "Mutated drawable is not the same instance as the input.");
            return;
        }
        if (tint.mHasTintList || tint.mHasTintMode) {
            ColorStateList list = tint.mHasTintList ? tint.mTintList : null;
            // Example: with only a list set, the mode defaults to SRC_IN and the colour for the
            // current state is used; with only a mode set the list is null, so the filter is set
            // to null.
            PorterDuff.Mode mode = tint.mHasTintMode ? tint.mTintMode : PorterDuff.Mode.SRC_IN;
            // getColorForState returns the default 0 when no state in the list matches.
            drawable.setColorFilter(list == null || mode == null ? null : new PorterDuffColorFilter(list.getColorForState(state, 0), mode));
        } else {
            drawable.clearColorFilter();
        }
    }

    // The names the tinted image views call.
    public final void applyImageAttributes(AttributeSet attributeSet, int defStyleAttr) {
        loadFromAttributes(attributeSet, defStyleAttr);
    }

    public final void applyImageTint() {
        refreshTint();
    }

    public final void setImageResourceOrClear(int resId) {
        applyImageResource(resId);
    }

    /**
     * Stores the list in third, creating that TintInfo on first use, marks it as set and
     * reapplies. A null list still counts as set, so tintDrawable then clears the filter by
     * setting it to null.
     */
    public final void updateTintList(ColorStateList tintList) {
        if (this.third == null) {
            this.third = new TintInfo();
        }
        TintInfo tint = (TintInfo) this.third;
        tint.mTintList = tintList;
        tint.mHasTintList = true;
        refreshTint();
    }

    /**
     * Stores the mode in third the same way; a mode set without a list leaves the list null, so
     * the filter becomes null until a list is given.
     */
    public final void updateTintMode(PorterDuff.Mode mode) {
        if (this.third == null) {
            this.third = new TintInfo();
        }
        TintInfo tint = (TintInfo) this.third;
        tint.mTintMode = mode;
        tint.mHasTintMode = true;
        refreshTint();
    }

    @Override
    public final boolean onPrepareActionMode(androidx.appcompat.view.ActionMode actionMode, Menu menu) {
        // Forwards to the framework callback in first with the cached action-mode and menu
        // wrappers, so a callback sees the same objects on every call for one mode.
        return ((ActionMode.Callback) this.first).onPrepareActionMode(wrapperFor(actionMode), menuFor(menu));
    }

    @Override
    public final void onDestroyActionMode(androidx.appcompat.view.ActionMode actionMode) {
        ((ActionMode.Callback) this.first).onDestroyActionMode(wrapperFor(actionMode));
    }

    @Override
    public final boolean onCreateActionMode(androidx.appcompat.view.ActionMode actionMode, Menu menu) {
        return ((ActionMode.Callback) this.first).onCreateActionMode(wrapperFor(actionMode), menuFor(menu));
    }

    @Override
    public final boolean onActionItemClicked(androidx.appcompat.view.ActionMode actionMode, MenuItem item) {
        // Menu items are not cached: each click wraps the item in a new MenuItemWrapperICS made
        // with the context in second.
        return ((ActionMode.Callback) this.first).onActionItemClicked(wrapperFor(actionMode), new MenuItemWrapperICS((Context) this.second, (SupportMenuItem) item));
    }

    /**
     * A ViewGroup keeps drawing a child that was removed during a transition until
     * endViewTransition is called. The animation is cleared first, and only then is the Runnable in third
     * notified.
     */
    @Override
    public final void onCancel() {
        ((View) this.first).clearAnimation();
        ((ViewGroup) this.second).endViewTransition((View) this.first);
        ((Runnable) this.third).run();
    }

    /**
     * Handles a string response for the instance built by the ServersFragment constructor: the
     * fragment in fourth decodes the text, the id field is stored under the key in first in the
     * named preferences, and then third picks delete, activate or update.
     */
    @Override
    public final void onResponse(String response) {
        try {
            String decoded = ((ServersFragment) this.fourth).decodeResponse(response);
            JSONObject object = new JSONObject(decoded);
            // Mode 0 opens the preferences as private to the app; apply writes them
            // asynchronously.
            SharedPreferences.Editor editor = ((Context) this.second).getSharedPreferences("Stalker_portal_ids_pref_is", 0).edit();
            // getString throws JSONException when id is missing, so in that case nothing is stored
            // and no action runs.
            editor.putString((String) this.first, object.getString("id"));
            editor.apply();
            // An action string other than the three stores the id and does nothing more.
            if (((String) this.third).equals("delete")) {
                ((ServersFragment) this.fourth).deletePortal(object.getString("id"), (String) this.first);
            } else if (((String) this.third).equals("activate")) {
                ((ServersFragment) this.fourth).activatePortal(object.getString("id"));
            } else if (((String) this.third).equals("update")) {
                ((ServersFragment) this.fourth).refreshPortals(true);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Refills the Vector in fourth from the seriesfavourite table and returns that same instance,
     * so a result the caller received earlier changes on the next call. When the database cannot
     * be opened, the cleared and empty vector is returned.
     */
    public final Vector seriesFavourites() {
        ((Vector) this.fourth).clear();
        if (openDatabase()) {
            Cursor rawQuery = ((SQLiteDatabase) this.first).rawQuery("SELECT channel FROM main.seriesfavourite", null);
            while (rawQuery.moveToNext()) {
                String string = rawQuery.getString(rawQuery.getColumnIndex("channel"));
                ((Vector) this.fourth).add(string);
            }
            rawQuery.close();
        }
        return (Vector) this.fourth;
    }

    /**
     * Same as the series reader but for the vodfavourite table, using the shared Vector in third.
     */
    public final Vector vodFavourites() {
        ((Vector) this.third).clear();
        if (openDatabase()) {
            Cursor rawQuery = ((SQLiteDatabase) this.first).rawQuery("SELECT channel FROM main.vodfavourite", null);
            while (rawQuery.moveToNext()) {
                String string = rawQuery.getString(rawQuery.getColumnIndex("channel"));
                ((Vector) this.third).add(string);
            }
            rawQuery.close();
        }
        return (Vector) this.third;
    }

    /**
     * Unlike the two readers above, this one builds a fresh Vector on each call, so callers own
     * the result. Rows come back in whatever order SQLite returns them.
     */
    public final Vector favourites() {
        Vector vector = new Vector();
        if (openDatabase()) {
            Cursor rawQuery = ((SQLiteDatabase) this.first).rawQuery("SELECT channel FROM main.favourite", null);
            while (rawQuery.moveToNext()) {
                vector.add(rawQuery.getString(rawQuery.getColumnIndex("channel")));
            }
            rawQuery.close();
        }
        return vector;
    }

    // Callers name the three readers above getSeriesFavourites, getVodFavourites and getFavourites.
    /** The series favourites as the M3u series screen names them (token + series id). */
    public final Vector<String> getNewSeriesFavourites() {
        return getSeriesFavourites();
    }

    public final Vector<String> getSeriesFavourites() {
        return seriesFavourites();
    }

    public final Vector<String> getVodFavourites() {
        return vodFavourites();
    }

    public final Vector<String> getFavourites() {
        return favourites();
    }

    /** The live favourites as the M3U premium player names them (token + channel name). */
    public final Vector<String> getFavouriteKeys() {
        return favourites();
    }

    /** The live favourites as the multiscreen names them (token + stream name). */
    public final Vector<String> getKeys() {
        return favourites();
    }

    // The mobile channel list (ChannelItemClickListener2) spells it getFavorites.
    public final Vector<String> getFavorites() {
        return favourites();
    }

    /** The reset task's name for openDatabase. */
    public final boolean openFavouriteDatabase() {
        return openDatabase();
    }

    /**
     * Reuses the handle in first while it is still open; otherwise it opens or creates
     * sols22.sqlite in the app files directory, using the context in second.
     */
    public final boolean openDatabase() {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.first;
        if (sQLiteDatabase != null && sQLiteDatabase.isOpen()) {
            return true;
        }
        File filesDir = ((Context) this.second).getFilesDir();
        String str = AppConfig.placeholderPosterUrl;
        File file = new File(filesDir, "sols22.sqlite");
        // exists is read before opening because openOrCreateDatabase creates the file. The tables
        // are created only for a new file, so a file that already exists is used exactly as it is.
        boolean exists = file.exists();
        this.first = SQLiteDatabase.openOrCreateDatabase(file, (SQLiteDatabase.CursorFactory) null);
        if (!exists) {
            ((SQLiteDatabase) this.first).execSQL("CREATE TABLE IF NOT EXISTS main.favourite (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , channel VARCHAR(500) NOT NULL  UNIQUE )");
            ((SQLiteDatabase) this.first).execSQL("CREATE TABLE IF NOT EXISTS main.loadedserversname (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , server VARCHAR(500) NOT NULL  UNIQUE )");
            ((SQLiteDatabase) this.first).execSQL("CREATE TABLE IF NOT EXISTS main.vodfavourite (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , channel VARCHAR(500) NOT NULL  UNIQUE )");
            ((SQLiteDatabase) this.first).execSQL("CREATE TABLE IF NOT EXISTS main.seriesfavourite (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , channel VARCHAR(500) NOT NULL  UNIQUE )");
        }
        SQLiteDatabase sQLiteDatabase2 = (SQLiteDatabase) this.first;
        // The return value only reports whether the handle is open; every add, remove and read
        // method checks it and does nothing when it is false.
        if (sQLiteDatabase2 == null || !sQLiteDatabase2.isOpen()) {
            return false;
        }
        return true;
    }

    /**
     * Single quotes are doubled so the value fits inside the quoted SQL literal; for example
     * O'Neil is stored as O''Neil in the statement and read back as O'Neil. The UNIQUE column
     * makes a duplicate insert throw SQLException, which reaches the caller, and a null channel
     * throws on replaceAll.
     */
    public final void addFavourite(String channel) {
        if (openDatabase()) {
            String escaped = channel.replaceAll("'", "''");
            ((SQLiteDatabase) this.first).execSQL("INSERT INTO main.favourite (channel) VALUES('" + escaped + "')");
        }
    }

    /**
     * Same as addFavourite for the seriesfavourite table, including the exception on a duplicate
     * entry.
     */
    public final void addSeriesFavourite(String channel) {
        if (openDatabase()) {
            String escaped = channel.replaceAll("'", "''");
            ((SQLiteDatabase) this.first).execSQL("INSERT INTO main.seriesfavourite (channel) VALUES('" + escaped + "')");
        }
    }

    /**
     * Same as addFavourite for the vodfavourite table.
     */
    public final void addVodFavourite(String channel) {
        if (openDatabase()) {
            String escaped = channel.replaceAll("'", "''");
            ((SQLiteDatabase) this.first).execSQL("INSERT INTO main.vodfavourite (channel) VALUES('" + escaped + "')");
        }
    }

    /**
     * Deletes the row whose text matches exactly, with quotes doubled as on insert; deleting a
     * value that is not stored changes nothing and does not throw.
     */
    public final void removeFavourite(String channel) {
        if (openDatabase()) {
            String escaped = channel.replaceAll("'", "''");
            ((SQLiteDatabase) this.first).execSQL("DELETE FROM main.favourite WHERE channel='" + escaped + "'");
        }
    }

    /**
     * Exact-match delete on seriesfavourite; a missing value changes nothing.
     */
    public final void removeSeriesFavourite(String channel) {
        if (openDatabase()) {
            String escaped = channel.replaceAll("'", "''");
            ((SQLiteDatabase) this.first).execSQL("DELETE FROM main.seriesfavourite WHERE channel='" + escaped + "'");
        }
    }

    /**
     * Exact-match delete on vodfavourite; a missing value changes nothing.
     */
    public final void removeVodFavourite(String channel) {
        if (openDatabase()) {
            String escaped = channel.replaceAll("'", "''");
            ((SQLiteDatabase) this.first).execSQL("DELETE FROM main.vodfavourite WHERE channel='" + escaped + "'");
        }
    }

    // Depth-first walk that appends each node after all of its dependencies.
    public final void collectInOrder(Object node, ArrayList result, HashSet visiting) {
        // Nodes already in result are skipped, so a dependency shared by several nodes appears
        // only once.
        if (result.contains(node)) {
            return;
        }
        // visiting holds the nodes on the current path, so meeting one of them again means a
        // cycle. Example: with A depending on B and B depending on C, a walk from A appends C,
        // then B, then A.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // Dependencies come from the map in fourth set up by the type 3 constructor; a node with
        // no entry counts as a leaf.
        ArrayList edges = (ArrayList) ((SimpleArrayMap) this.fourth).getOrDefault(node, null);
        if (edges != null) {
            int size = edges.size();
            for (int i2 = 0; i2 < size; i2++) {
                collectInOrder(edges.get(i2), result, visiting);
            }
        }
        // The node leaves the path before it is appended, so reaching it again by another route
        // finds it in result instead of reporting a cycle.
        visiting.remove(node);
        result.add(node);
    }

    /**
     * Builds the PIN-dialog handler read by onPinEntered: the PIN field goes in first, the locked
     * data in second, the dialog in third and the owning screen in fourth; type selects the
     * branch.
     */
    public ActionDispatcher(int type, View view, Object owner, Object category, Object dialog) {
        this.type = type;
        this.fourth = owner;
        this.first = view;
        this.second = category;
        this.third = dialog;
    }

    /**
     * Builds the favourites store as type 6: the context sits in second, the database is opened
     * lazily into first, and third and fourth are the reused vectors for VOD and series
     * favourites.
     */
    public ActionDispatcher(Context context) {
        this.type = 6;
        this.first = null;
        this.third = new Vector();
        this.fourth = new Vector();
        this.second = context;
    }

    /**
     * Builds the action-mode adapter as type 0: the framework callback is in first, the context in
     * second, the wrapper list in third and the menu cache in fourth.
     */
    public ActionDispatcher(Context context, ActionMode.Callback callback) {
        this.type = 0;
        this.second = context;
        this.first = callback;
        this.third = new ArrayList();
        this.fourth = new SimpleArrayMap();
    }

    /**
     * Builds the image tint helper as type 1 with only the view set; refreshTint, updateTintList
     * and updateTintMode create their TintInfo slots when they first need them.
     */
    public ActionDispatcher(ImageView imageView) {
        this.type = 1;
        this.first = imageView;
    }

    /**
     * Type 10 stores four strings in order in the four slots.
     */
    public ActionDispatcher(String str, String str2, String str3, String str4) {
        this.type = 10;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
    }

    /**
     * Same setup as types 28 and 29, but with a caller-supplied Random, so a seeded generator
     * gives repeatable choices in chooseEntry.
     */
    public ActionDispatcher(Random random) {
        this.type = 28;
        this.third = new HashMap();
        this.fourth = random;
        this.first = new HashMap();
        this.second = new HashMap();
    }

    /**
     * Type 22 stores the context in second and the other argument in third.
     */
    public ActionDispatcher(Context context, Object jf2) {
        this.type = 22;
        this.second = context;
        this.third = jf2;
    }

    /**
     * Builds the response listener as type 7: fourth holds the fragment, second the context, first
     * the preference key and third the action string that onResponse compares.
     */
    public ActionDispatcher(ServersFragment serversFragment, Context context, String str, String str2) {
        this.type = 7;
        this.fourth = serversFragment;
        this.second = context;
        this.first = str;
        this.third = str2;
    }
}
