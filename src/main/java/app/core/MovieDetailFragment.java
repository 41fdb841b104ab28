/*
 * Shows the details of the movie held in ItemRegistry.selectedMovie: a header background and
 * poster loaded with Glide, text fields for its metadata, a day, date and time header, and a grid
 * of its episodes. onCreateView does all of the work in a fixed order: it inflates the layout,
 * binds the views, then fills them from the movie. Each loading stage sits in its own try, so a
 * failure in the background, clock or poster step is printed and the remaining stages still run.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class MovieDetailFragment extends Fragment {
    public EpisodeAdapter6 episodeAdapter;
    public GridView episodesGrid;
    public ArrayList episodes;
    public EpisodeInfo2 movie;
    public View rootView;
    public ImageView posterImage;
    public TextView titleText;
    public TextView genreText;
    public TextView ratingText;
    public TextView ageText;
    public TextView yearText;
    public TextView lengthText;
    public TextView directorText;
    public TextView actorsText;
    public TextView descriptionText;
    public TextView categoryText;
    public TextView radioDay;
    public TextView radioDate;
    public TextView radioTime;
    public boolean destroyed = false;
    public MediaLoadTask awaitingItemsTask = null;
    /**
     * Created once per fragment and posted from onCreateView to run after a delay.
     */
    public final UiTaskRunner refreshTask = new UiTaskRunner(0, this);
    public RelativeLayout topLayout;

    /**
     * Looks up every metadata view in the given root; the inflated layout must contain these IDs,
     * otherwise findViewById leaves the fields null.
     */
    public final void bindViews(View view) {
        this.titleText = (TextView) view.findViewById(R.id.movie_name_is);
        this.posterImage = (ImageView) view.findViewById(R.id.poster);
        this.ratingText = (TextView) view.findViewById(R.id.img_rating);
        this.ageText = (TextView) view.findViewById(R.id.age);
        this.genreText = (TextView) view.findViewById(R.id.genre);
        this.yearText = (TextView) view.findViewById(R.id.year);
        this.lengthText = (TextView) view.findViewById(R.id.length);
        this.directorText = (TextView) view.findViewById(R.id.director);
        this.actorsText = (TextView) view.findViewById(R.id.actors);
        this.descriptionText = (TextView) view.findViewById(R.id.description);
        this.categoryText = (TextView) view.findViewById(R.id.current_category);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is chosen from AppConfig.isPlaying at inflate time, so both layout variants
        // must provide the view IDs used below.
        this.rootView = layoutInflater.inflate(AppConfig.isPlaying ? R.layout.fragment_movie_sky_detail_tv : R.layout.fragment_movie_sky_detail, viewGroup, false);
        this.episodes = new ArrayList();
        // The movie comes from shared state rather than from the fragment arguments, so it must be
        // set before this view is created; the name lookup further down is outside any try.
        this.movie = ItemRegistry.selectedMovie;
        try {
            this.topLayout = (RelativeLayout) this.rootView.findViewById(R.id.top_relative_layout);
            String image = this.movie.logo;
            // A null logo leaves the header background unchanged, an empty logo uses the settings
            // background colour, and any other value is loaded as an image.
            if (image != null) {
                if (image.isEmpty()) {
                    this.topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSettingBackground));
                } else {
                    // Loads the poster into the header background
                    ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity()).load(this.movie.logo).override(3, 5)).centerCrop()).into(new BackgroundApplier(11, this));
                }
            }
        } catch (Exception e) {
            // Any failure above, including a null movie, falls back to the plain settings
            // background colour.
            this.topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSettingBackground));
            e.printStackTrace();
        }
        try {
            this.radioDate = (TextView) this.rootView.findViewById(R.id.radio_date);
            this.radioDay = (TextView) this.rootView.findViewById(R.id.radio_day);
            this.radioTime = (TextView) this.rootView.findViewById(R.id.radio_time);
            Calendar instance = Calendar.getInstance();
            // The formats give the full weekday name, the two-digit day followed by a dot, the
            // full month name with a four-digit year, and the 24-hour time, all in the device's
            // default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd.MMMM yyyy");
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm");
            this.radioDay.setText(simpleDateFormat.format(instance.getTime()));
            this.radioDate.setText(simpleDateFormat2.format(instance.getTime()));
            this.radioTime.setText(simpleDateFormat3.format(instance.getTime()));
            // The refresh task is posted once, twenty seconds after the view is created, on a
            // Handler bound to the current thread's looper.
            new Handler().postDelayed(this.refreshTask, 20000L);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // This must run before the poster load and the setText calls below, which use the
            // fields it assigns.
            bindViews(this.rootView);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        this.episodeAdapter = new EpisodeAdapter6(getActivity(), 1);
        try {
            ((RequestBuilder) Glide.with(this.rootView.getContext()).load(this.movie.logo).placeholder(R.drawable.placefinal)).into(this.posterImage);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        this.titleText.setText(this.movie.name);
        this.ratingText.setText(this.movie.rating);
        TextView textView = this.ageText;
        // Age, release year, director and cast get a localized label from string resources; the
        // other fields are set as plain text.
        LogUtil.appendAndSetText(new StringBuilder().append(requireContext().getString(R.string.pg_space)), this.movie.ageRating, textView);
        this.genreText.setText(this.movie.genres);
        TextView textView2 = this.yearText;
        LogUtil.appendAndSetText(new StringBuilder().append(requireContext().getString(R.string.release_date)), this.movie.year, textView2);
        this.lengthText.setText(this.movie.runtime);
        TextView textView3 = this.directorText;
        LogUtil.appendAndSetText(new StringBuilder().append(requireContext().getString(R.string.director_colon)), this.movie.director, textView3);
        TextView textView4 = this.actorsText;
        LogUtil.appendAndSetText(new StringBuilder().append(requireContext().getString(R.string.cast_colon)), this.movie.actors, textView4);
        this.descriptionText.setText(this.movie.tag);
        this.categoryText.setText(this.movie.genreName);
        // Episodes are copied into the fragment's own list, which backs the grid adapter created
        // below.
        this.episodes.clear();
        this.episodes.addAll(this.movie.episodeList);
        Log.d("MovieDramaDetailFragmen", "onCreateView: " + this.episodes);
        this.episodesGrid = (GridView) this.rootView.findViewById(R.id.episodes_gridview);
        this.episodesGrid.setAdapter(new VodResultAdapter(this.rootView.getContext(), this.episodes));
        this.episodesGrid.requestFocus();
        this.episodesGrid.setOnItemClickListener(new ItemClickDispatcher(16, this));
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        // The destroyed flag records that the fragment is gone.
        this.destroyed = true;
        super.onDestroy();
    }
}
