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
     * host is the host text put in front of relative screenshot paths. categoryId decides whether the
     * entry is appended to its category's items (any value except "All", compared
     * case-insensitively) or only labelled with the category title.
     */
    public static EpisodeInfo2 parseMovie(JSONObject json, String host, String categoryId) {
        EpisodeInfo2 episodeInfo2 = new EpisodeInfo2();
        try {
            episodeInfo2.itemId = json.getString("id");
            episodeInfo2.id = json.optInt("id");

            String cmd = json.getString("cmd");
            // Keeps only the text after the first space. Example: "ffmpeg abc" gives "abc". "abc"
            // with no space stays whole, and so does " abc", because a space at index 0 fails the
            // > 0 test.
            int iIndexOf = cmd.indexOf(" ");
            episodeInfo2.cmd = iIndexOf > 0 ? cmd.substring(iIndexOf + 1) : cmd;
            // category_id takes precedence; genre_id is required only when category_id is absent.
            episodeInfo2.tvGenreId = json.has("category_id") ? json.getString("category_id") : json.getString("genre_id");
            episodeInfo2.name = json.getString("name");
            String screenshot = json.getString("screenshot_uri");
            // http and https paths are kept as they are. Any other path is joined as scheme,
            // "://", host, then the path. Example: with host "h:1" and path "/p.jpg" the logo is the
            // scheme followed by "://h:1/p.jpg".
            episodeInfo2.logo = (screenshot.startsWith("http://") || screenshot.startsWith("https://")) ? screenshot : ApiClient.scheme + "://" + host + screenshot;
            episodeInfo2.number = json.getString("id");
            // The text fields follow one rule: an exact "null" (case-sensitive) or "n/a" in any
            // case becomes "No Information", and an absent key keeps the field's default.
            if (json.has("description")) {
                if (json.getString("description").equals("null") || json.getString("description").equalsIgnoreCase("n/a")) {
                    episodeInfo2.tag = "No Information";
                } else {
                    episodeInfo2.tag = json.getString("description");
                }
            }
            if (json.has("director")) {
                if (json.getString("director").equals("null") || json.getString("director").equalsIgnoreCase("n/a")) {
                    episodeInfo2.director = "No Information";
                } else {
                    episodeInfo2.director = json.getString("director");
                }
            }
            if (json.has("actors")) {
                if (json.getString("actors").equals("null") || json.getString("actors").equalsIgnoreCase("n/a")) {
                    episodeInfo2.actors = "No Information";
                } else {
                    episodeInfo2.actors = json.getString("actors");
                }
            }
            if (json.has("year")) {
                if (json.getString("year").equals("null") || json.getString("year").equalsIgnoreCase("n/a")) {
                    episodeInfo2.year = "No Information";
                } else {
                    episodeInfo2.year = json.getString("year");
                }
            }
            // rating_imdb wins whenever it is present, and tmdb_rating is read only when
            // rating_imdb is absent. Example: rating_imdb "N/A" with tmdb_rating "7.1" gives
            // rating "", not "7.1". Unusable ratings become "" rather than "No Information".
            if (json.has("rating_imdb")) {
                if (json.getString("rating_imdb").equals("null") || json.getString("rating_imdb").equalsIgnoreCase("n/a")) {
                    episodeInfo2.rating = "";
                } else {
                    episodeInfo2.rating = json.getString("rating_imdb");
                }
            } else if (json.has("tmdb_rating")) {
                if (json.getString("tmdb_rating").equals("null") || json.getString("tmdb_rating").equalsIgnoreCase("n/a")) {
                    episodeInfo2.rating = "";
                } else {
                    episodeInfo2.rating = json.getString("tmdb_rating");
                }
            }

            if (json.has("added")) {
                if (json.getString("added").equals("null") || json.getString("added").equalsIgnoreCase("n/a")) {
                    episodeInfo2.addedDate = "No Information";
                } else {
                    episodeInfo2.addedDate = json.getString("added");
                }
            }
            // age, time and tmdb_id are copied as given, without the null/n/a check.
            if (json.has("age")) {
                episodeInfo2.ageRating = json.getString("age");
            }
            if (json.has("time")) {
                episodeInfo2.runtime = json.getString("time");
            }
            if (json.has("tmdb_id")) {
                episodeInfo2.tmdbId = json.getString("tmdb_id");
            }
            if (json.has("rating_mpaa")) {
                json.getString("rating_mpaa");
            }
            if (json.has("has_files")) {
                episodeInfo2.hasFiles = json.getInt("has_files");
            }
            if (json.has("series")) {
                try {
                    ArrayList arrayList = episodeInfo2.episodeList;
                    JSONArray seriesNumbers = json.getJSONArray("series");
                    for (int length = seriesNumbers.length() - 1; length >= 0; length--) {
                        arrayList.add(seriesNumbers.getString(length));
                    }
                } catch (JSONException ignored) {
                }
            }
            // censored is required and must be an integer screenshot. "1" sets true and any other
            // number sets false. Non-numeric text throws NumberFormatException into the outer
            // catch, which skips the category and genres steps below.
            if (Integer.parseInt(json.getString("censored")) == 1) {
                episodeInfo2.censored = true;
            } else {
                episodeInfo2.censored = false;
            }

            json.getString("protocol");
            // With a specific filter the entry is appended to its category's items, so parsing the
            // same object twice adds it twice. With "All" it only receives the genre name. An
            // unknown tvGenreId leaves genreName unchanged and adds nothing.
            if (!categoryId.equalsIgnoreCase("All")) {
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
            if (json.has("genres_str")) {
                if (json.getString("genres_str").equals("null") || json.getString("genres_str").equalsIgnoreCase("n/a")) {
                    episodeInfo2.genres = "No Information";
                } else {
                    episodeInfo2.genres = json.getString("genres_str");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return episodeInfo2;
    }
}
