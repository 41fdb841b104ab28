package app.core;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.Vivaiop64New;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

import java.util.List;
import java.util.Vector;

/**
 * Row click in the VLC players' option lists that PlaylistSelectionListener fills (mode 9 is the
 * quality dialog of Vivaiop64New, which plays the chosen file). Modes 10 to 12
 * are VlcM3uMoviesPlayerActivity, 13 to 15 VlcNewMoviesPlayerActivity, 16 to 18
 * VlcTvSeriesPlayerActivity; within each group the first is the audio list, the second the
 * subtitle list, the third the screen size list. The clicked label is saved under the key the
 * player reads back (selectedTrackLanguage, selectedSubTitleLanguage, selectedScreenSize) and the
 * player's own reselect method then applies it and marks it as the chosen row; the list is redrawn.
 */
public final class QualityClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final PlaylistSelectionListener owner;
    public final ItemListAdapter adapter;

    public QualityClickListener(int mode, PlaylistSelectionListener owner, ItemListAdapter adapter) {
        this.mode = mode;
        this.owner = owner;
        this.adapter = adapter;
    }

    /** Mode 9: the file rows (EpisodeItem) of Vivaiop64New's quality dialog. */
    public Vivaiop64New activity;
    public Vector files;

    public QualityClickListener(int mode, Vivaiop64New activity, Vector files) {
        this.mode = mode;
        this.owner = null;
        this.adapter = null;
        this.activity = activity;
        this.files = files;
    }

    /** The label of a track or screen size row. */
    private static String labelOf(Object item) {
        if (item instanceof IndexedKey) {
            return ((IndexedKey) item).label;
        }
        if (item instanceof SubtitleItem) {
            return ((SubtitleItem) item).label;
        }
        return ((VlcAspectItem) item).label;
    }

    private static void save(Context context, String prefsName, String key, List items, int position) {
        String label = labelOf(items.get(position));
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, label).apply();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            switch (this.mode) {
                case 9: {
                    // The chosen file of the episode is played through the portal's link for its
                    // file id; PlaybackTask 9 hands the link to the screen's openPlayer. A task
                    // still resolving an earlier row is cancelled.
                    Vivaiop64New activity = this.activity;
                    EpisodeItem file = (EpisodeItem) this.files.get(position);
                    if (activity.seasonData != null) {
                        activity.seasonData.cancel();
                    }
                    activity.seasonData = new PlaybackTask(activity, activity, "/media/file_" + file.seriesId + ".mpg", activity.vodInfo, null, 9);
                    new Thread(activity.seasonData).start();
                    return;
                }
                case 10: {
                    VlcM3uMoviesPlayerActivity activity = (VlcM3uMoviesPlayerActivity) this.owner.activity;
                    save(activity, activity.audioPrefName, "selectedTrackLanguage", activity.audioTracks, position);
                    VlcM3uMoviesPlayerActivity.loadAudioTracks(activity);
                    break;
                }
                case 11: {
                    VlcM3uMoviesPlayerActivity activity = (VlcM3uMoviesPlayerActivity) this.owner.activity;
                    save(activity, activity.subtitlePrefName, "selectedSubTitleLanguage", activity.subtitleTracks, position);
                    VlcM3uMoviesPlayerActivity.loadSubtitleTracks(activity);
                    break;
                }
                case 12: {
                    VlcM3uMoviesPlayerActivity activity = (VlcM3uMoviesPlayerActivity) this.owner.activity;
                    save(activity.getApplicationContext(), "ScreenSizesPref", "selectedScreenSize", activity.screenSizes, position);
                    VlcM3uMoviesPlayerActivity.restoreScreenSize(activity);
                    break;
                }
                case 13: {
                    VlcNewMoviesPlayerActivity activity = (VlcNewMoviesPlayerActivity) this.owner.activity;
                    save(activity, activity.audioPrefsName, "selectedTrackLanguage", activity.audioTracks, position);
                    VlcNewMoviesPlayerActivity.loadAudioTracks(activity);
                    break;
                }
                case 14: {
                    VlcNewMoviesPlayerActivity activity = (VlcNewMoviesPlayerActivity) this.owner.activity;
                    save(activity, activity.subtitlePrefsName, "selectedSubTitleLanguage", activity.subtitleTracks, position);
                    VlcNewMoviesPlayerActivity.loadSubtitleTracks(activity);
                    break;
                }
                case 15: {
                    VlcNewMoviesPlayerActivity activity = (VlcNewMoviesPlayerActivity) this.owner.activity;
                    save(activity.getApplicationContext(), "ScreenSizesPref", "selectedScreenSize", activity.screenSizeItems, position);
                    VlcNewMoviesPlayerActivity.applySavedScreenSize(activity);
                    break;
                }
                case 16: {
                    VlcTvSeriesPlayerActivity activity = (VlcTvSeriesPlayerActivity) this.owner.activity;
                    save(activity, activity.audioPrefName, "selectedTrackLanguage", activity.audioTracks, position);
                    VlcTvSeriesPlayerActivity.checkIfAudioTrackIsAvailable(activity);
                    break;
                }
                case 17: {
                    VlcTvSeriesPlayerActivity activity = (VlcTvSeriesPlayerActivity) this.owner.activity;
                    save(activity, activity.subtitlePrefName, "selectedSubTitleLanguage", activity.subtitleTracks, position);
                    VlcTvSeriesPlayerActivity.checkIfSubtitleIsAvailable(activity);
                    break;
                }
                default: {
                    VlcTvSeriesPlayerActivity activity = (VlcTvSeriesPlayerActivity) this.owner.activity;
                    save(activity.getApplicationContext(), "ScreenSizesPref", "selectedScreenSize", activity.screenSizes, position);
                    VlcTvSeriesPlayerActivity.applySavedScreenSize(activity);
                    break;
                }
            }
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
