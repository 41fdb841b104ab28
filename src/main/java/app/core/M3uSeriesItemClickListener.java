/*
 * Taps on the plain M3U series screen, the counterpart of M3uMovieItemClickListener: type 0 serves
 * the category list and loads the tapped category at once, the way a settled selection does
 * (M3uListTask 1 through initRunnable); any other type serves the poster grid and plays the tapped
 * entry in the M3U player as a series, for a result under 7274, which the screen's
 * onActivityResult handles.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvSeriesActivity;
import com.syralix.appforcepro.R;

public final class M3uSeriesItemClickListener implements AdapterView.OnItemClickListener {
    public final M3uNormalTvSeriesActivity activity;
    public final int type;

    public M3uSeriesItemClickListener(M3uNormalTvSeriesActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        M3uNormalTvSeriesActivity activity = this.activity;
        switch (this.type) {
            case 0:
                try {
                    // A zero timestamp lets the load run now instead of waiting for the
                    // selection to settle.
                    activity.pendingPosition = position;
                    activity.lastEventTime = 0;
                    activity.initRunnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    Channel channel = activity.channelList.get(position);
                    if (channel == null) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        M3uNormalTvSeriesActivity.addToFavourites(activity, channel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String noInfo = activity.getResources().getString(R.string.no_information);
                    Intent intent = new Intent(activity, M3uExoMoviePlayerActivity.class);
                    intent.putExtra("url", channel.url);
                    intent.putExtra("name", channel.name);
                    intent.putExtra("description", "");
                    intent.putExtra("orgName", channel.name);
                    intent.putExtra("logo", channel.logo);
                    intent.putExtra("vodOrSeries", "series");
                    intent.putExtra("mIndex", position);
                    intent.putExtra("catIndex", activity.pendingPosition);
                    intent.putExtra("sFocus", "natural");
                    intent.putExtra("streamId", "");
                    intent.putExtra("mGenre", noInfo);
                    intent.putExtra("mYear", noInfo);
                    intent.putExtra("age", "");
                    intent.putExtra("mActor", noInfo);
                    intent.putExtra("mDirector", noInfo);
                    intent.putExtra("mRating", "");
                    intent.putExtra("mCategory", channel.groupTitle);
                    activity.startActivityForResult(intent, 7274);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
