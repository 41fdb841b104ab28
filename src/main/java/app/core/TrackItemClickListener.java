package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.Mobile.M3uExoMoviesMobilePlayer;

import java.util.ArrayList;

/**
 * Row click in the mobile movie player's track dialogs: kind 0 the subtitle list, kind 1 the audio
 * list. The clicked option is applied through selectTrack (the "disable" entry, group index -1,
 * clears the renderer's override and turns it off), marked as the chosen one, and the list is redrawn.
 */
public final class TrackItemClickListener implements AdapterView.OnItemClickListener {
    public final M3uExoMoviesMobilePlayer activity;
    public final int kind;

    public TrackItemClickListener(M3uExoMoviesMobilePlayer activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            ArrayList tracks = kind == 0 ? activity.subtitleTracks : activity.audioTracks;
            TrackOption option = (TrackOption) tracks.get(position);
            M3uExoMoviesMobilePlayer.selectTrack(activity, option.groupIndex, option.groups, option.rendererIndex);
            for (int i = 0; i < tracks.size(); i++) {
                ((TrackOption) tracks.get(i)).selectedIndex = i == position ? position : -1;
            }
            MultiModeAdapter adapter = kind == 0 ? activity.subtitleTrackAdapter : activity.audioTrackAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
