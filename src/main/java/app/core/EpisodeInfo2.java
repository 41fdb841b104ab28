/*
 * Builds one catalogue entry from a server JSON object and, depending on the filter argument,
 * files it under its category in the shared SeriesInfo.categories map. parseMovie fills the
 * inherited Channel2 fields (cmd, name, logo, number, tag, censored, tvGenreId, genreName) plus
 * the metadata strings declared here, and replaces literal "null" or "n/a" values with
 * placeholders. Parsing runs in one try block: the first missing required key or bad number stops
 * it and prints the stack trace. The partly filled object is still returned, never null.
 */
package app.core;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EpisodeInfo2 extends Channel2 {
    /**
     * Metadata fields start as empty strings, so an absent key leaves "" rather than null;
     * hasFiles stays 0 when has_files is missing.
     */
    public String tmdbId = "";

    public String addedDate = "";
    public String actors = "";

    public String runtime = "";
    public String year = "";
    public String ageRating = "";
    public String rating = "";
    public String genres="";
    public String director = "";
    public int hasFiles;
    /** Set on entries read back from the favourites and history tables. */
    public boolean available;

    /**
     * Taken from "id", the same value as number; it stays null if parsing fails before that line.
     */
    public String itemId;
    // The episode numbers of a series entry (its "series" array, last first) and the one picked
    // in the detail fragment.
    public ArrayList episodeList = new ArrayList();
    public String selectedName;
    // A drama entry of the Viva catalogue carries its drama id or its drama detail list; the actor
    // screen only logs those and plays the others. The portal parser fills neither.
    public int dramaId;
    public ArrayList dramaDetails;

    public EpisodeInfo2() {
        new ArrayList<>();
    }

    /**
     * str is the host text put in front of relative screenshot paths. str2 decides whether the
     * entry is appended to its category's items (any value except "All", compared
     * case-insensitively) or only labelled with the category title.
     */
    public static EpisodeInfo2 parseMovie(JSONObject jSONObject, String str, String str2) {
        EpisodeInfo2 episodeInfo2 = new EpisodeInfo2();
        try {
            episodeInfo2.itemId = jSONObject.getString("id");
            episodeInfo2.id = jSONObject.optInt("id");

            String cmd = jSONObject.getString("cmd");
            // Keeps only the text after the first space. Example: "ffmpeg abc" gives "abc". "abc"
            // with no space stays whole, and so does " abc", because a space at index 0 fails the
            // > 0 test.
            int iIndexOf = cmd.indexOf(" ");
            episodeInfo2.cmd = iIndexOf > 0 ? cmd.substring(iIndexOf + 1) : cmd;
            // category_id takes precedence; genre_id is required only when category_id is absent.
            episodeInfo2.tvGenreId = jSONObject.has("category_id") ? jSONObject.getString("category_id") : jSONObject.getString("genre_id");
            episodeInfo2.name = jSONObject.getString("name");
            String string = jSONObject.getString("screenshot_uri");
            // http and https paths are kept as they are. Any other path is joined as scheme,
            // "://", str, then the path. Example: with str "h:1" and path "/p.jpg" the logo is the
            // scheme followed by "://h:1/p.jpg".
            episodeInfo2.logo = (string.startsWith("http://") || string.startsWith("https://")) ? string : ApiClient.scheme + "://" + str + string;
            episodeInfo2.number = jSONObject.getString("id");
            // The text fields follow one rule: an exact "null" (case-sensitive) or "n/a" in any
            // case becomes "No Information", and an absent key keeps the field's default.
            if (jSONObject.has("description")) {
                if (jSONObject.getString("description").equals("null") || jSONObject.getString("description").equalsIgnoreCase("n/a")) {
                    episodeInfo2.tag = "No Information";
                } else {
                    episodeInfo2.tag = jSONObject.getString("description");
                }
            }
            if (jSONObject.has("director")) {
                if (jSONObject.getString("director").equals("null") || jSONObject.getString("director").equalsIgnoreCase("n/a")) {
                    episodeInfo2.director = "No Information";
                } else {
                    episodeInfo2.director = jSONObject.getString("director");
                }
            }
            if (jSONObject.has("actors")) {
                if (jSONObject.getString("actors").equals("null") || jSONObject.getString("actors").equalsIgnoreCase("n/a")) {
                    episodeInfo2.actors = "No Information";
                } else {
                    episodeInfo2.actors = jSONObject.getString("actors");
                }
            }
            if (jSONObject.has("year")) {
                if (jSONObject.getString("year").equals("null") || jSONObject.getString("year").equalsIgnoreCase("n/a")) {
                    episodeInfo2.year = "No Information";
                } else {
                    episodeInfo2.year = jSONObject.getString("year");
                }
            }
            // rating_imdb wins whenever it is present, and tmdb_rating is read only when
            // rating_imdb is absent. Example: rating_imdb "N/A" with tmdb_rating "7.1" gives
            // rating "", not "7.1". Unusable ratings become "" rather than "No Information".
            if (jSONObject.has("rating_imdb")) {
                if (jSONObject.getString("rating_imdb").equals("null") || jSONObject.getString("rating_imdb").equalsIgnoreCase("n/a")) {
                    episodeInfo2.rating = "";
                } else {
                    episodeInfo2.rating = jSONObject.getString("rating_imdb");
                }
            } else if (jSONObject.has("tmdb_rating")) {
                if (jSONObject.getString("tmdb_rating").equals("null") || jSONObject.getString("tmdb_rating").equalsIgnoreCase("n/a")) {
                    episodeInfo2.rating = "";
                } else {
                    episodeInfo2.rating = jSONObject.getString("tmdb_rating");
                }
            }

            if (jSONObject.has("added")) {
                if (jSONObject.getString("added").equals("null") || jSONObject.getString("added").equalsIgnoreCase("n/a")) {
                    episodeInfo2.addedDate = "No Information";
                } else {
                    episodeInfo2.addedDate = jSONObject.getString("added");
                }
            }
            // age, time and tmdb_id are copied as given, without the null/n/a check.
            if (jSONObject.has("age")) {
                episodeInfo2.ageRating = jSONObject.getString("age");
            }
            if (jSONObject.has("time")) {
                episodeInfo2.runtime = jSONObject.getString("time");
            }
            if (jSONObject.has("tmdb_id")) {
                episodeInfo2.tmdbId = jSONObject.getString("tmdb_id");
            }
            if (jSONObject.has("rating_mpaa")) {
                jSONObject.getString("rating_mpaa");
            }
            if (jSONObject.has("has_files")) {
                episodeInfo2.hasFiles = jSONObject.getInt("has_files");
            }
            if (jSONObject.has("series")) {
                try {
                    ArrayList arrayList = episodeInfo2.episodeList;
                    JSONArray jSONArray = jSONObject.getJSONArray("series");
                    for (int length = jSONArray.length() - 1; length >= 0; length--) {
                        arrayList.add(jSONArray.getString(length));
                    }
                } catch (JSONException ignored) {
                }
            }
            // censored is required and must be an integer string. "1" sets true and any other
            // number sets false. Non-numeric text throws NumberFormatException into the outer
            // catch, which skips the category and genres steps below.
            if (Integer.parseInt(jSONObject.getString("censored")) == 1) {
                episodeInfo2.censored = true;
            } else {
                episodeInfo2.censored = false;
            }

            jSONObject.getString("protocol");
            // With a specific filter the entry is appended to its category's items, so parsing the
            // same object twice adds it twice. With "All" it only receives the genre name. An
            // unknown tvGenreId leaves genreName unchanged and adds nothing.
            if (!str2.equalsIgnoreCase("All")) {
                SeriesInfo category = (SeriesInfo) SeriesInfo.categories.get(episodeInfo2.tvGenreId);
                if (category != null) {
                    episodeInfo2.genreName = category.name;
                    category.items.add(episodeInfo2);
                }
            } else {
                SeriesInfo category2 = (SeriesInfo) SeriesInfo.categories.get(episodeInfo2.tvGenreId);
                if (category2 != null) {
                    episodeInfo2.genreName = category2.name;
                }
            }
            // Runs last, so any earlier failure leaves genres as "".
            if (jSONObject.has("genres_str")) {
                if (jSONObject.getString("genres_str").equals("null") || jSONObject.getString("genres_str").equalsIgnoreCase("n/a")) {
                    episodeInfo2.genres = "No Information";
                } else {
                    episodeInfo2.genres = jSONObject.getString("genres_str");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return episodeInfo2;
    }
}
