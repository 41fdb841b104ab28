/*
 * Receives server responses for the mobile series screen, with mode choosing how the JSON text is
 * read: mode 1 fills the series grid, mode 3 fills the details of one series, and every other mode
 * builds the category list and then calls SeriesMobileActivity.loadCategories with a get_series
 * request. Results go into AppCache.seriesCategories and the activity's fields and views, so a category
 * response must arrive before a mode 1 response can find category 0. Network errors are logged
 * only for modes other than 0 and 2.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bumptech.glide.Glide;
import android.util.Log;

import com.syralix.appforcepro.Mobile.SeriesMobileActivity;
import com.syralix.appforcepro.R;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesCallback implements ResultCallback7, Response.Listener<String> {
    public final SeriesMobileActivity activity;
    public final int mode;

    public SeriesCallback(SeriesMobileActivity context, int mode) {
        this.mode = mode;
        this.activity = context;
    }

    @Override
    public final void onResponse(String val) {
        handleResponse(val);
    }

    public final void handleResponse(String jsonStr) {
        switch (this.mode) {
            case 1:
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(jsonStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is parsed and registered by
                        // VodItem2.parseAndRegister before the grid is built from category 0.
                        VodItem2.parseAndRegister(jsonArray.getJSONObject(i));
                    }

                    activity.seriesItems.clear();
                    // The grid always shows the series of the first cached category; with no
                    // categories cached, get(0) throws and the catch leaves the grid as it was.
                    CategoryInfo itemcat = (CategoryInfo) AppCache.seriesCategories.get(0);
                    activity.seriesItems.addAll(itemcat.cache.getItems());
                    activity.seriesAdapter = new SeriesAdapter(activity, activity.seriesItems);
                    activity.seriesAdapter.notifyDataSetChanged();
                    activity.seriesGrid.setAdapter(activity.seriesAdapter);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // Each field is read from the "info" object and falls back to the text "n/a"
                    // when its key is absent: name goes to sortKey, cover to sortOrder, genre to
                    // genreFilter, plot to yearFilter, cast to ratingFilter, rating to searchText,
                    // director to ageFilter and releaseDate to lengthFilter.
                    JSONObject info = new JSONObject(jsonStr).getJSONObject("info");
                    if (info.has("name")) {
                        activity.sortKey = info.getString("name");
                    } else {
                        activity.sortKey = "n/a";
                    }

                    if (info.has("cover")) {
                        activity.sortOrder = info.getString("cover");
                    } else {
                        activity.sortOrder = "n/a";
                    }

                    if (info.has("genre")) {
                        activity.genreFilter = info.getString("genre");
                    } else {
                        activity.genreFilter = "n/a";
                    }

                    if (info.has("plot")) {
                        activity.yearFilter = info.getString("plot");
                    } else {
                        activity.yearFilter = "n/a";
                    }

                    if (info.has("cast")) {
                        activity.ratingFilter = info.getString("cast");
                    } else {
                        activity.ratingFilter = "n/a";
                    }

                    if (info.has("rating")) {
                        activity.searchText = info.getString("rating");
                    } else {
                        activity.searchText = "n/a";
                    }

                    if (info.has("director")) {
                        activity.ageFilter = info.getString("director");
                    } else {
                        activity.ageFilter = "n/a";
                    }

                    if (info.has("releaseDate")) {
                        activity.lengthFilter = info.getString("releaseDate");
                    } else {
                        activity.lengthFilter = "n/a";
                    }

                    try {
                        // A missing cover still holds "n/a" here, which is non-empty and so goes
                        // into the image request as the cover value; only an empty string falls
                        // through to the placeholder resource alone.
                        if (activity.sortOrder != null && !activity.sortOrder.isEmpty()) {
                            Glide.with(activity)
                                    .load(activity.sortOrder)
                                    .placeholder(R.drawable.placeholderblue1)
                                    .into(activity.posterView);
                        } else {
                            Glide.with(activity)
                                    .load(Integer.valueOf(R.drawable.placeholderblue1))
                                    .into(activity.posterView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    activity.titleView.setText(activity.sortKey);
                    activity.ageView.setText("");
                    activity.genreView.setText(activity.genreFilter);
                    // yearView shows the releaseDate value and descriptionView the plot, while
                    // ageView and lengthView are cleared.
                    activity.yearView.setText(activity.lengthFilter);
                    activity.lengthView.setText("");
                    activity.directorView.setText("" + activity.ageFilter);
                    activity.actorsView.setText("" + activity.ratingFilter);
                    activity.descriptionView.setText(activity.yearFilter);

                    try {
                        Log.d("SeriesMobileActivity", "onCreateView: " + activity.searchText);
                        // Example: a rating of "8.4" shows as 4.2 on the bar, half the server
                        // value; "null", empty or "n/a" give 0, and non-numeric text throws and
                        // leaves the bar unchanged.
                        if (activity.searchText == null || activity.searchText.equals("null") || activity.searchText.isEmpty() || activity.searchText.equalsIgnoreCase("N/A")) {
                            activity.ratingBar.setRating(0);
                        } else {
                            float rt = (Float.parseFloat(activity.searchText) / 2);
                            Log.d("SeriesMobileActivity", "onCreateView: " + rt);
                            activity.ratingBar.setRating(rt);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // Categories whose name, prefixed with AppConfig.lastToken, appears in the
                    // list read from seriesptable are left out; the rest are appended to whatever
                    // AppCache.seriesCategories already holds.
                    Vector favList = new DatabaseHelper(activity, 1).getTvCategories("seriesptable");

                    JSONArray categories = new JSONArray(jsonStr);
                    for (int i = 0; i < categories.length(); i++) {
                        CategoryInfo cat = CategoryInfo.fromJson(categories.getJSONObject(i));
                        if (!favList.contains(AppConfig.lastToken + cat.name)) {
                            AppCache.seriesCategories.add(cat);
                        }
                    }
                    activity.pendingList.clear();
                    // Three fixed entries come first, so position 3, selected below, is the first
                    // server category.
                    activity.pendingList.add("ALL");
                    activity.pendingList.add("FAVORITE");
                    activity.pendingList.add("History");

                    for (int i = 0; i < AppCache.seriesCategories.size(); i++) {
                        activity.pendingList.add(((CategoryInfo) AppCache.seriesCategories.get(i)).name);
                    }

                    activity.categoryList.setAdapter(new ItemListAdapter(activity, activity.pendingList, 21));
                    activity.categoryList.requestFocus();
                    activity.categoryList.setSelection(3);
                    // Request parameters for the follow-up call made by loadCategories; the map is
                    // rebuilt on every category response.
                    activity.categoryParams = new HashMap<>();
                    activity.categoryParams.clear();
                    activity.categoryParams.put("username", AppConfig.password);
                    activity.categoryParams.put("password", AppConfig.deviceId);
                    activity.categoryParams.put("action", "get_series");
                    SeriesMobileActivity.reloadCategories(activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        // Errors in modes 0 and 2 are dropped silently; all others are logged with a "Volley
        // error" prefix under the SeriesMobileActivity tag.
        switch (mode) {
            case 0:
            case 2:
                break;
            default:
                LogUtil.logError(error,
                        new StringBuilder("Volley error : "), "SeriesMobileActivity");
                break;
        }
    }
}
