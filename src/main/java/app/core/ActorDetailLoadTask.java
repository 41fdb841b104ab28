/*
 * Searches movies on a background thread for the query and picks one to play on the actor detail
 * screen. doInBackground fetches results through ApiClient.searchMovies. It first looks for a name
 * match in the activity's own category, and failing that takes the first name match whose genre
 * has none of the adult markers. The pick is stored in activity.selectedMovie and flagged by
 * found. onPostExecute then runs on the UI thread and starts playback only when found is true, so
 * the two methods share state through found and that activity field.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Log;

import com.syralix.appforcepro.ActorDetailActivity;

import java.util.Iterator;
import java.util.Vector;

public final class ActorDetailLoadTask extends AsyncTask {
    public final int type;
    public boolean found;
    public final ActorDetailActivity activity;
    public final CategoryEntry2 source;
    public final String query;

    public ActorDetailLoadTask(ActorDetailActivity activity, CategoryEntry2 entry, String query) {
        // The search type is fixed at 0 for every task built here.
        this.type = 0;
        this.activity = activity;
        this.source = entry;
        this.query = query;
    }

    @Override
    public final Object doInBackground(Object[] args) {
        String[] params = (String[]) args;
        ActorDetailActivity activity = this.activity;
        int index = 0;
        try {
            Log.d("ActorDetailActivityAct", "Do in background....: ");
            // Any failure of the search is caught below and leaves found false, so nothing plays.
            Vector vector = ApiClient.searchMovies(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.source, this.type, this.query);
            if (vector != null) {
                Log.d("ActorDetailActivityAct", "inside not nullll: ");
                this.found = false;
                // First look for a match inside the activity's own category
                if (activity.catName != null) {
                    Iterator iterator = vector.iterator();
                    while (iterator.hasNext()) {
                        EpisodeInfo2 movieItem2 = (EpisodeInfo2) iterator.next();
                        try {
                            String str2 = movieItem2.genreName;
                            // A match needs the genre to equal catName exactly and the name to
                            // contain the query case-sensitively; for example, query "Star"
                            // matches "Star Wars" but not "star wars".
                            if (activity.catName.equals(str2) && movieItem2.name.contains(this.query)) {
                                if (!str2.contains("adults") && !str2.contains("adult") && !str2.contains("ADULT") && !str2.contains("ADULTS") && !str2.contains("xxx") && !str2.contains("XXX") && !str2.contains("porn") && !str2.contains("PORN")) {
                                    if (!str2.contains("18+")) {
                                        activity.selectedMovie = movieItem2;
                                        this.found = true;
                                        index = 1;
                                        break;
                                    }
                                }
                                // A name match in the own category whose genre has an adult marker
                                // still ends the search with found false, and index 1 also skips
                                // the fallback loop below.
                                this.found = false;
                                index = 1;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Otherwise take the first matching movie outside adult categories
                if (index == 0 || activity.catName == null) {
                    Iterator it = vector.iterator();
                    while (it.hasNext()) {
                        EpisodeInfo2 m = (EpisodeInfo2) it.next();
                        try {
                            String s = m.genreName;
                            // An item with a null genre throws inside this check and is skipped by
                            // the catch.
                            if (m.name.contains(this.query) && !s.contains("adults") && !s.contains("adult") && !s.contains("ADULT") && !s.contains("ADULTS") && !s.contains("xxx") && !s.contains("XXX") && !s.contains("porn") && !s.contains("PORN") && !s.contains("18+")) {
                                activity.selectedMovie = m;
                                this.found = true;
                                break;
                            }
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // The result is always null; onPostExecute relies on found instead.
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        String stringResult = (String)result;
        try {
            Log.d("ActorDetailActivityAct", "On post execute...: " + this.found);
            if(this.found) {
                this.activity.playSelectedMovie();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
