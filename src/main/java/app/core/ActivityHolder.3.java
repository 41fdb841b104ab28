/*
 * Holds one player activity and, through two private routines, handles its first rendered frame,
 * one routine for each of the two movie player activity classes. Each routine first runs a
 * one-time resume step, guarded by a flag on the activity and cleared at the end of that step. It
 * then rebuilds the activity's audio, video and subtitle lists from the track selector's field c.
 * Finally it reapplies the audio and subtitle languages stored in SharedPreferences. All state is
 * read from and written to public fields of the held activity, so those fields must already be set
 * before a routine runs.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import com.syralix.appforcepro.ExoMoviesPlayerActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.R;
import java.util.ArrayList;
import java.util.Objects;
import app.core.hm2;
import app.core.im2;
import app.core.jh0;
import app.core.uc1;
import app.core.ut1;

// Player callbacks bound to a movie player activity.
// Once the first frame is rendered, offers to resume a saved position and restores the saved audio and subtitle tracks.
public final class ActivityHolder implements ut1 {

	/**
	 * Cast to ExoMoviesPlayerActivity or ExoNewMoviesPlayerActivity by the matching routine, so
	 * each routine throws ClassCastException at its cast if the held activity is the other type.
	 */
	public final Activity activity;

	/**
	 * Runs the resume prompt once while isActive is set, then rebuilds the track lists and
	 * reapplies the stored track choices. The lists are replaced on every call, so repeated calls
	 * never accumulate entries.
	 */
	@SuppressLint("InflateParams")
	private void renderMoviesPlayer() {
		Log.e("ExoMoviesPlayerActivity", "player render first time...");
		ExoMoviesPlayerActivity moviesActivity = (ExoMoviesPlayerActivity) activity;
		moviesActivity.pendingCount = 0;
		if (moviesActivity.isActive) {
			moviesActivity.originalName = moviesActivity.videoName;
			// The recent table is queried only when historyDb already lists this name; otherwise
			// resume handling is skipped and only the flag is cleared.
			if (moviesActivity.historyDb.getNames().contains(moviesActivity.originalName)) {
				RecentDatabase recentDb = moviesActivity.historyDb;
				String name = moviesActivity.originalName;
				// Saved position, used when nothing can be read from the database
				String savedTime = "60000";
				try {
					if (recentDb.isOpen()) {
						Cursor cursor = ((SQLiteDatabase) recentDb.database)
								.rawQuery("SELECT TIME FROM recent WHERE NAME=?", new String[]{name});
						// An empty result makes moveToFirst fail and getString throw; the catch
						// then leaves the default in place.
						if (cursor != null) {
							cursor.moveToFirst();
							savedTime = cursor.getString(0);
							cursor.close();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				long time = Long.parseLong(savedTime);
				Log.d("Tavro", "channelTime: " + time + " " + moviesActivity.player.getDuration());
				// The prompt is offered only when the saved position fits inside the media. For
				// example, a saved 60000 against a duration of 5400000 shows the dialog, while a
				// saved 7000000 shows nothing.
				if (time <= moviesActivity.player.getDuration()) {
					moviesActivity.showControls();
					// The player is given false and the icon is switched to the start-play image
					// before the dialog appears, so the choice is made while playback is held.
					moviesActivity.player.d(false);
					moviesActivity.playPauseImage.setImageResource(R.drawable.startplay);
					final Dialog dialog = new Dialog(moviesActivity);
					View view = moviesActivity.getLayoutInflater().inflate(R.layout.new_app_player_dialog, null);

					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(view);
					try {
                        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
						e.printStackTrace();
					}
					final Button resumeBtn = (Button) view.findViewById(R.id.dialog_resume);
					final Button startBtn = (Button) view.findViewById(R.id.dialog_start);
					dialog.setCancelable(true);
					// The resume button receives the saved time together with the dialog and the
					// value 2, and the start button receives 25; these numbers are passed through
					// unchanged.
					resumeBtn.setOnClickListener(new ResumeClickListener(this, time, dialog, 2));
					startBtn.setOnClickListener(new EpisodeClickListener(25, this, dialog));
					try {
						int width;
						int height;
						// The factor of 1 keeps the full display size, so the dialog window fills
						// the screen.
						width = (moviesActivity.getResources().getDisplayMetrics().widthPixels) * (1);
						height = (moviesActivity.getResources().getDisplayMetrics().heightPixels) * (1);
						Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						dialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// Cleared even when no prompt was shown, so later calls go straight to the track
			// rebuild.
			moviesActivity.isActive = false;
		}

		uc1 mappedTrackInfo = moviesActivity.trackSelector.c;

		moviesActivity.subtitleTrackList = new ArrayList<>();
		moviesActivity.audioTrackList = new ArrayList<>();
		moviesActivity.videoTrackList = new ArrayList<>();

		if (mappedTrackInfo != null) {
			// One entry is made per track but stores only groupIndex, not trackIndex. A group
			// holding 3 tracks therefore yields 3 items that all point at the same group.
			for (int rendererIndex = 0;
				 rendererIndex < mappedTrackInfo.a;
				 rendererIndex++) {
				im2 trackGroups = mappedTrackInfo.c[rendererIndex];
				for (int groupIndex = 0;
					 groupIndex < trackGroups.o_3;
					 groupIndex++) {
					hm2 group = trackGroups.a(groupIndex);
					for (int trackIndex = 0;
						 trackIndex < group.o_3;
						 trackIndex++) {
						jh0 format = group.r[trackIndex];
						// 1 = audio, 2 = video, 3 = text
						int trackType = moviesActivity.player.W(rendererIndex);
						if (trackType == 1) {
							moviesActivity.audioTrackList.add(new TrackItem(groupIndex, trackGroups, rendererIndex, format.q));
						} else if (trackType == 2) {
							moviesActivity.videoTrackList.add(new TrackItem(groupIndex, trackGroups, rendererIndex, String.valueOf(format.v)));
						} else if (trackType == 3) {
							// Text tracks whose z value is application/cea-608 are left out of the
							// subtitle list.
							if (!format.z.equals("application/cea-608")) {
								moviesActivity.subtitleTrackList.add(new TrackItem(groupIndex, trackGroups, rendererIndex, format.q));
							}
						}
					}
				}
			}

			try {
				SharedPreferences sharedPrefs = moviesActivity.getApplicationContext().getSharedPreferences(moviesActivity.audioPrefKey, Context.MODE_PRIVATE);
				String audioTrackSelectedLanguage = sharedPrefs.getString("selectedTrackLanguage", "");
				Log.d("ExoMoviesPlayerActivity", "checkAudioTrack: " + audioTrackSelectedLanguage);
				// The default "" means nothing was ever stored; in that case no per-language
				// search is made.
				if (audioTrackSelectedLanguage.isEmpty()) {
					// The size() > 1 test alone decides this branch, so a single audio track is
					// left untouched and the first track is applied only when there are at least
					// two.
					if (moviesActivity.audioTrackList != null && !moviesActivity.audioTrackList.isEmpty() && moviesActivity.audioTrackList.size() > 1) {
						final TrackItem firstTrack = (TrackItem) moviesActivity.audioTrackList.get(0);
						final im2 tracks = firstTrack.groups;
						final int groupIndex = firstTrack.groupIndex;
						final hm2 trackGroup = tracks == null ? null : tracks.a(groupIndex);
						// A null group lookup falls back to the -1, null, -1 arguments of
						// applyTrackOverride.
						if (trackGroup == null) {
							moviesActivity.applyTrackOverride(-1, null, -1);
						} else {
							moviesActivity.applyTrackOverride(groupIndex, firstTrack.groups, firstTrack.rendererIndex);

							jh0 format = trackGroup.r[0];
							String language = format.o_3;
						}
					}
				} else {
					for (int i = 0; i < moviesActivity.audioTrackList.size(); i++) {
						final TrackItem track = (TrackItem) moviesActivity.audioTrackList.get(i);
						String trackLabel = track.label;
						if (trackLabel != null) {
							// prefs maps a track label to a stored name and falls back to the
							// label itself. For example, label "en" with no entry is compared as
							// "en".
							String label = moviesActivity.prefs.getString(trackLabel, trackLabel);
							if (label != null && label.equals(audioTrackSelectedLanguage)) {
								final int index = i;
								final im2 tracks = track.groups;
								final int groupIndex = track.groupIndex;
								final hm2 trackGroup = tracks == null ? null : tracks.a(groupIndex);
								if (trackGroup == null) {
									moviesActivity.applyTrackOverride(-1, null, -1);
								} else {
									moviesActivity.applyTrackOverride(groupIndex, track.groups, track.rendererIndex);
									jh0 format = trackGroup.r[0];
									String language = format.o_3;
								}
								// Only the first matching track is marked (break below). Its
								// selectedIndex becomes its list position, and every other entry
								// is set to -1.
								track.selectedIndex = index;
								for (int j = 0; j < moviesActivity.audioTrackList.size(); j++) {
									TrackItem track1 = (TrackItem) moviesActivity.audioTrackList.get(j);
									if (j != index) {
										track1.selectedIndex = -1;
									}
								}
								break;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The "disable" entry is added only when real subtitle tracks exist. It is inserted at
			// position 0, which shifts every real track up by one.
			if (moviesActivity.subtitleTrackList.size() > 0) {
				moviesActivity.subtitleTrackList.add(0, new TrackItem(-1, null, -1, "disable"));

				try {
					SharedPreferences sharedPrefs = moviesActivity.getApplicationContext().getSharedPreferences(moviesActivity.subtitlePrefKey, Context.MODE_PRIVATE);
					String subtitleSelectedLanguage = sharedPrefs.getString("selectedSubTitleLanguage", "");
					Log.d("ExoMoviesPlayerActivity", "checkSubTitleTrack: " + subtitleSelectedLanguage);
					if (subtitleSelectedLanguage.isEmpty()) {
						// Returning here ends the whole method, since subtitle handling is its
						// last step.
						return;
					}
					for (int i = 0; i < moviesActivity.subtitleTrackList.size(); i++) {
						final TrackItem track = (TrackItem) moviesActivity.subtitleTrackList.get(i);
						String trackLabel = track.label;
						if (trackLabel != null) {
							String label = moviesActivity.prefs.getString(trackLabel, trackLabel);
							// A stored value equal to "disable" matches the entry at index 0. Its
							// null groups then lead to the -1, null, -1 call, and the view is
							// hidden below.
							if (label != null && label.equals(subtitleSelectedLanguage)) {
								final int index = i;
								final int groupIndex = track.groupIndex;
								final im2 tracks = track.groups;
								final hm2 trackGroup = tracks == null ? null : tracks.a(groupIndex);
								if (trackGroup == null) {
									moviesActivity.applyTrackOverride(-1, null, -1);
								} else {
									moviesActivity.applyTrackOverride(groupIndex, tracks, track.rendererIndex);
									jh0 format = trackGroup.r[0];
									String language = format.o_3;
								}
								track.selectedIndex = index;
								String configValue = AppConfig.value;
								for (int j = 0; j < moviesActivity.subtitleTrackList.size(); j++) {
									TrackItem track1 = (TrackItem) moviesActivity.subtitleTrackList.get(j);
									if (j != index) {
										track1.selectedIndex = -1;
									}
								}
								// Index 0 is always the inserted "disable" entry, so the subtitle
								// view is hidden only for that choice.
								if (index == 0) {
									moviesActivity.subtitleView.setVisibility(View.GONE);
								} else {
									moviesActivity.subtitleView.setVisibility(View.VISIBLE);
								}
								break;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same flow as the other routine, adapted to ExoNewMoviesPlayerActivity. The one-time step is
	 * guarded by hasDefaultFlag and offers three outcomes: restart, silent resume or a prompt. It
	 * also records the chosen audio and subtitle positions on the activity.
	 */
	@SuppressLint("InflateParams")
	private void renderNewMoviesPlayer() {
		Log.e("ExoNewMoviesPlayerAct", "player render first time...");
		ExoNewMoviesPlayerActivity newMoviesActivity = (ExoNewMoviesPlayerActivity) activity;
		// Removes idleRunnable from mainHandler before anything else, so it does not fire after
		// the first frame.
		newMoviesActivity.mainHandler.removeCallbacks(newMoviesActivity.idleRunnable);
		if (newMoviesActivity.hasDefaultFlag) {
			newMoviesActivity.resetPlaybackSpeed();
			try {
				newMoviesActivity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
				// The time bar is given the player's duration here, once the first frame exists.
				newMoviesActivity.timeBar.setDuration(newMoviesActivity.player.getDuration());
			} catch (Exception e) {
				e.printStackTrace();
			}
			newMoviesActivity.channelLabel = newMoviesActivity.movieName;
			if (newMoviesActivity.resumeStore.getKeys().contains(newMoviesActivity.channelLabel)) {
				// The stored value is parsed as a long in milliseconds-compatible form, matching
				// the duration compared against just below.
				final long time = Long.parseLong(newMoviesActivity.resumeStore.get(newMoviesActivity.channelLabel));
				// A saved time beyond the duration skips every branch, leaving the icon and
				// controls as they were.
				if (time <= newMoviesActivity.player.getDuration()) {
					// Restart wins over resume. The saved entry is removed so the next start finds
					// no position, and playback continues from the current point.
					if (newMoviesActivity.startFromBeginning) {
						try {
							newMoviesActivity.resumeStore.remove(newMoviesActivity.channelLabel);
							newMoviesActivity.player.d(true);
							newMoviesActivity.controlsLayout.setVisibility(View.GONE);
							newMoviesActivity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
							newMoviesActivity.showControls();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						if (newMoviesActivity.resumeMovie) {
							try {
								newMoviesActivity.resetPlaybackSpeed();
								newMoviesActivity.player.d(true);
								newMoviesActivity.controlsLayout.setVisibility(View.GONE);
								newMoviesActivity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
								newMoviesActivity.showControls();
								// Resumes without asking by passing 5 and the saved time to O,
								// after the same control setup as a restart.
								newMoviesActivity.player.O(5, time);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							newMoviesActivity.player.d(false);
							// isPause mirrors the held state so the activity's play/pause handling
							// starts from paused while the dialog is open.
							newMoviesActivity.isPause = true;
							newMoviesActivity.playPauseIcon.setBackgroundResource(R.drawable.play_back);
							final Dialog dialog = new Dialog(newMoviesActivity);
							View view;
							// AppConfig.isPlaying selects the alternate dialog layout; both
							// layouts must provide dialog_resume and dialog_start, or the listener
							// calls throw.
							if (AppConfig.isPlaying) {
								view = newMoviesActivity.getLayoutInflater().inflate(R.layout.new_app_player_dialog_tv_1, null);
							} else {
								view = newMoviesActivity.getLayoutInflater().inflate(R.layout.new_app_player_dialog, null);
							}
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(view);
							try {
								Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
							} catch (Exception e) {
								e.printStackTrace();
							}
							final Button resumeBtn = (Button) view.findViewById(R.id.dialog_resume);
							final Button startBtn = (Button) view.findViewById(R.id.dialog_start);
							dialog.setCancelable(true);
							// The tags 3 and 26 are passed to the listeners, matching the 2 and 25
							// used by the other routine.
							resumeBtn.setOnClickListener(new ResumeClickListener(this, time, dialog, 3));
							startBtn.setOnClickListener(new EpisodeClickListener(26, this, dialog));
							try {
								int width;
								int height;
								width = (newMoviesActivity.getResources().getDisplayMetrics().widthPixels) * (1);
								height = (newMoviesActivity.getResources().getDisplayMetrics().heightPixels) * (1);
								Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								dialog.show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			} else {
				// No stored position: the pause icon is shown and controls appear straight away.
				newMoviesActivity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
				newMoviesActivity.showControls();
			}
			// Cleared after any branch, including the skipped one, so this block runs once.
			newMoviesActivity.hasDefaultFlag = false;
		}
		uc1 mappedTrackInfo = newMoviesActivity.trackSelector.c;
		// tempItems holds subtitles, cachedItems audio and selectedItems video, as the branches
		// below show.
		newMoviesActivity.tempItems = new ArrayList<>();
		newMoviesActivity.cachedItems = new ArrayList<>();
		newMoviesActivity.selectedItems = new ArrayList<>();

		if (mappedTrackInfo != null) {
			for (int rendererIndex = 0;
				 rendererIndex < mappedTrackInfo.a;
				 rendererIndex++) {
				im2 trackGroups = mappedTrackInfo.c[rendererIndex];
				for (int groupIndex = 0;
					 groupIndex < trackGroups.o_3;
					 groupIndex++) {
					hm2 group = trackGroups.a(groupIndex);
					for (int trackIndex = 0;
						 trackIndex < group.o_3;
						 trackIndex++) {
						jh0 format = group.r[trackIndex];
						// 1 = audio, 2 = video, 3 = text
						int trackType = newMoviesActivity.player.W(rendererIndex);
						if (trackType == 1) {
							newMoviesActivity.cachedItems.add(new TrackItem(groupIndex, trackGroups, rendererIndex, format.q));
						} else if (trackType == 2) {
							newMoviesActivity.selectedItems.add(new TrackItem(groupIndex, trackGroups, rendererIndex, String.valueOf(format.v)));
						} else if (trackType == 3) {
							if (!format.z.equals("application/cea-608")) {
								newMoviesActivity.tempItems.add(new TrackItem(groupIndex, trackGroups, rendererIndex, format.q));
							}
						}
					}
				}
			}

			try {
				SharedPreferences sharedPrefs = newMoviesActivity.getApplicationContext().getSharedPreferences(newMoviesActivity.audioTrackPrefKey, Context.MODE_PRIVATE);
				String audioTrackSelectedLanguage = sharedPrefs.getString("selectedTrackLanguage", "");
				Log.d("ExoNewMoviesPlayerAct", "checkAudioTrack: " + audioTrackSelectedLanguage);
				if (audioTrackSelectedLanguage.isEmpty()) {
					// As in the other routine, at least two audio tracks are needed before the
					// first one is applied by default.
					if (newMoviesActivity.cachedItems != null && !newMoviesActivity.cachedItems.isEmpty() && newMoviesActivity.cachedItems.size() > 1) {
						final TrackItem firstTrack = (TrackItem) newMoviesActivity.cachedItems.get(0);
						final im2 tracks = firstTrack.groups;
						final int groupIndex = firstTrack.groupIndex;
						final hm2 trackGroup = tracks == null ? null : tracks.a(groupIndex);
						if (trackGroup == null) {
							newMoviesActivity.applyTrackOverride(-1, null, -1);
						} else {
							newMoviesActivity.applyTrackOverride(groupIndex, firstTrack.groups, firstTrack.rendererIndex);
							jh0 format = trackGroup.r[0];
							String language = format.o_3;
						}
					}
				} else {
					for (int i = 0; i < newMoviesActivity.cachedItems.size(); i++) {
						final TrackItem track = (TrackItem) newMoviesActivity.cachedItems.get(i);
						String trackLabel = track.label;
						if (trackLabel != null) {
							// Labels are looked up in appTracksPrefs here, not in prefs, with the
							// label itself as fallback.
							String label = newMoviesActivity.appTracksPrefs.getString(trackLabel, trackLabel);
							if (label != null && label.equals(audioTrackSelectedLanguage)) {
								final int index = i;
								final im2 tracks = track.groups;
								final int groupIndex = track.groupIndex;
								final hm2 trackGroup = tracks == null ? null : tracks.a(groupIndex);
								if (trackGroup == null) {
									newMoviesActivity.applyTrackOverride(-1, null, -1);
								} else {
									newMoviesActivity.applyTrackOverride(groupIndex, track.groups, track.rendererIndex);
									jh0 format = trackGroup.r[0];
									String language = format.o_3;
								}
								track.selectedIndex = index;
								for (int j = 0; j < newMoviesActivity.cachedItems.size(); j++) {
									TrackItem track1 = (TrackItem) newMoviesActivity.cachedItems.get(j);
									if (j != index) {
										track1.selectedIndex = -1;
									}
								}
								// Records the matched position on the activity, which the other
								// routine does not do.
								newMoviesActivity.selectedAudio = index;
								break;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (newMoviesActivity.tempItems.size() > 0) {
				// The capitalised "Disable" label differs from "disable" in the other routine. A
				// stored subtitle choice therefore matches index 0 only when the case agrees.
				newMoviesActivity.tempItems.add(0, new TrackItem(-1, null, -1, "Disable"));
				try {
					SharedPreferences sharedPrefs = newMoviesActivity.getApplicationContext().getSharedPreferences(newMoviesActivity.subtitleTrackPrefKey, Context.MODE_PRIVATE);
					String subtitleSelectedLanguage = sharedPrefs.getString("selectedSubTitleLanguage", "");
					Log.d("ExoNewMoviesPlayerAct", "checkSubTitleTrack: " + subtitleSelectedLanguage);
					if (subtitleSelectedLanguage.isEmpty()) {
						return;
					}
					for (int i = 0; i < newMoviesActivity.tempItems.size(); i++) {
						final TrackItem track = (TrackItem) newMoviesActivity.tempItems.get(i);
						String trackLabel = track.label;
						if (trackLabel != null) {
							String label = newMoviesActivity.appTracksPrefs.getString(trackLabel, trackLabel);
							if (label != null && label.equals(subtitleSelectedLanguage)) {
								final int index = i;
								final int groupIndex = track.groupIndex;
								final im2 tracks = track.groups;
								final hm2 trackGroup = tracks == null ? null : tracks.a(groupIndex);
								if (trackGroup == null) {
									newMoviesActivity.applyTrackOverride(-1, null, -1);
								} else {
									newMoviesActivity.applyTrackOverride(groupIndex, tracks, track.rendererIndex);
									jh0 format = trackGroup.r[0];
									String language = format.o_3;
								}
								track.selectedIndex = index;
								String configValue = AppConfig.value;
								for (int j = 0; j < newMoviesActivity.tempItems.size(); j++) {
									TrackItem track1 = (TrackItem) newMoviesActivity.tempItems.get(j);
									if (j != index) {
										track1.selectedIndex = -1;
									}
								}
								if (index == 0) {
									newMoviesActivity.subtitleView.setVisibility(View.GONE);
								} else {
									newMoviesActivity.subtitleView.setVisibility(View.VISIBLE);
								}
								// Stored after visibility is set; the value 0 marks the disable
								// entry.
								newMoviesActivity.selectedSubtitle = index;
								break;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
