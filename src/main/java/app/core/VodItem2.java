/*
 * Builds VodItem2 series records from JSON objects and files them in shared lookup maps. The three
 * static parsers read the same keys with the same fallbacks and differ only in where the result
 * goes. parseCached stores it in AppCache.allSeries; parseAndRegister stores it in its category's
 * cache, AppCache.allSeries and seriesMap; parseDetached stores it only in its category's cache.
 * Store keys are lastModified, except in seriesMap, which uses seriesId, so a later item with the
 * same key replaces the earlier one. A read failure that reaches the outer handler is printed, and
 * the item is stored nowhere.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public final class VodItem2 implements Serializable {
    public String num;

    public String name;


    public String releaseDate;
    public String plot;
    public String genre;
    public String cast;
    public String director;
    public String youtubeTrailer;
    /**
     * Key under which the parsers store the item in the category cache and AppCache.allSeries. It
     * falls back to the fixed string "1704664908" when last_modified is missing, null, empty or
     * unreadable, so all such items share one key.
     */
    public String lastModified;
    public String tmdbId;
    /**
     * Key for seriesMap in parseAndRegister; an empty string when the JSON lacks series_id or
     * holds null there.
     */
    public String seriesId;

    public String categoryId;


    public String cover;
    public String rating;

    /**
     * Copied from the matching CategoryInfo entry; stays null when categoryId has no entry.
     */
    public String categoryName;


    /**
     * Static raw HashMap from seriesId to VodItem2, shared by every caller; of the parsers here,
     * only parseAndRegister writes it.
     */
    public static final HashMap seriesMap = new HashMap();
    /**
     * tmdbId starts empty, so it still holds a string when a parser's tmdb read throws and is
     * swallowed.
     */
    public VodItem2(){
        tmdbId = "";
    }

    /**
     * Sets categoryName from the category lookup but, unlike parseAndRegister, adds the item
     * neither to that category's cache nor to seriesMap; the item goes only into
     * AppCache.allSeries.
     */
    public static void parseCached(JSONObject json) {
        VodItem2 v = new VodItem2();

        try {
            // num, name, series_id, cover, category_id and rating treat a JSON null like a missing
            // key and default to an empty string.
            if (json.has("num") && !json.isNull("num")) {
                v.num = json.getString("num");
            } else {
                v.num = "";
            }

            if (json.has("name") && !json.isNull("name")) {
                v.name = json.getString("name");
            } else {
                v.name = "";
            }

            if (json.has("series_id") && !json.isNull("series_id")) {
                v.seriesId = json.getString("series_id");
            } else {
                v.seriesId = "";
            }

            if (json.has("cover") && !json.isNull("cover")) {
                v.cover = json.getString("cover");
            } else {
                v.cover = "";
            }

            if (json.has("category_id") && !json.isNull("category_id")) {
                v.categoryId = json.getString("category_id");
            } else {
                v.categoryId = "";
            }

            if (json.has("rating") && !json.isNull("rating")) {
                v.rating = json.getString("rating");
            } else {
                v.rating = "";
            }

            // releaseDate and the descriptive keys below check only for presence, not for JSON
            // null. They default to "No Information" when absent, except youtube_trailer, which
            // defaults to empty.
            if (json.has("releaseDate")) {
                v.releaseDate = json.getString("releaseDate");
            } else {
                v.releaseDate = "No Information";
            }


            if (json.has("plot")) {
                v.plot = json.getString("plot");
            } else {
                v.plot = "No Information";
            }

            // Its own try makes a bad last_modified value fall back instead of abandoning the
            // item; for example, "" from the JSON becomes "1704664908".
            try {
                if (json.has("last_modified") && !json.isNull("last_modified")) {
                    if ((v.lastModified = json.getString("last_modified")).isEmpty()) {
                        v.lastModified = "1704664908";
                    }
                } else {
                    v.lastModified = "1704664908";
                }
            } catch (Exception e) {
                v.lastModified = "1704664908";
            }

            if (json.has("genre")) {
                v.genre = json.getString("genre");
            } else {
                v.genre = "No Information";
            }

            if (json.has("cast")) {
                v.cast = json.getString("cast");
            } else {
                v.cast = "No Information";
            }

            if (json.has("director")) {
                v.director = json.getString("director");
            } else {
                v.director = "No Information";
            }

            if (json.has("youtube_trailer")) {
                v.youtubeTrailer = json.getString("youtube_trailer");
            } else {
                v.youtubeTrailer = "";
            }



            // tmdb is preferred over tmdb_id; a read failure is swallowed, and tmdbId keeps the
            // empty value set by the constructor.
            try {
                if (json.has("tmdb")) {
                    v.tmdbId = json.getString("tmdb");
                } else if (json.has("tmdb_id")) {
                    v.tmdbId = json.getString("tmdb_id");
                } else {
                    v.tmdbId = "";
                }
            } catch (Exception e) {
            }


            // An empty or unknown categoryId gives null here and leaves categoryName null; the
            // item is still stored below.
            CategoryInfo categModl = (CategoryInfo) CategoryInfo.entries.get(v.categoryId);
            if (categModl != null) {
                v.categoryName = categModl.name;
            }

            try {
                // Its own catch keeps a failure here from reaching the outer handler.
                AppCache.allSeries.put(v.lastModified, v);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    // The series category loader names parseAndRegister fromJson.
    public static void fromJson(JSONObject json) {
        parseAndRegister(json);
    }

    /**
     * Fills the item, then adds it to its category's cache when the category exists, and to
     * AppCache.allSeries and seriesMap in every case.
     */
    public static void parseAndRegister(JSONObject json){
        VodItem2 v = new VodItem2();


        try {
            if (json.has("num") && !json.isNull("num")) {
                v.num = json.getString("num");
            } else {
                v.num = "";
            }

            if (json.has("name") && !json.isNull("name")) {
                v.name = json.getString("name");
            } else {
                v.name = "";
            }

            if (json.has("series_id") && !json.isNull("series_id")) {
                v.seriesId = json.getString("series_id");
            } else {
                v.seriesId = "";
            }

            if (json.has("cover") && !json.isNull("cover")) {
                v.cover = json.getString("cover");
            } else {
                v.cover = "";
            }

            if (json.has("category_id") && !json.isNull("category_id")) {
                v.categoryId = json.getString("category_id");
            } else {
                v.categoryId = "";
            }

            if (json.has("rating") && !json.isNull("rating")) {
                v.rating = json.getString("rating");
            } else {
                v.rating = "";
            }

            if (json.has("releaseDate")) {
                v.releaseDate = json.getString("releaseDate");
            } else {
                v.releaseDate = "No Information";
            }


            if (json.has("plot")) {
                v.plot = json.getString("plot");
            } else {
                v.plot = "No Information";
            }

            // Same fallback as parseCached, so items without a usable last_modified share one key
            // and replace each other in the category cache and allSeries.
            try {
                if (json.has("last_modified") && !json.isNull("last_modified")) {
                    if ((v.lastModified = json.getString("last_modified")).isEmpty()) {
                        v.lastModified = "1704664908";
                    }
                } else {
                    v.lastModified = "1704664908";
                }
            } catch (Exception e) {
                v.lastModified = "1704664908";
            }


            if (json.has("genre")) {
                v.genre = json.getString("genre");
            } else {
                v.genre = "No Information";
            }

            if (json.has("cast")) {
                v.cast = json.getString("cast");
            } else {
                v.cast = "No Information";
            }

            if (json.has("director")) {
                v.director = json.getString("director");
            } else {
                v.director = "No Information";
            }

            if (json.has("youtube_trailer")) {
                v.youtubeTrailer = json.getString("youtube_trailer");
            } else {
                v.youtubeTrailer = "";
            }

            // "tmdb" wins over "tmdb_id", with no inner try. A failure reaches the outer handler, so
            // the item is stored nowhere.
            if (json.has("tmdb")) {
                v.tmdbId = json.getString("tmdb");
            } else if (json.has("tmdb_id")) {
                v.tmdbId = json.getString("tmdb_id");
            } else {
                v.tmdbId = "";
            }

            // Category cache insertion happens only when categoryId matches an entry; the
            // allSeries and seriesMap writes below do not depend on it.
            CategoryInfo categModl = (CategoryInfo) (CategoryInfo.entries.get(v.categoryId));
            if (categModl != null) {
                categModl.cache.put(v.lastModified, v);
                v.categoryName = categModl.name;
            }



            try {
                AppCache.allSeries.put(v.lastModified, v);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Items with no series_id all map to the empty key, so the last one parsed wins.
            VodItem2.seriesMap.put(v.seriesId, v);

        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * Fills the item like the other parsers but stores it only in its category's cache, and only
     * when the category exists; with no matching category, the parsed item is kept nowhere.
     */
    public static void parseDetached(JSONObject json){
        VodItem2 v = new VodItem2();

        try {
            if (json.has("num") && !json.isNull("num")) {
                v.num = json.getString("num");
            } else {
                v.num = "";



            }
            if (json.has("name") && !json.isNull("name")) {
                v.name = json.getString("name");
            } else {
                v.name = "";
            }

            if (json.has("series_id") && !json.isNull("series_id")) {
                v.seriesId = json.getString("series_id");
            } else {
                v.seriesId = "";
            }

            if (json.has("cover") && !json.isNull("cover")) {
                v.cover = json.getString("cover");
            } else {
                v.cover = "";
            }

            if (json.has("category_id") && !json.isNull("category_id")) {
                v.categoryId = json.getString("category_id");
            } else {
                v.categoryId = "";
            }

            if (json.has("rating") && !json.isNull("rating")) {
                v.rating = json.getString("rating");
            } else {
                v.rating = "";
            }

            if (json.has("releaseDate") ) {
                v.releaseDate = json.getString("releaseDate");
            } else {
                v.releaseDate = "No Information";
            }

            if (json.has("plot")) {
                v.plot = json.getString("plot");
            } else {
                v.plot = "No Information";
            }

            try {
                if (json.has("last_modified") && !json.isNull("last_modified")) {
                    if ((v.lastModified = json.getString("last_modified")).isEmpty()) {
                        v.lastModified = "1704664908";
                    }
                } else {
                    v.lastModified = "1704664908";
                }
            } catch (Exception e) {
                v.lastModified = "1704664908";
            }

            if (json.has("genre")) {
                v.genre = json.getString("genre");
            } else {
                v.genre = "No Information";
            }

            if (json.has("cast")) {
                v.cast = json.getString("cast");
            } else {
                v.cast = "No Information";
            }

            if (json.has("director")) {
                v.director = json.getString("director");
            } else {
                v.director = "No Information";
            }

            if (json.has("youtube_trailer")) {
                v.youtubeTrailer = json.getString("youtube_trailer");
            } else {
                v.youtubeTrailer = "";
            }


            try {
                if (json.has("tmdb")) {
                    v.tmdbId = json.getString("tmdb");
                } else if (json.has("tmdb_id")) {
                    v.tmdbId = json.getString("tmdb_id");
                } else {
                    v.tmdbId = "";
                }
            } catch (Exception e) {

            }


            // Unlike the other two parsers, this one writes no AppCache.allSeries entry and no
            // seriesMap entry.
            String categId = v.categoryId;

                CategoryInfo categModl = (CategoryInfo) CategoryInfo.entries.get(categId);
                if (categModl != null) {
                    categModl.cache.put(v.lastModified, v);
                    v.categoryName = categModl.name;
                }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns the parsed name, which is "" when the JSON had no usable name key.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Returns the parsed plot, which is "No Information" when the plot key was absent.
     */
    public final String getPlot() {
        return this.plot;
    }
}
