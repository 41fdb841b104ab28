/*
 * Routes taps from many list rows, menus and dialogs to the action each one stands for, through
 * one View.OnClickListener whose fixed kind picks a branch in onClick. Each branch casts target
 * (and sometimes extra) to the holder or activity it expects and reads a position from it. It then
 * either forwards that position to a host callback, starts another activity, or changes player and
 * subtitle settings on a shared options controller. Player-option branches follow the same order:
 * change the controller, save the choice to SharedPreferences, refresh the option adapter, then
 * copy the controller's index onto the activity that callerName names. The resume dialogs' start
 * buttons drop the title's saved position from its store, restart the player, adjust the controls
 * and close the Dialog passed in extra.
 */
package app.core;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;

import com.google.android.exoplayer2.source.TrackGroup;

import com.google.android.exoplayer2.source.TrackGroupArray;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.CatchupNewPlayerActivity;
import com.syralix.appforcepro.EpgListingsActivity;
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.ExoMoviesPlayerActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;
import com.syralix.appforcepro.channels_list_for_multiscreen;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.util.Vector;

/**
 * Each instance is bound to one kind for life, and onClick trusts that target and extra have the
 * runtime types that kind needs. The holder casts run before any try block, so a mismatched
 * pairing throws ClassCastException out of onClick rather than being printed and swallowed.
 */
public final class EpisodeClickListener
       implements View.OnClickListener
{
    /**
     * Values 3 to 28 each have their own branch in onClick (0 to 2 are appcompat's, in
     * EpisodeClickListenerLibrary). Any other value reaches the default branch, which casts extra
     * to Dialog and dismisses it.
     */
    public final int kind;
    /**
     * The object a branch reads positions and owners from: a menu holder, a row view holder, or an
     * ActivityHolder for the resume dialogs. It is never reassigned after construction.
     */
    public final Object target;
    /**
     * Payload that only some kinds read: the Dialog to close for 13, 24 to 28 and the default
     * branch.
     */
    public final Object extra;

    /**
     * Stores the three values with no checks. The caller must pair k with a target and extra of
     * the types the matching branch casts to.
     */
    public EpisodeClickListener(int k, Object t, Object e)
    {
        this.kind = k;
        this.target = t;
        this.extra  = e;
    }

    /**
     * Runs on the UI thread for each tap. Most branches print and swallow their own exceptions, so
     * a failed action usually leaves the screen unchanged rather than crashing.
     */
    @Override
    public final void onClick(View v)
    {
        // Branches 15, 17 to 23 and 25 to 28 delegate to the private methods below. The rest are
        // handled inline.
        switch (kind)
        {
            // Forwards the holder's value to the adapter host's onItemClick unless it is -1.
            case  3: {
                ActorViewHolder vh = (ActorViewHolder)target;
                // getAdapterPosition() is read twice, once for the -1 test and once more for the argument. There is
                // no try block, so an exception from the host's handler propagates.
                if (vh.getAdapterPosition() != -1)
                    vh.adapter.actorCallback.onMediaItemSelected(vh.getAdapterPosition());
                break;
            }

            // Channel pick in the M3u live channel list. It closes the list dialog and plays the
            // chosen channel in the owning XPremiumTvM3uActivity.
            case  4: {
                ChannelListViewHolder vh = (ChannelListViewHolder)target;
                try {
                    // A value of -1 skips the whole action, including closing the dialog.
                    int pos = vh.getAdapterPosition();
                    if (pos != -1)
                    {
                        XPremiumTvM3uActivity owner =
                               (XPremiumTvM3uActivity)vh.adapter.activity;
                        // The inner try covers the dialog and playback calls, and the outer try
                        // covers getAdapterPosition() and the activity cast. A failure in either is printed and
                        // swallowed.
                        try {
                            // The dialog is closed before playback starts, and even when the
                            // channel list turns out to be empty.
                            if (owner.recallDialog != null && owner.recallDialog.isShowing())
                                owner.recallDialog.dismiss();

                            // pos indexes recallChannels directly. With a 5-item list, pos 3 plays
                            // the fourth channel, while pos 7 throws IndexOutOfBoundsException,
                            // which the inner catch swallows after the dialog is already closed.
                            // The false argument is passed as is to playChannel.
                            if (owner.recallChannels != null && !owner.recallChannels.isEmpty())
                                owner.playChannel((ChannelEntry)owner.recallChannels.get(pos), false);
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                } catch (Exception e) { e.printStackTrace(); }
                break;
            }

            // Same flow as kind 4, but for the Stalker live screen in XPremiumTvActivity, whose
            // list entries are Channel2.
            case  5: {
                ChannelViewHolder3 vh = (ChannelViewHolder3)target;
                try {
                    int pos = vh.getAdapterPosition();
                    if (pos != -1)
                    {
                        XPremiumTvActivity owner =
                                (XPremiumTvActivity)vh.owner.context;
                        try {
                            if (owner.recallDialog != null && owner.recallDialog.isShowing())
                                owner.recallDialog.dismiss();

                            // recentChannels must hold Channel2 objects here. Any other element
                            // type throws ClassCastException, which the inner catch absorbs.
                            if (owner.recentChannels != null && !owner.recentChannels.isEmpty())
                                owner.playChannel((Channel2)owner.recentChannels.get(pos), false);
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                } catch (Exception e) { e.printStackTrace(); }
                break;
            }

            // Episode click: forwards the value to onEpisodeClick unless it is -1, and prints any
            // exception from the host.
            case  6: {
                EpisodeViewHolder4 vh = (EpisodeViewHolder4)target;
                try {
                    int pos = vh.getAdapterPosition();
                    // The value is read once into pos, so the test and the call see the same
                    // number.
                    if (pos != -1)
                        vh.adapter.episodeClickListener.onPosition(pos);
                } catch (Exception e) { e.printStackTrace(); }
                break;
            }

            // Season pick: forwards the value to the adapter's listener.
            case  7: {
                SeasonHolder2       vh = (SeasonHolder2)target;
                SeasonListAdapter1 ada = vh.adapter;
                try {
                    int pos = vh.getAdapterPosition();
                    if (pos != -1)
                        ada.listener.onPosition(pos);
                } catch (Exception e) { e.printStackTrace(); }
                break;
            }

            // Same as kind 9: getAdapterPosition() is read twice and there is no try, so exceptions from
            // onEpisodeClick propagate.
            case  8: {
                EpisodeHolder2 vh = (EpisodeHolder2)target;
                if (vh.getAdapterPosition() != -1)
                    vh.adapter.host.onPosition(vh.getAdapterPosition());
                break;
            }

            // Episode list click with no try block. The -1 test and the argument each call getAdapterPosition().
            case  9: {
                EpisodeListHolder vh = (EpisodeListHolder)target;
                if (vh.getAdapterPosition() != -1)
                    vh.adapter.host.onPosition(vh.getAdapterPosition());
                break;
            }

            // Episode click for the premium M3u series screen. It plays the episode through the
            // detail activity rather than through a generic callback.
            case 10: {
                EpisodeViewHolder vh = (EpisodeViewHolder)target;
                try {
                    int pos = vh.getAdapterPosition();
                    // The adapter's host must be a PM3uSeriesSeasonDetailActivity. Other hosts
                    // throw ClassCastException, which is printed.
                    if (pos != -1)
                        ((PM3uSeriesSeasonDetailActivity)vh.adapter.host)
                            .playEpisode(pos);
                } catch (Exception e) { e.printStackTrace(); }
                break;
            }

            // Generic item click that forwards a value other than -1 to the host's onItemClick
            // inside a try block.
            case 11: {
                EpisodeViewHolder3 vh = (EpisodeViewHolder3)target;
                try {
                    int pos = vh.getAdapterPosition();
                    if (pos != -1)
                        vh.adapter.episodeSource.onM3uEpisodeClicked(pos);
                } catch (Exception e) { e.printStackTrace(); }
                     break;
            }

            // Opens the EPG listings for a channel in CUPSMwax43. The channel comes from the
            // grid's current selection, not from the holder that was tapped.
            case 12: {
                ChannelViewHolder2 vh = (ChannelViewHolder2)target;
                CUPSMwax43         owner =
                          (CUPSMwax43)vh.adapter.host;
                try {
                    // categoryNames is indexed by the grid's selected position. If nothing is
                    // selected (-1), get throws, the catch prints the error and no activity
                    // starts.
                    ChannelEntry channel = (ChannelEntry)owner.categoryNames
                            .get(owner.channelGrid.getSelectedPosition());
                    // The extras below carry the channel id, logo, name and the owner's current
                    // category to EpgListingsActivity.
                    Intent it = new Intent(owner, EpgListingsActivity.class);
                            it.putExtra("chid",       channel.streamId);
                            it.putExtra("logo",       channel.streamIcon);
                            it.putExtra("chNameIs",   channel.name);
                            it.putExtra("chCategory", owner.currentCategory);
                            // The channel number is 1-based: a selected position of 0 is sent as
                            // chNumberIs 1, and position 9 as 10. The extra is left out when no
                            // row is selected.
                            if (owner.channelGrid != null &&
                                owner.channelGrid.getSelectedPosition() != -1)
                                it.putExtra("chNumberIs",
                                            owner.channelGrid.getSelectedPosition() + 1);
                            // fromWhere is a fixed marker string that the receiving activity can
                            // read.
                            it.putExtra("fromWhere", "epgrecording");
                    // The listings open for a result with request code 12219, so the reply arrives
                    // in the owner's onActivityResult under that code.
                    owner.startActivityForResult(it, 12219);
                } catch (Exception e) { e.printStackTrace(); }
                break;
            }

            // Resume choice in the catch-up player's dialog. It clears the saved resume row for
            // the current item, then restarts the player UI and closes the dialog.
            case 13: {
                ActivityHolder vh = (ActivityHolder)target;
                Dialog             d =        (Dialog)extra;
                try {
                    // resumeStore and currentMediaTag both come from the CatchupNewPlayerActivity
                    // held by the ActivityHolder; any other activity type throws inside the try.
                    PlaybackProgress resume =
                                    ((CatchupNewPlayerActivity)
                                              vh.activity).resumeStore;
                    String channelLabel =
                           ((CatchupNewPlayerActivity)
                                     vh.activity).currentMediaTag;
                    // Deletion is skipped when the store is not open, but the player steps below
                    // still run.
                    if (resume.isOpen())
                    {
                        // Single quotes in the label are doubled before it is placed inside the
                        // quoted SQL literal, so a label like Rock'n Roll is matched as Rock''n
                        // Roll. A null currentMediaTag throws here and skips every later step,
                        // including closing the dialog.
                        resume.database.execSQL("DELETE FROM recent WHERE NAME='" +
                                                channelLabel.replaceAll("'", "''") + "'");
                    }

                    ((CatchupNewPlayerActivity)vh.activity).player.setPlayWhenReady(true);
                    ((CatchupNewPlayerActivity)vh.activity).playerControlsLayout
                            .setVisibility(View.GONE);
                    ((CatchupNewPlayerActivity)vh.activity).playPauseIcon
                            .setBackgroundResource(R.drawable.pause_back);
                    ((CatchupNewPlayerActivity)vh.activity).showControls();
                    // The dialog is closed last, so if any earlier step throws it stays on screen.
                    if (d.isShowing()) d.dismiss();
                } catch (Exception e) { e.printStackTrace(); }
                break;
            }

            // Option rows in the M3u live TV options menu: 0 favourite, 1 recall, 2 info overlay,
            // 3 search, 4 EPG, 5 multi-screen, 6 timeshift, 7 player settings.
            case 14: {
                OptionsViewHolder vh = (OptionsViewHolder)target;
                M3uCallbacks ref = (M3uCallbacks)vh.adapter.host.data;
                // callbacks must be an M3uCallbacks. When it is null the tap is ignored.
                if (ref != null)
                {
                    // No -1 check here. A value outside 0 to 7 reaches the final else and returns
                    // without doing anything.
                    int pos = vh.getAdapterPosition();
                    XPremiumTvM3uActivity owner = ref.activity;
                    try {
                        // Favourite toggling returns straight out of the if, so it never reaches
                        // the liveOptionsDialog.dismiss call below and the menu stays open.
                        if (pos == 0)
                        {
                            XPremiumTvM3uActivity.toggleFavourite(owner);
                        } else {
                            // Branches 1, 3, 4, 5 and 7 call resumeAfterDialog before their own
                            // action and then fall through to the shared dismiss. Branches 2 and 6
                            // and unknown positions return first.
                            if (pos == 1)
                            {
                                XPremiumTvM3uActivity.dismissOverlays(owner);
                                XPremiumTvM3uActivity.showRecallDialog(owner);
                            } else if (pos == 2)
                            {
                                // The info overlay toggles without closing the options dialog,
                                // because of the return that follows.
                                owner.cycleInfoOverlay();
                                return;
                            } else if (pos == 3)
                            {
                                XPremiumTvM3uActivity.dismissOverlays(owner);
                                owner.showSearchKeyboard();
                            } else if (pos == 4)
                            {
                                XPremiumTvM3uActivity.dismissOverlays(owner);
                                XPremiumTvM3uActivity.openEpgListings(owner);
                            } else if (pos == 5) {
                                XPremiumTvM3uActivity.dismissOverlays(owner);
                                XPremiumTvM3uActivity.openMultiScreen(owner);
                            } else if (pos == 6) {
                                // Timeshift needs a current channel with an archive. Otherwise a
                                // toast explains why, and the options dialog stays open.
                                String txt;
                                if (owner.currentChannel != null)
                                {
                                    // Both checks must pass: tvArchive equal to "1" and a duration
                                    // that parses to a positive int. For example "1" with "3"
                                    // launches timeshift, while "1" with "0" shows not_available.
                                    // A non-numeric duration throws NumberFormatException, which
                                    // is caught, so no toast appears.
                                    if (owner.currentChannel.tvArchive.equals("1") &&
                                        Integer.parseInt(owner.currentChannel.tvArchiveDuration) > 0)
                                    {
                                        XPremiumTvM3uActivity.dismissOverlays(owner);
                                        owner.moreOptionsDialog.dismiss();
                                        Intent it = new Intent(owner,
                                                    LiveTimeshiftM3uActivity.class);
                                        // streamId is parsed to an int only after the dialog has
                                        // been closed. A non-numeric id throws here, so the menu
                                        // disappears but the timeshift screen never opens.
                                        it.putExtra("chid",
                                                Integer.parseInt(owner.currentChannel.streamId));
                                        it.putExtra("chName",     owner.currentChannel.name);
                                        it.putExtra("chArchive",  owner.currentChannel.tvArchive);
                                        it.putExtra("chArchiveDuration",
                                                Integer.parseInt(owner.currentChannel.tvArchiveDuration));
                                        // chDesc is sent as that literal text, not as a value read
                                        // from the channel.
                                        it.putExtra("chDesc", "playingChannel.des");
                                        it.putExtra("chCat",  owner.currentChannel.categoryName);
                                        it.putExtra("chlogo", owner.currentChannel.streamIcon);
                                        // The channel number is sent as a 1-based string:
                                        // selectedChannelIndex 0 becomes "1".
                                        it.putExtra("chNum",  String.valueOf(owner.currentChannelIndex + 1));
                                        owner.startActivity(it);
                                        return;
                                    }
                                    // Reached when there is a current channel but its archive
                                    // checks fail.
                                    txt = owner.getResources().getString(R.string.not_available);
                                } else {
                                    // Reached when no channel is playing.
                                    txt = owner.getResources().getString(R.string.no_data_available);
                                }
                                Toast.makeText(owner, txt, Toast.LENGTH_SHORT).show();
                                return;
                            } else if (pos == 7) {
                                // Player settings: setupPlayer receives the owner twice plus its
                                // track selector, track lists, views, chosen tracks, ready flag and track prefs.
                                XPremiumTvM3uActivity.dismissOverlays(owner);
                                // setupPlayer runs only when all eight referenced fields are
                                // non-null. If any is missing the menu still closes through the
                                // shared dismiss below.
                                if (owner.menuController != null && owner.trackSelector != null && owner.groupedCategories != null)
                                {
                                    if (owner.sortedCategories != null && owner.playerView != null && owner.subtitleView != null)
                                        owner.menuController.setupPlayer(owner,
                                                       owner,
                                                       owner.trackSelector,
                                                       owner.groupedCategories,
                                                       owner.sortedCategories,
                                                       owner.playerView,
                                                       owner.subtitleView,
                                                       owner.audioTrackIndex,
                                                       owner.subtitleTrackIndex,
                                                       owner.ready,
                                                       owner.trackPrefs);
                                }
                            } else
                            {
                                // Positions above 7 leave the dialog open and change nothing.
                                return;
                            }
                            // Shared close for positions 1, 3, 4, 5 and 7. It is skipped if the
                            // chosen action threw, because the catch is outside this call.
                            owner.moreOptionsDialog.dismiss();
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                }
                break;
            }

            // Kind 15 runs selectAudioTrack, which reads its holder from target.
            case 15: selectAudioTrack();    break;
            // Jump interval choice in the player options controller. It is saved to the
            // controller's prefs and copied to the calling player activity.
            case 16: {
                TrackViewHolder t1 = (TrackViewHolder)target;
                OptionsFocusController ctrl  = t1.owner.controller;
                try {
                    // Unlike most branches there is no -1 test, so the value from getAdapterPosition() is stored
                    // and saved as it is.
                    ctrl.jumpIntervalPosition = t1.getAdapterPosition();
                    SharedPreferences.Editor ed = ctrl.prefs.edit();
                    // Saved under Jump_Interval_Position in the controller's own prefs, not in a
                    // separately named preferences file.
                    ed.putInt("Jump_Interval_Position", ctrl.jumpIntervalPosition);
                    ed.apply();

                    // Refreshes the jump adapter across the full length of jumpValues by calling
                    // notifyItemRangeChanged(0, length); it is skipped when either is null.
                    if (ctrl.jumpAdapter != null && t1.owner.jumpValues != null)
                        ctrl.jumpAdapter.notifyItemRangeChanged(0, t1.owner.jumpValues.length);
                } catch (Exception e) { e.printStackTrace(); return; }

                // This block runs only if the save above succeeded, because that catch returns.
                // Failures in the mirroring below, such as a null callerName or a context of
                // another class, are swallowed without printing.
                try {
                    // callerName is compared as an exact class-name string. A name not in this
                    // chain leaves every activity untouched, and a context whose class differs
                    // from the name throws ClassCastException, which the silent catch absorbs.
                    if (ctrl.callerName.equals("ExoNewMoviesPlayerActivity")) {
                        ExoNewMoviesPlayerActivity con = (ExoNewMoviesPlayerActivity)ctrl.context;
                        if (con != null)
                            con.jumpIntervalPosition = ctrl.jumpIntervalPosition;
                    } else if (ctrl.callerName.equals("ExoM3uMoviesPlayerActivity")) {
                        ExoM3uMoviesPlayerActivity con = (ExoM3uMoviesPlayerActivity)ctrl.context;
                        if (con != null)
                            con.jumpIntervalIndex = ctrl.jumpIntervalPosition;
                    } else if (ctrl.callerName.equals("ExoTvSeriesPlayerActivity")) {
                        ExoTvSeriesPlayerActivity con = (ExoTvSeriesPlayerActivity)ctrl.context;
                        if (con != null)
                            con.jumpIntervalPosition = ctrl.jumpIntervalPosition;
                    } else if (ctrl.callerName.equals("ExoVivaMoviesPlayerActivity")) {
                        ExoVivaMoviesPlayerActivity con = (ExoVivaMoviesPlayerActivity)ctrl.context;
                        if (con != null)
                            con.jumpIntervalPosition = ctrl.jumpIntervalPosition;
                    } else if (ctrl.callerName.equals("CatchupNewPlayerActivity")) {
                        CatchupNewPlayerActivity con = (CatchupNewPlayerActivity)ctrl.context;
                        if (con != null)
                            con.playbackIndex = ctrl.jumpIntervalPosition;
                    }
                } catch (Exception e) { }
                // After the break, each player activity keeps its own copy of the index, so the
                // next options dialog it opens can start from it.
                break;
            }

            // Kinds 17 to 23 each delegate to a private method that casts target itself.
            case 17: applyPlaybackSpeed();  break;
            case 18: applyResizeMode();     break;
            case 19: applySubtitleStyle();  break;
            case 20: applySubtitleFontSize();    break;
            case 21: showSubtitleColorOptions(); break;
            case 22: selectSubtitleTrack(); break;
            case 23: handleLiveMenuAction(); break;

            // Start-over choice in the M3u movie player's dialog. It drops movieName from resumeStore,
            // then follows the same player and controls steps as kind 13.
            case 24: {
                ActivityHolder vh = (ActivityHolder)target;
                Dialog              d =        (Dialog)extra;
                // As in kind 13, any exception stops the remaining steps and leaves the dialog
                // open.
                try {
                    ((ExoM3uMoviesPlayerActivity)vh.activity).resumeStore.remove(((ExoM3uMoviesPlayerActivity)vh.activity).movieName);
                    ((ExoM3uMoviesPlayerActivity)vh.activity).player.setPlayWhenReady(true);
                    ((ExoM3uMoviesPlayerActivity)vh.activity).controlsLayout.setVisibility(View.GONE);
                    ((ExoM3uMoviesPlayerActivity)vh.activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    ((ExoM3uMoviesPlayerActivity)vh.activity).showControls();
                    // The isShowing check avoids dismissing a dialog that is already closed.
                    if (d.isShowing()) d.dismiss();
                } catch (Exception e) { e.printStackTrace(); }
                break;
            }

            // Kinds 25 to 28 are the resume dialogs of the other player activities. Each uses
            // target as an ActivityHolder and extra as the Dialog.
            case 25: resumeMoviePlayback();  break;
            case 26: resumeNewMoviesPlayback(); break;
            case 27: resumeTvSeriesPlayback();  break;
            case 28: resumeVivaPlayback();   break;

            // Any unlisted kind assumes extra is a Dialog. A null extra throws
            // NullPointerException out of onClick, since there is no try block.
            default: ((Dialog)extra).dismiss(); break;
        }
    }

    /**
     * Applies an audio track choice. It marks the chosen option, passes the track to the
     * controller, saves its label in AudioTrackPref, refreshes the list and copies selectedAudio
     * to the caller activity.
     */
    private void selectAudioTrack()
    {
        TitleViewHolderAudio vh = (TitleViewHolderAudio)target;
        try {
            // The action runs only if trackItems is non-empty and this value is not -1.
            int pos = vh.getAdapterPosition();
            if (vh.owner.controller.trackItems != null &&
                !vh.owner.controller.trackItems.isEmpty() && pos != -1)
            {
                // selectedAudio is set before the track lookup, so it keeps the new value even if
                // the steps below throw.
                vh.owner.controller.selectedAudio = pos;
                String posterUrl = AppConfig.placeholderPosterUrl;
                // pos indexes trackItems directly. A value past its end throws
                // IndexOutOfBoundsException into the outer catch.
                TrackOption t = (TrackOption)vh.owner.controller.trackItems.get(pos);
                TrackGroupArray                gs = t.groups;
                int tract  = t.groupIndex;
                try {
                    // A null group list short-circuits to null, which is treated the same as a
                    // missing group.
                    TrackGroup g = gs == null ? null : gs.get(tract);
                    // Without a group the controller receives -1, null and -1 for the track,
                    // groups and renderer.
                    if (g == null)
                    {
                        OptionsFocusController.selectTrack(vh.owner.controller, -1, null, -1);
                    } else {
                        // With a group, the option's own groupIndex, trackGroups and rendererIndex
                        // are passed through unchanged.
                        OptionsFocusController.selectTrack(vh.owner.controller, tract, t.groups, t.rendererIndex);
                        String trackId = g.getFormat(0).id;
                    }

                    // The chosen option gets selectedPosition equal to its own index, and the loop
                    // below sets every other option to -1. For pos 2 in four items that gives -1,
                    // -1, 2, -1.
                    t.selectedIndex = pos;
                    Context context = vh.owner.controller.context;
                    SharedPreferences.Editor ed = context
                            .getSharedPreferences("AudioTrackPref", Context.MODE_PRIVATE)
                            .edit();
                    // The saved label is the controller prefs value stored under prefKey, falling
                    // back to prefKey itself when that entry is missing.
                    ed.putString("selectedTrackLanguage", vh.owner.controller.prefs.getString(t.label, t.label));
                    ed.apply();
                    // Only one option keeps a non-negative selectedIndex after this loop.
                    for (int x = 0; x < vh.owner.controller.trackItems.size(); x++)
                    {
                        TrackOption op2 = (TrackOption)vh.owner.controller.trackItems.get(x);
                        if (x != pos) op2.selectedIndex = -1;
                    }
                    // Redraws the whole audio list through notifyItemRangeChanged(0, size) so the new marking shows.
                    if (vh.owner.controller.audioAdapter != null && vh.owner.controller.trackItems != null && !vh.owner.controller.trackItems.isEmpty())
                        vh.owner.controller.audioAdapter.notifyItemRangeChanged(0, vh.owner.controller.trackItems.size());
                } catch (Exception e) { e.printStackTrace(); return; }
                // Reached only when the block above completed, since its catch returns. It copies
                // selectedAudio into the activity named by callerName, and swallows failures
                // silently.
                try {
                    if (vh.owner.controller.callerName.equals("ExoNewMoviesPlayerActivity")) {
                        ExoNewMoviesPlayerActivity con = (ExoNewMoviesPlayerActivity)vh.owner.controller.context;
                        if (con != null) con.audioTrackIndex = vh.owner.controller.selectedAudio;
                    } else if (vh.owner.controller.callerName.equals("ExoM3uMoviesPlayerActivity")) {
                        ExoM3uMoviesPlayerActivity con = (ExoM3uMoviesPlayerActivity)vh.owner.controller.context;
                        if (con != null) con.audioTrackIndex = vh.owner.controller.selectedAudio;
                    } else if (vh.owner.controller.callerName.equals("ExoTvSeriesPlayerActivity")) {
                        ExoTvSeriesPlayerActivity con = (ExoTvSeriesPlayerActivity)vh.owner.controller.context;
                        if (con != null) con.audioTrackIndex = vh.owner.controller.selectedAudio;
                    } else if (vh.owner.controller.callerName.equals("ExoVivaMoviesPlayerActivity")) {
                        ExoVivaMoviesPlayerActivity con = (ExoVivaMoviesPlayerActivity)vh.owner.controller.context;
                        if (con != null) con.selectedAudio = vh.owner.controller.selectedAudio;
                    } else if (vh.owner.controller.callerName.equals("CatchupNewPlayerActivity")) {
                        CatchupNewPlayerActivity con = (CatchupNewPlayerActivity)vh.owner.controller.context;
                        if (con != null) con.audioIndex = vh.owner.controller.selectedAudio;
                    }
                } catch (Exception e) { }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Applies a playback speed from the speed list. It sets the player, refreshes the list and
     * copies speedIndex to the caller activity.
     */
    private void applyPlaybackSpeed()
    {
        SpeedViewHolder vh = (SpeedViewHolder)target;
        OptionsFocusController controller =
                vh.listener.controller;
        try {
            // speedIndex is assigned before the label is read. If the lookup or parse fails, the
            // controller keeps this index, the player is unchanged and the method returns before
            // mirroring.
            controller.speedIndex = vh.getAdapterPosition();
            ExoPlayer p = controller.player;
            // The label text is parsed as the speed: the label "1.5" becomes 1.5f. A value of -1
            // or past the end of speedLabels throws ArrayIndexOutOfBoundsException, and text that
            // is not a number throws NumberFormatException.
            float    sp = Float.parseFloat(
                vh.listener.speedLabels
                [controller.speedIndex]);
            // New PlaybackParameters are built from the parsed speed and the pitch of the player's current
            // parameters, and passed to setPlaybackParameters.
            PlaybackParameters params = p.getPlaybackParameters();
            p.setPlaybackParameters(
                new PlaybackParameters(sp, params.pitch));
            // Refreshes every speed row with notifyItemRangeChanged(0, length) when the adapter and labels exist.
            if (controller.speedAdapter != null &&
                vh.listener.speedLabels != null)
                controller.speedAdapter.notifyItemRangeChanged(
                    0,
                    vh.listener.speedLabels.length);
        } catch (Exception e) { e.printStackTrace(); return; }
        // The index goes back to the field each activity passed in as its speed index. Errors here
        // are swallowed without printing.
        try {
            if (controller.callerName.equals("ExoNewMoviesPlayerActivity"))
            {
                ExoNewMoviesPlayerActivity con =
                      (ExoNewMoviesPlayerActivity)controller.context;
                if (con != null)
                    con.listPageSize = controller.speedIndex;
            } else if (controller.callerName.equals("ExoM3uMoviesPlayerActivity")) {
                ExoM3uMoviesPlayerActivity con =
                      (ExoM3uMoviesPlayerActivity)controller.context;
                if (con != null)
                    con.maxSeekLevel = controller.speedIndex;
            } else if (controller.callerName.equals("ExoTvSeriesPlayerActivity")) {
                ExoTvSeriesPlayerActivity con =
                        (ExoTvSeriesPlayerActivity)controller.context;
                if (con != null)
                    con.hideDelaySeconds = controller.speedIndex;
            } else if (controller.callerName.equals("ExoVivaMoviesPlayerActivity")) {
                ExoVivaMoviesPlayerActivity con =
                        (ExoVivaMoviesPlayerActivity)controller.context;
                if (con != null)
                    con.speedIndex = controller.speedIndex;
            } else if (controller.callerName.equals("CatchupNewPlayerActivity")) {
                CatchupNewPlayerActivity con =
                        (CatchupNewPlayerActivity)controller.context;
                if (con != null)
                    con.seekStepSeconds = controller.speedIndex;
            }
        } catch (Exception e) { }
    }

    /**
     * Applies a resize mode. It rebuilds the option list, sets the player view mode, saves a label
     * in ScreenSizesPref, refreshes the list and copies the index to the caller activity.
     */
    private void applyResizeMode()
    {
        TrackViewHolder3 vh = (TrackViewHolder3)target;
        try {
            int pos = vh.getAdapterPosition();
            // -1 exits before any state changes.
            if (pos == -1) return;

            // The index is stored first, so it stays set even if a later step in this try throws.
            vh.listener.controller.screenSizeIndex = pos;
            // rebuild the resize options so only the chosen one is marked
            try {
                // The clear and rebuild are guarded separately. If they throw, the method goes on
                // to mark an entry in whatever the list then holds.
                vh.listener.controller.screenSizeItems.clear();
                for (int i = 0; i < vh.listener.controller.screenSizeModes.size(); i++)
                    vh.listener.controller.screenSizeItems.add(new AspectRatioItem(
                            ((Integer)vh.listener.controller.screenSizeModes.get(i)).intValue()));
            } catch (Exception e) { e.printStackTrace(); }
            ((AspectRatioItem)vh.listener.controller.screenSizeItems.get(pos)).index = pos;
            // Positions 0 to 4 map to FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL and ZOOM with matching
            // labels. A higher position sets no mode, and aspect keeps its initial value when
            // saved.
            String aspect = "";
            // For example, pos 3 sets RESIZE_MODE_FILL and stores "Fill The Screen" under
            // selectedScreenSize.
            if (pos == 0)
            {
                vh.listener.controller.playerView
                        .setResizeMode(AspectRatioFrameLayout
                                .RESIZE_MODE_FIT);
                aspect = "Fit To Screen";
            } else if (pos == 1) {
                vh.listener.controller.playerView
                        .setResizeMode(AspectRatioFrameLayout
                                .RESIZE_MODE_FIXED_WIDTH);
                aspect = "Fixed Width";
            } else if (pos == 2) {
                vh.listener.controller.playerView
                        .setResizeMode(AspectRatioFrameLayout
                                .RESIZE_MODE_FIXED_HEIGHT);
                aspect = "Fixed Height";
            } else if (pos == 3) {
                vh.listener.controller.playerView
                        .setResizeMode(AspectRatioFrameLayout
                                .RESIZE_MODE_FILL);
                aspect = "Fill The Screen";
            } else if (pos == 4) {
                vh.listener.controller.playerView
                        .setResizeMode(AspectRatioFrameLayout
                                .RESIZE_MODE_ZOOM);
                aspect = "Zoom The Screen";
            }
            // The saved label is human-readable text, not an index. Code that reads
            // selectedScreenSize must match these exact strings.
            SharedPreferences.Editor ed = vh.listener.controller.context
                                    .getSharedPreferences("ScreenSizesPref",
                                                          Context.MODE_PRIVATE)
                                    .edit();
            ed.putString("selectedScreenSize", aspect);
            ed.apply();
            // Refreshes all resize rows so the newly marked option redraws.
            if (vh.listener.controller.screenSizeAdapter != null &&
                vh.listener.controller.screenSizeItems != null &&
               !vh.listener.controller.screenSizeItems.isEmpty())
                vh.listener.controller.screenSizeAdapter
                    .notifyItemRangeChanged(
                        0,
                        vh.listener.controller.screenSizeItems.size());
        } catch (Exception e) { e.printStackTrace(); return; }
        // As in the other setting methods, it copies screenSizeIndex into the activity named by
        // callerName and ignores failures silently.
        try {
            if (vh.listener.controller.callerName.equals(
                                                 "ExoNewMoviesPlayerActivity"))
            {
                ExoNewMoviesPlayerActivity con =
                        (ExoNewMoviesPlayerActivity)
                                vh.listener.controller.context;
                if (con != null)
                    con.screenSizeIndex =
                            vh.listener.controller.screenSizeIndex;
            } else if (vh.listener.controller.callerName.equals(
                                                   "ExoM3uMoviesPlayerActivity"))
            {
                ExoM3uMoviesPlayerActivity con =
                        (ExoM3uMoviesPlayerActivity)
                                vh.listener.controller.context;
                if (con != null)
                    con.screenSizeIndex =
                            vh.listener.controller.screenSizeIndex;
            } else if (vh.listener.controller.callerName.equals("ExoTvSeriesPlayerActivity"))
            {
                ExoTvSeriesPlayerActivity con =
                        (ExoTvSeriesPlayerActivity)
                                vh.listener.controller.context;
                if (con != null)
                    con.screenSizeIndex =
                            vh.listener.controller.screenSizeIndex;
            } else if (vh.listener.controller.callerName.equals("ExoVivaMoviesPlayerActivity"))
            {
                ExoVivaMoviesPlayerActivity con =
                        (ExoVivaMoviesPlayerActivity)
                                vh.listener.controller.context;
                if (con != null)
                    con.screenSizeIndex =
                            vh.listener.controller.screenSizeIndex;
            } else if (vh.listener.controller.callerName.equals("CatchupNewPlayerActivity"))
            {
                CatchupNewPlayerActivity con =
                        (CatchupNewPlayerActivity)
                                vh.listener.controller.context;
                if (con != null)
                    con.trackSelectionIndex =
                            vh.listener.controller.screenSizeIndex;
            }
        } catch (Exception e) { }
    }

    /**
     * Applies a subtitle edge type and re-renders the subtitle view with the four colours stored
     * in SubtitleColors.
     */
    private void applySubtitleStyle()
    {
        TrackViewHolder4 vh = (TrackViewHolder4)target;
        try {
            // No -1 test: a value of -1 makes items.get throw, which is printed, and nothing is
            // applied.
            int             pos  = vh.getAdapterPosition();
            // The list holds the edge type values 0 to 4 that showSubtitleColorOptions builds, and
            // each is unboxed here.
            int             edge = (Integer)vh.adapter.items.get(pos);

            SharedPreferences pref = vh.adapter.controller.context
                    .getSharedPreferences("SubtitleColors",
                                Context.MODE_PRIVATE);

            // The defaults apply only while no colour has been stored. A stored string that
            // Color.parseColor rejects throws IllegalArgumentException, and the edge type is then
            // neither applied nor saved.
            String fg = pref.getString("forgroundColor", "#FCE4EC");
            String bg = pref.getString("backgroundColor", "#00000000");
            String ws = pref.getString("windowColor",     "#00000000");
            String es = pref.getString("edgeColor",       "#FCE4EC");

            // The style takes the foreground, background, window and edge colours with the chosen
            // edge type in between and null as its last argument.
            vh.adapter.controller.subtitleView.setStyle(
                    new CaptionStyleCompat(
                            Color.parseColor(fg),
                            Color.parseColor(bg),
                            Color.parseColor(ws),
                            edge,
                            Color.parseColor(es),
                            null));
            // Invalidating forces a redraw, so the change shows without waiting for the next
            // subtitle.
            vh.adapter.controller.subtitleView.invalidate();

            SharedPreferences.Editor editor = pref.edit();
            // Saved so showSubtitleColorOptions can preselect the same edge row next time.
            editor.putInt("edgeType", edge);
            editor.apply();
            // edgeAdapter is the one created in showSubtitleColorOptions position 4, so this
            // refreshes the grid that was tapped.
            if (vh.adapter.controller.edgeAdapter != null &&
                vh.adapter.items != null &&
               !vh.adapter.items.isEmpty())
                vh.adapter.controller.edgeAdapter
                    .notifyItemRangeChanged(0,
                                            vh.adapter.items.size());
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Applies a subtitle size level from the size grid and saves the level in SubtitleColors under
     * fontSize.
     */
    private void applySubtitleFontSize()
    {
        CaptionFontSizeHolder vh = (CaptionFontSizeHolder)target;

        try {
            int pos  = vh.getAdapterPosition();
            // The value read from the adapter is a level from 0 to 4, not a text size.
            int fs   = (Integer)vh.adapter.items.get(pos);

            SharedPreferences prefs =
                    vh.adapter.controller.context
                            .getSharedPreferences(
                                    "SubtitleColors",
                                    Context.MODE_PRIVATE);

            // Levels map to fractional text sizes: 0 to 0.0533, 1 to 0.06, 2 to 0.07, 3 to 0.08
            // and 4 to 0.09. Level 2, for example, sets 0.07 and stores 2. Other values change and
            // store nothing, but the grid is still refreshed.
            if (fs == 0)
            {
                vh.adapter.controller.subtitleView.setFractionalTextSize(0.0533F);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fontSize", 0);
                editor.apply();
            } else if (fs == 1) {
                vh.adapter.controller.subtitleView.setFractionalTextSize(0.06F);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fontSize", 1);
                editor.apply();
            } else if (fs == 2) {
                vh.adapter.controller.subtitleView.setFractionalTextSize(0.07F);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fontSize", 2);
                editor.apply();
            } else if (fs == 3) {
                vh.adapter.controller.subtitleView.setFractionalTextSize(0.08F);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fontSize", 3);
                editor.apply();
            } else if (fs == 4) {
                vh.adapter.controller.subtitleView.setFractionalTextSize(0.09F);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fontSize", 4);
                editor.apply();
            }

            // fontSizeAdapter comes from showSubtitleColorOptions position 3. It is null if that
            // grid was never built, and then the refresh is skipped.
            if (vh.adapter.controller.fontSizeAdapter != null &&
                vh.adapter.items != null &&
               !vh.adapter.items.isEmpty())
                vh.adapter.controller.fontSizeAdapter
                    .notifyItemRangeChanged(0,
                                            vh.adapter.items.size());
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Applies a subtitle track choice in the same order as selectAudioTrack, and also shows or
     * hides the subtitle view.
     */
    private void selectSubtitleTrack()
    {
        TitleViewHolderAudio vh = (TitleViewHolderAudio)target;
        try {
            // The action runs only when subtitleItems is non-empty and this value is not -1.
            int pos = vh.getAdapterPosition();
            // The empty-list test comes before the pos test, so an empty list skips the action
            // whatever the position.
            if (vh.owner.controller.subtitleItems != null &&
                !vh.owner.controller.subtitleItems.isEmpty() && pos != -1)
            {
                // Set before the lookup, so it keeps the new value even if the track steps below
                // throw.
                vh.owner.controller.selectedSubtitle = pos;
                String posterUrl = AppConfig.placeholderPosterUrl;
                TrackOption t      =
                      (TrackOption)vh.owner.controller.subtitleItems.get(pos);
                TrackGroupArray             gs =
                                t.groups;
                int          rend  =
                                t.rendererIndex;
                int          tract =
                                t.groupIndex;
                // Errors from here to the adapter refresh are printed and end the method before
                // the caller activity is updated.
                try {
                    TrackGroup g =
                                    gs == null ? null :
                                                gs.get(tract);
                    // A missing group list or group sends -1, null and -1 to the controller, as in
                    // selectAudioTrack. The log lines record which branch ran.
                    if (g == null)
                    {
                        OptionsFocusController.selectTrack(vh.owner.controller, -1, null, -1);
                        Log.d("PlayerOptionsDialog", "onItemClick: if called...");
                    } else {
                        Log.d("PlayerOptionsDialog", "onItemClick: else called..." + tract + " " + gs + " " + rend);
                        OptionsFocusController.selectTrack(vh.owner.controller, tract, gs, rend);
                        String trackId = g.getFormat(0).id;
                    }

                    // Same marking as audio: the chosen entry holds its own index and every other
                    // entry is set to -1.
                    t.selectedIndex = pos;
                    Context          context = vh.owner.controller.context;
                    SharedPreferences.Editor ed =
                                   context.getSharedPreferences("SubtitleTrackPref",
                                           Context.MODE_PRIVATE)
                                           .edit();
                    // Saved in SubtitleTrackPref under selectedSubTitleLanguage, using the prefs
                    // value under prefKey or prefKey itself when that entry is missing.
                    ed.putString("selectedSubTitleLanguage", vh.owner.controller.prefs.getString(t.label, t.label));
                    ed.apply();
                    for (int x = 0; x < vh.owner.controller.subtitleItems.size(); x++)
                    {
                        TrackOption op2 = (TrackOption)vh.owner.controller.subtitleItems.get(x);

                        if (x != pos)
                        {
                            op2.selectedIndex = -1;
                        }
                    }
                    // Position 0 hides the subtitle view and any other position shows it, whatever
                    // track was passed to the controller.
                    if (pos == 0) {
                        vh.owner.controller.subtitleView.setVisibility(View.GONE);
                    } else {
                        vh.owner.controller.subtitleView.setVisibility(View.VISIBLE);
                    }
                    if (vh.owner.controller.subtitleAdapter != null &&
                       vh.owner.controller.subtitleItems != null &&
                       !vh.owner.controller.subtitleItems.isEmpty())
                        vh.owner.controller.subtitleAdapter.notifyItemRangeChanged(0, vh.owner.controller.subtitleItems.size());
                } catch (Exception e) { e.printStackTrace(); return; }
                // Copies selectedSubtitle into the activity named by callerName and swallows
                // failures silently.
                try {
                    if (vh.owner.controller.callerName.equals("ExoNewMoviesPlayerActivity")) {
                        ExoNewMoviesPlayerActivity con = (ExoNewMoviesPlayerActivity)vh.owner.controller.context;
                        if (con != null) con.subtitleTrackIndex = vh.owner.controller.selectedSubtitle;
                    } else if (vh.owner.controller.callerName.equals("ExoM3uMoviesPlayerActivity")) {
                        ExoM3uMoviesPlayerActivity con = (ExoM3uMoviesPlayerActivity)vh.owner.controller.context;
                        if (con != null) con.subtitleTrackIndex = vh.owner.controller.selectedSubtitle;
                    } else if (vh.owner.controller.callerName.equals("ExoTvSeriesPlayerActivity")) {
                        ExoTvSeriesPlayerActivity con = (ExoTvSeriesPlayerActivity)vh.owner.controller.context;
                        if (con != null) con.subtitleTrackIndex = vh.owner.controller.selectedSubtitle;
                    } else if (vh.owner.controller.callerName.equals("ExoVivaMoviesPlayerActivity")) {
                        ExoVivaMoviesPlayerActivity con = (ExoVivaMoviesPlayerActivity)vh.owner.controller.context;
                        if (con != null) con.selectedSubtitle = vh.owner.controller.selectedSubtitle;
                    } else if (vh.owner.controller.callerName.equals("CatchupNewPlayerActivity")) {
                        CatchupNewPlayerActivity con = (CatchupNewPlayerActivity)vh.owner.controller.context;
                        if (con != null) con.playbackIndex = vh.owner.controller.selectedSubtitle;
                    }
                } catch (Exception e) { }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Switches the subtitle options panel to the editor for the chosen row: four colour lists, the
     * size grid, the edge type grid, or a reset.
     */
    private void showSubtitleColorOptions()
    {
        TitleViewHolder vh = (TitleViewHolder)target;

        try {
            int pos = vh.getAdapterPosition();

            // -1 exits before any layout changes. Values above 6 fall through all branches and
            // change nothing.
            if (pos == -1) return;

            // Positions 0, 1, 2 and 5 show the colour list for foreground, background, window and
            // edge colour. Their ColorOptionListener is built with index 0, 1, 2 and 3 in that
            // order.
            if (pos == 0)
            {
                vh.adapter.controller.sizeOptionsLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.spareLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.colorOptionsLayout
                        .setVisibility(View.VISIBLE);
                vh.adapter.controller.hiddenLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.optionGrid
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow1
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow2
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow3
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow4
                        .setVisibility(View.GONE);
                vh.adapter.controller.colorList
                        .setVisibility(View.VISIBLE);
                // The old adapter is removed before the new one is attached, so rows from the
                // previous colour mode do not stay bound.
                vh.adapter.controller.colorList.setAdapter(null);
                // The third argument tells ColorAdapter2 which colour role this list edits; the
                // other colour branches pass their own tag.
                ColorAdapter2 colorAdapter = new ColorAdapter2(
                            vh.adapter.controller.context,
                            vh.adapter.controller.colorNames, "isForeGroundColor");
                vh.adapter.controller.colorList
                        .setAdapter(colorAdapter);
                // Selection starts at row 0. setColorSelection then gets the stored colour, and if
                // reading it throws, the catch keeps row 0.
                vh.adapter.controller.colorList.setSelection(0);
                vh.adapter.controller.colorList.requestFocus();
                // Reads the same SubtitleColors key and default that applySubtitleStyle uses, so
                // the list starts on the colour now in use.
                try {
                    SharedPreferences prefs =
                            vh.adapter.controller.context
                                    .getSharedPreferences(
                                            "SubtitleColors",
                                            Context.MODE_PRIVATE);
                    String fg = prefs.getString("forgroundColor", "#FCE4EC");
                    OptionsFocusController.setColorSelection(vh.adapter.controller, fg, vh.adapter.controller.colorList);
                } catch (Exception e) { e.printStackTrace(); }
                // Each tap on a colour row then goes to a ColorOptionListener that holds this
                // listener, the adapter and the colour index.
                vh.adapter.controller.colorList.setOnItemClickListener(
                        new ColorOptionListener(this, colorAdapter, 0));
            } else if (pos == 1)
            {
                // Background colour: same steps as position 0 with its own tag, key, default and
                // index 1.
                vh.adapter.controller.sizeOptionsLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.spareLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.colorOptionsLayout
                        .setVisibility(View.VISIBLE);
                vh.adapter.controller.hiddenLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.optionGrid
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow1
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow2
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow3
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow4
                        .setVisibility(View.GONE);
                vh.adapter.controller.colorList
                        .setVisibility(View.VISIBLE);
                vh.adapter.controller.colorList.setAdapter(null);
                ColorAdapter2 colorAdapter1 = new ColorAdapter2(
                                 vh.adapter.controller.context,
                                 vh.adapter.controller.colorNames, "isBackGroundColor");
                vh.adapter.controller.colorList
                        .setAdapter(colorAdapter1);
                vh.adapter.controller.colorList.setSelection(0);
                vh.adapter.controller.colorList.requestFocus();
                try {
                    SharedPreferences prefs =
                           vh.adapter.controller.context
                                   .getSharedPreferences(
                                           "SubtitleColors",
                                           Context.MODE_PRIVATE);
                    String bg = prefs.getString("backgroundColor", "#00000000");
                    OptionsFocusController.setColorSelection(vh.adapter.controller, bg, vh.adapter.controller.colorList);
                } catch (Exception e) { e.printStackTrace(); }
                vh.adapter.controller.colorList.setOnItemClickListener(
                        new ColorOptionListener(this, colorAdapter1, 1));
            } else if (pos == 2)
            {
                // Window colour: same steps with index 2 and the windowColor key.
                vh.adapter.controller.sizeOptionsLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.spareLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.colorOptionsLayout
                        .setVisibility(View.VISIBLE);
                vh.adapter.controller.hiddenLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.optionGrid
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow1
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow2
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow3
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow4
                        .setVisibility(View.GONE);
                vh.adapter.controller.colorList
                        .setVisibility(View.VISIBLE);
                vh.adapter.controller.colorList.setAdapter(null);
                ColorAdapter2 colorAdapter2 = new ColorAdapter2(
                            vh.adapter.controller.context,
                            vh.adapter.controller.colorNames, "isWindowColor");
                vh.adapter.controller.colorList
                        .setAdapter(colorAdapter2);
                vh.adapter.controller.colorList.setSelection(0);
                vh.adapter.controller.colorList.requestFocus();
                try {
                    SharedPreferences prefs =
                              vh.adapter.controller.context
                                      .getSharedPreferences(
                                              "SubtitleColors",
                                              Context.MODE_PRIVATE);
                    String ws = prefs.getString("windowColor", "#00000000");
                    OptionsFocusController.setColorSelection(vh.adapter.controller, ws, vh.adapter.controller.colorList);
                } catch (Exception e) { e.printStackTrace(); }
                vh.adapter.controller.colorList.setOnItemClickListener(
                        new ColorOptionListener(this, colorAdapter2, 2));
            } else if (pos == 3)
            {
                // Font size: hides the colour list and shows the option grid filled with levels 0
                // to 4.
                vh.adapter.controller.extraRow1
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow2
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow3
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow4
                        .setVisibility(View.GONE);
                vh.adapter.controller.colorList
                        .setVisibility(View.GONE);
                vh.adapter.controller.sizeOptionsLayout
                        .setVisibility(View.VISIBLE);
                vh.adapter.controller.spareLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.colorOptionsLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.hiddenLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.optionGrid
                        .setVisibility(View.VISIBLE);
                // The five boxed levels become the list items, and applySubtitleFontSize reads
                // them back as the chosen level.
                Vector fontSizeValues = new Vector();
                fontSizeValues.add(Integer.valueOf(0));
                fontSizeValues.add(Integer.valueOf(1));
                fontSizeValues.add(Integer.valueOf(2));
                fontSizeValues.add(Integer.valueOf(3));
                fontSizeValues.add(Integer.valueOf(4));
                vh.adapter.controller.optionGrid.setAdapter(null);
                // Stored on the controller so applySubtitleFontSize can refresh it. Mode 1 marks
                // this as the size grid; the edge grid below uses 0.
                vh.adapter.controller.fontSizeAdapter =
                        new SubtitleStyleAdapter(vh.adapter.controller,
                                                 fontSizeValues, 1);
                vh.adapter.controller.optionGrid.setAdapter(
                        vh.adapter.controller.fontSizeAdapter);
                vh.adapter.controller.optionGrid.requestFocus();
                // The stored level preselects its grid row. A stored value outside 0 to 4 leaves
                // the selection unchanged.
                SharedPreferences prefs =
                        vh.adapter.controller.context
                                .getSharedPreferences(
                                        "SubtitleColors",
                                        Context.MODE_PRIVATE);
                // Defaults to level 0 when nothing has been saved.
                int fs = prefs.getInt("fontSize", 0);
                if (fs == 0)
                    vh.adapter.controller.optionGrid
                            .setSelectedPosition(0);
                else if (fs == 1)
                    vh.adapter.controller.optionGrid
                            .setSelectedPosition(1);
                else if (fs == 2)
                    vh.adapter.controller.optionGrid
                            .setSelectedPosition(2);
                else if (fs == 3)
                    vh.adapter.controller.optionGrid
                            .setSelectedPosition(3);
                else if (fs == 4)
                    vh.adapter.controller.optionGrid
                            .setSelectedPosition(4);
            } else if (pos == 4)
            {
                // Edge type: same layout as the size grid, but filled with edge types 0 to 4, and
                // its adapter goes into edgeAdapter.
                vh.adapter.controller.extraRow1
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow2
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow3
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow4
                        .setVisibility(View.GONE);
                vh.adapter.controller.sizeOptionsLayout
                        .setVisibility(View.VISIBLE);
                vh.adapter.controller.spareLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.colorOptionsLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.hiddenLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.optionGrid
                        .setVisibility(View.VISIBLE);
                vh.adapter.controller.colorList
                        .setVisibility(View.GONE);
                Vector edgeValues = new Vector();
                edgeValues.add(Integer.valueOf(0));
                edgeValues.add(Integer.valueOf(1));
                edgeValues.add(Integer.valueOf(2));
                edgeValues.add(Integer.valueOf(3));
                edgeValues.add(Integer.valueOf(4));
                vh.adapter.controller.optionGrid.setAdapter(null);
                // applySubtitleStyle refreshes this adapter after an edge type is chosen.
                vh.adapter.controller.edgeAdapter =
                         new SubtitleStyleAdapter(vh.adapter.controller,
                                                  edgeValues, 0);
                vh.adapter.controller.optionGrid.setAdapter(
                        vh.adapter.controller.edgeAdapter);
                vh.adapter.controller.optionGrid.requestFocus();
                SharedPreferences prefs =
                          vh.adapter.controller.context
                                  .getSharedPreferences(
                                          "SubtitleColors",
                                          Context.MODE_PRIVATE);
                // The saved edgeType, or 0 by default, picks the starting row. Values outside 0 to
                // 4 leave the selection unchanged.
                int et = prefs.getInt("edgeType", 0);
                if (et == 0)
                    vh.adapter.controller.optionGrid
                            .setSelectedPosition(0);
                else if (et == 1)
                    vh.adapter.controller.optionGrid
                            .setSelectedPosition(1);
                else if (et == 2)
                    vh.adapter.controller.optionGrid
                            .setSelectedPosition(2);
                else if (et == 3)
                    vh.adapter.controller.optionGrid
                            .setSelectedPosition(3);
                else if (et == 4)
                    vh.adapter.controller.optionGrid
                            .setSelectedPosition(4);
            } else if (pos == 5)
            {
                // Edge colour: same steps as position 0 with the edgeColor key and index 3.
                vh.adapter.controller.sizeOptionsLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.spareLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.colorOptionsLayout
                        .setVisibility(View.VISIBLE);
                vh.adapter.controller.hiddenLayout
                        .setVisibility(View.GONE);
                vh.adapter.controller.optionGrid
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow1
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow2
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow3
                        .setVisibility(View.GONE);
                vh.adapter.controller.extraRow4
                        .setVisibility(View.GONE);
                vh.adapter.controller.colorList
                        .setVisibility(View.VISIBLE);
                vh.adapter.controller.colorList.setAdapter(null);
                // The isEdgeColor tag tells the adapter this list edits the edge colour.
                ColorAdapter2 colorAdapter3 =
                     new ColorAdapter2(vh.adapter.controller.context,
                                       vh.adapter.controller.colorNames,
                                              "isEdgeColor");
                vh.adapter.controller.colorList
                        .setAdapter(colorAdapter3);
                vh.adapter.controller.colorList.setSelection(0);
                vh.adapter.controller.colorList.requestFocus();
                try {
                    SharedPreferences prefs =
                           vh.adapter.controller.context
                                   .getSharedPreferences(
                                           "SubtitleColors",
                                           Context.MODE_PRIVATE);
                    String es = prefs.getString("edgeColor", "#FCE4EC");
                    OptionsFocusController.setColorSelection(vh.adapter.controller, es, vh.adapter.controller.colorList);
                } catch (Exception e) { e.printStackTrace(); }
                // Index 3 ties taps in this list to the edge colour.
                vh.adapter.controller.colorList.setOnItemClickListener(
                        new ColorOptionListener(this, colorAdapter3, 3));
            } else if (pos == 6)
            {
                // Position 6 hands the reset to the controller and changes no layout here.
                OptionsFocusController.resetSubtitleStyle(vh.adapter.controller, vh.adapter.controller.context);
            }
        } catch (Exception e) { try { e.printStackTrace(); } catch (Exception e1) { e1.printStackTrace(); } }
    }

    /**
     * Runs the Stalker live TV options menu in XPremiumTvActivity. Its positions mirror kind 14,
     * but there is no search row.
     */
    private void handleLiveMenuAction()
    {
        OptionsViewHolder2 vh = (OptionsViewHolder2)target;
        // callbacks must be a TvResponseHandler. When it is null the tap is ignored.
        if (vh.adapter.host.data != null)
        {
            TvResponseHandler ref = (TvResponseHandler)vh.adapter.host.data;
            // No -1 check. Values outside 0 to 6 return in the final else without closing the
            // dialog.
            int pos = vh.getAdapterPosition();

            XPremiumTvActivity owner = ref.activity;
            try {
                // As in kind 14, favourite toggling skips the shared dismiss, so the menu stays
                // open.
                if (pos == 0) {
                    XPremiumTvActivity.toggleFavourite(owner);
                } else {
                    // Positions 1, 3, 4 and 6 call hideControlsQuietly and then reach the
                    // quickMenuDialog.dismiss at the end. Positions 2 and 5 and unknown values
                    // return first.
                    if (pos == 1) {
                        XPremiumTvActivity.hideOverlays(owner);

                        XPremiumTvActivity.showRecallDialog(owner);
                    } else if (pos == 2) {
                        // Toggles the info overlay and returns, leaving the options dialog open.
                        owner.toggleOverlay();
                        return;
                    } else if (pos == 3) {
                        // The TV guide opens only for a current channel, but the dialog is closed
                        // either way.
                        if (owner.currentChannel != null)
                        {
                            // shouldPlay is set before the guide opens, so the flag is already
                            // true when it starts.
                            owner.playbackAllowed = true;
                            XPremiumTvActivity.hideOverlays(owner);

                            XPremiumTvActivity.openTvGuide(owner, owner.currentChannel);
                        }
                    } else if (pos == 4) {
                        // The multi-screen picker starts with an empty lastPlay, and this activity
                        // finishes.
                        XPremiumTvActivity.hideOverlays(owner);

                        Intent it = new Intent(owner, channels_list_for_multiscreen.class);
                                it.putExtra("lastPlay", "");
                        owner.startActivity(it);
                        // finish runs after startActivity, and the dismiss below then closes the
                        // dialog of this finishing activity.
                        owner.finish();
                        // Passing 0 for both animations turns off the switch animation between the
                        // two screens.
                        owner.overridePendingTransition(0, 0);
                    } else if (pos == 5) {
                        // Timeshift follows the same rules as kind 14: a toast and an open dialog
                        // when it cannot start.
                        String txt;
                        if (owner.currentChannel != null)
                        {
                            // The duration must give a positive result when divided by 24. For
                            // example 48 gives 2 and launches, while 0 gives 0 and shows
                            // not_available.
                            if (owner.currentChannel.archive.equals("1") &&
                                (owner.currentChannel.archiveDuration) / 24 > 0)
                            {
                                // Controls are hidden and the dialog closed before the timeshift
                                // activity starts.
                                XPremiumTvActivity.hideOverlays(owner);
                                owner.quickMenuDialog.dismiss();
                                Intent it = new Intent(owner, LiveTimeshiftStalkerActivity.class);
                                it.putExtra("chid",            owner.currentChannel.id);
                                it.putExtra("chName",          owner.currentChannel.name);
                                it.putExtra("chArchive",       owner.currentChannel.archive);
                                // Unlike the M3u path, the archive duration and id are passed
                                // without parsing.
                                it.putExtra("chArchiveDuration",
                                             owner.currentChannel.archiveDuration);
                                it.putExtra("chDesc",          owner.currentChannel.tag);
                                it.putExtra("chCat",           owner.currentChannel.genreName);
                                it.putExtra("chlogo",          owner.currentChannel.logo);
                                // The channel number is 1-based: channelIndex 4 is sent as "5".
                                it.putExtra("chNum",           String.valueOf(owner.channelPosition + 1));
                                owner.startActivity(it);
                                return;
                            }
                            txt = owner.getResources().getString(R.string.not_available);
                        } else {
                            txt = owner.getResources().getString(R.string.no_data_available);
                        }
                        Toast.makeText(owner, txt, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (pos == 6) {
                        // Player settings: setupPlayer is guarded by its own try, so a failure
                        // there is printed and the dialog still closes.
                        XPremiumTvActivity.hideOverlays(owner);

                        try {
                            // All six fields must be non-null for setupPlayer to run. Otherwise
                            // the menu only closes.
                            if (owner.mainMenu != null && owner.trackSelector != null &&
                                owner.audioTracks != null && owner.subtitleTracks != null)
                            {
                                if (owner.player != null && owner.subtitleView != null)
                                    owner.mainMenu.setupPlayer(owner,
                                                   owner,
                                                   owner.trackSelector, owner.audioTracks,
                                                   owner.subtitleTracks, owner.playerView,
                                                   owner.subtitleView,
                                                   owner.audioTrackIndex,
                                                   owner.subtitleTrackIndex,
                                                   owner.playbackAllowed, owner.tracksPrefs);
                            }
                        } catch (Exception e) { e.printStackTrace(); }
                    } else {
                        // Unknown positions change nothing and leave the dialog open.
                        return;
                    }
                    // Shared close for positions 1, 3, 4 and 6. It is skipped if their action
                    // threw outside an inner try.
                    owner.quickMenuDialog.dismiss();
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * Resume dialog for ExoMoviesPlayerActivity. It drops the history of videoName, calls
     * d(true), hides both control layouts, shows pauseplay, then calls showControls and
     * scheduleControlsHide.
     */
    private void resumeMoviePlayback()
    {
        ActivityHolder vh = (ActivityHolder)target;
        Dialog     d =        (Dialog)extra;
        // The steps run in a fixed order inside one try, so a failure stops the rest and leaves
        // the dialog open.
        try {
            ((ExoMoviesPlayerActivity)vh.activity).historyDb
                    .remove(
                        ((ExoMoviesPlayerActivity)vh.activity)
                                .videoName);
            ((ExoMoviesPlayerActivity)vh.activity).player
                    .setPlayWhenReady(true);
            ((ExoMoviesPlayerActivity)vh.activity).upperLayout
                    .setVisibility(View.GONE);
            ((ExoMoviesPlayerActivity)vh.activity).controlsLayout
                    .setVisibility(View.GONE);
            ((ExoMoviesPlayerActivity)vh.activity).playPauseImage
                    .setImageResource(R.drawable.pauseplay);
            ((ExoMoviesPlayerActivity)vh.activity).showControls();
            ((ExoMoviesPlayerActivity)vh.activity)
                    .scheduleControlsHide();
            // Closing the dialog comes last and only if it is still showing.
            if (d.isShowing()) d.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Resume dialog for ExoNewMoviesPlayerActivity. It drops movieName from resumeStore, then
     * runs the same player and controls steps as kind 24.
     */
    private void resumeNewMoviesPlayback()
    {
        ActivityHolder vh = (ActivityHolder)target;
        Dialog    d =        (Dialog)extra;
        // Any exception stops the remaining steps and leaves the dialog open.
        try {
            ((ExoNewMoviesPlayerActivity)vh.activity).resumeStore.remove(
                    ((ExoNewMoviesPlayerActivity)vh.activity).movieName);
            ((ExoNewMoviesPlayerActivity)vh.activity).player
                    .setPlayWhenReady(true);
            ((ExoNewMoviesPlayerActivity)vh.activity).controlsLayout
                    .setVisibility(View.GONE);
            ((ExoNewMoviesPlayerActivity)vh.activity).playPauseIcon
                    .setBackgroundResource(R.drawable.pause_back);
            ((ExoNewMoviesPlayerActivity)vh.activity).showControls();
            if (d.isShowing()) d.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Resume dialog for ExoTvSeriesPlayerActivity. It drops itemName from its position store and
     * calls showPlayerControls instead of showControls.
     */
    private void resumeTvSeriesPlayback()
    {
        ActivityHolder vh = (ActivityHolder)target;
        Dialog         d  =        (Dialog)extra;
        // As in the other resume branches, the dialog closes only if every step before it
        // succeeds.
        try {
            ((ExoTvSeriesPlayerActivity)vh.activity).playbackPositionDb.remove(
                    ((ExoTvSeriesPlayerActivity)vh.activity).itemName);
            ((ExoTvSeriesPlayerActivity)vh.activity).player
                    .setPlayWhenReady(true);
            ((ExoTvSeriesPlayerActivity)vh.activity).controlsLayout
                    .setVisibility(View.GONE);
            ((ExoTvSeriesPlayerActivity)vh.activity).playPauseIcon
                    .setBackgroundResource(R.drawable.pause_back);
            ((ExoTvSeriesPlayerActivity)vh.activity).showPlayerControls();
            if (d.isShowing()) d.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Resume dialog for ExoVivaMoviesPlayerActivity. It drops spareText through watchHistory
     * before the usual player and controls steps.
     */
    private void resumeVivaPlayback()
    {
        ActivityHolder vh = (ActivityHolder)target;
        Dialog     d =        (Dialog)extra;
        // All casts are to ExoVivaMoviesPlayerActivity; a holder with any other activity throws
        // here, and the dialog stays open.
        try {
            ((ExoVivaMoviesPlayerActivity)vh.activity).watchHistory.remove(
                    ((ExoVivaMoviesPlayerActivity)vh.activity).spareText);
            ((ExoVivaMoviesPlayerActivity)vh.activity).player
                    .setPlayWhenReady(true);
            ((ExoVivaMoviesPlayerActivity)vh.activity).controlsLayout
                    .setVisibility(View.GONE);
            ((ExoVivaMoviesPlayerActivity)vh.activity).playPauseIcon
                    .setBackgroundResource(R.drawable.pause_back);
            ((ExoVivaMoviesPlayerActivity)vh.activity).showControls();
            // Same guarded dismiss as the other resume branches.
            if (d.isShowing()) d.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
