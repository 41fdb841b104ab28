package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syralix.appforcepro.R;

/**
 * Info panel of the movie players, opened from their info button (PlayerClickListener for the M3U
 * player, NewMoviesClickListener for the portal player). showMovieInfo and showMovieDetails hand
 * the movie's twelve texts to a ThrottledTask, which calls refresh only while the player is in the
 * foreground and not within 600 ms of the previous refresh. refresh fills a dialog with the texts.
 * When there is a logo, RowHolder loads it 2.5 s later; once it is ready, ViewResetCallback 0 or 1
 * shows it (spinner) in place of the name (label).
 */
public final class RowViews {
    /** Uptime of the last refresh; ThrottledTask skips a refresh less than 600 ms after it. */
    public long lastRunTime;
    /** Set once the logo has loaded into spinner. */
    public boolean loaded;
    public Dialog dialog;
    /** The logo image; hidden until the logo has loaded. */
    public ImageView spinner;
    /** The movie name; cleared and hidden once the logo shows. */
    public TextView label;
    /** Address of the logo that RowHolder loads; empty when the movie has none. */
    public String logoUrl = "";
    /** The ViewResetCallback kind RowHolder uses: 0 for the M3U player, 1 for the portal player. */
    public int logoKind;

    /**
     * Info of the M3U movie player. The texts are the release year, runtime, tagline, plot, logo
     * address, second tagline, name, extra info, rating, genre, cast and director. The panel opens
     * only while {@code resumed} (the player is in the foreground). {@code largeScreen} needs no
     * handling here: the panel's layout fits both screen sizes.
     */
    public final void showMovieInfo(FragmentActivity activity, String year, String runtime, String tagline, String plot,
                                    String logo, boolean resumed, String subtitle, String name, String info,
                                    String rating, String genre, String cast, String director, boolean largeScreen) {
        logoKind = 0;
        new Handler(Looper.getMainLooper()).post(new ThrottledTask(activity, this, year, runtime, tagline, plot,
                logo, subtitle, name, info, rating, genre, cast, director, resumed));
    }

    /**
     * Info of the portal movie player. {@code movieData} is the playing item; when it is a
     * MovieItem2 its rating, genre and director fill those lines, which the player does not
     * pass as texts. The panel opens only while {@code resumed}.
     */
    public final void showMovieDetails(FragmentActivity activity, String name, String year, String cast, String runtime,
                                       String plot, String logo, boolean resumed, String tagline, Object movieData) {
        String rating = "";
        String genre = "";
        String director = "";
        if (movieData instanceof MovieItem2) {
            MovieItem2 item = (MovieItem2) movieData;
            rating = item.rating;
            genre = item.genre;
            director = item.director;
        }
        // The portal players' catalogue entry is an EpisodeInfo2 (ItemRegistry.selectedMovie).
        if (movieData instanceof EpisodeInfo2) {
            EpisodeInfo2 item = (EpisodeInfo2) movieData;
            rating = item.rating;
            genre = item.genres;
            director = item.director;
        }
        logoKind = 1;
        new Handler(Looper.getMainLooper()).post(new ThrottledTask(activity, this, year, runtime, tagline, plot,
                logo, "", name, "", rating, genre, cast, director, resumed));
    }

    /**
     * Builds the panel anew and shows it. Empty texts hide their line; a second tagline equal to
     * the first is not repeated. Only a non-empty logo address schedules RowHolder.
     */
    public static void refresh(Context context, RowViews owner, String year, String runtime, String tagline, String plot,
                               String logo, String subtitle, String name, String info, String rating, String genre,
                               String cast, String director, boolean forced) {
        owner.lastRunTime = SystemClock.uptimeMillis();
        try {
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
            View view = LayoutInflater.from(context).inflate(R.layout.movie_info_dialog, null);
            owner.spinner = view.findViewById(R.id.movie_info_logo);
            owner.label = view.findViewById(R.id.movie_info_name);
            owner.loaded = false;
            owner.spinner.setVisibility(View.GONE);
            owner.label.setVisibility(View.VISIBLE);
            owner.label.setText(name == null ? "" : name);
            setLine(view, R.id.movie_info_year, year);
            setLine(view, R.id.movie_info_runtime, runtime);
            setLine(view, R.id.movie_info_rating, rating);
            setLine(view, R.id.movie_info_genre, genre);
            String taglines = tagline == null ? "" : tagline;
            if (subtitle != null && !subtitle.isEmpty() && !subtitle.equals(taglines)) {
                taglines = taglines.isEmpty() ? subtitle : taglines + "\n" + subtitle;
            }
            setLine(view, R.id.movie_info_tagline, taglines);
            setLine(view, R.id.movie_info_plot, plot);
            setLine(view, R.id.movie_info_cast, cast);
            setLine(view, R.id.movie_info_director, director);
            setLine(view, R.id.movie_info_text, info);
            owner.dialog = new Dialog(context);
            owner.dialog.setContentView(view);
            owner.dialog.show();
            owner.logoUrl = logo == null ? "" : logo;
            if (!owner.logoUrl.isEmpty()) {
                new Handler(Looper.getMainLooper()).postDelayed(new RowHolder(owner, owner.logoKind), 2500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows {@code text} in the line {@code id}, or hides the line for a null, empty or "null" text. */
    private static void setLine(View view, int id, String text) {
        TextView line = view.findViewById(id);
        if (text == null || text.isEmpty() || text.equals("null")) {
            line.setVisibility(View.GONE);
        } else {
            line.setText(text);
            line.setVisibility(View.VISIBLE);
        }
    }
}
