package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

/**
 * Row of the options dialog's audio track list (AudioTrackAdapter): the track label, the selection
 * mark and the green or grey circle. A tap goes to EpisodeClickListener 15 (selectAudioTrack), or
 * in the subtitle track list (owner.subtitles) to EpisodeClickListener 22 (selectSubtitleTrack).
 */
public final class TitleViewHolderAudio extends RecyclerView.ViewHolder {
    public final AudioTrackAdapter owner;
    public final TextView titleView;
    public final ImageView selectedIcon;
    public final ImageView activeIcon;

    public TitleViewHolderAudio(AudioTrackAdapter owner, View rowView) {
        super(rowView);
        this.owner = owner;
        this.titleView = (TextView) rowView.findViewById(R.id.txtTitle);
        this.selectedIcon = (ImageView) rowView.findViewById(R.id.sel_track_iv);
        this.activeIcon = (ImageView) rowView.findViewById(R.id.active_icon);
        rowView.setOnClickListener(new EpisodeClickListener(owner.subtitles ? 22 : 15, this, owner));
    }
}
