/*
 * Routes item clicks from many different lists to the right screen logic, using one listener class
 * for all of them. The constructor stores an integer selector and an untyped target. onItemClick
 * switches on the selector, casts the target to the screen or task that selector expects, and
 * hands the clicked position (and, for some cases, the row view) to either an inline block or a
 * private helper. The helpers change fields on the target and static fields on other classes such
 * as MoviesActivity, AppConfig and M3uTvSeriesDetailActivity. They then start follow-up work on a
 * new Thread, through execute(), or with a Handler postDelayed. The caller must pair each selector
 * with the matching target type. A mismatch throws ClassCastException, which is printed where the
 * cast sits inside a try and reaches the caller where it does not.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.syralix.appforcepro.ActorDetailActivity;
import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.CatchUpTvActivity;
import com.syralix.appforcepro.EpgListingsActivity;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.MoviesActivity;
import com.syralix.appforcepro.MoviesNewVivaDetailActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;
import com.syralix.appforcepro.TvSeriesDetailActivity;
import com.syralix.appforcepro.TvSeriesOldStalkerDetailActivity;
import androidx.fragment.app.FragmentActivity;

/**
 * Shared item click listener; the selector decides which screen the target belongs to.
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
	/**
	 * Chooses the branch in onItemClick. Values 1–4, 8–17, 19–24, 26 and 27 have handlers, while
	 * 5, 6, 7 and 18 do nothing. Any other value, including 0 and 25, falls to the default branch,
	 * which treats the target as a TvSeriesOldStalkerDetailActivity.
	 */
	public final int selector;
	/**
	 * Object each branch casts to its own expected type, for example a CatchUpTvActivity for
	 * selector 3 or a SeriesLoadTask for selector 24.
	 */
	public final Object target;

	/**
	 * No check is made that the target type fits the selector; a wrong pairing only fails when a
	 * click arrives.
	 */
	public ItemClickDispatcher(final int i, final Object obj) {
		this.selector = i;
		this.target = obj;
	}

	/**
	 * Handles an episode click on a MovieDetailFragment. It records the clicked episode name on
	 * the movie and publishes a 1-based episode number to MoviesActivity.seriesTitle. It then
	 * marks any running MediaLoadTask as cancelled and starts a fresh MediaLoadTask in mode 1 on
	 * its own thread.
	 */
	private void playVod(final int n) {
		final Object target = this.target;
		try {
			// When no movie is loaded the click is ignored.
			if (((MovieDetailFragment) target).movie != null) {
				// Splitting cmd on spaces happens before anything is changed, so a null cmd throws
				// here and leaves the previous selection untouched.
				final String[] split = ((MovieDetailFragment) target).movie.cmd.split(" ");
				((MovieDetailFragment) target).movie.selectedName = (String) ((MovieDetailFragment) target).episodes.get(n);
				// The position is 0-based, so a click on position 2 publishes "3".
				MoviesActivity.seriesTitle = String.valueOf(n + 1);
				// Both branches of the switch set cancelled, so whatever key the previous task
				// has, it is flagged before its replacement is created.
				if (((MovieDetailFragment) target).awaitingItemsTask != null) {
					final MediaLoadTask mediaLoadTask = ((MovieDetailFragment) target).awaitingItemsTask;
					switch (mediaLoadTask.key) {
					case 0:
						mediaLoadTask.cancelled = true;
						break;
					default:
						mediaLoadTask.cancelled = true;
						break;
					}
				}
				final MovieDetailFragment fragment = (MovieDetailFragment) target;
				final MovieDetailFragment fragment2 = (MovieDetailFragment) target;
				final FragmentActivity hostActivity = ((MovieDetailFragment) target).getActivity();
				final String s = split[split.length - 1];
				final EpisodeInfo2 movie = ((MovieDetailFragment) target).movie;
				// The new task is stored on the fragment before it starts, so the next click can
				// find and flag it.
				fragment.awaitingItemsTask = new MediaLoadTask(fragment2, hostActivity, movie, 1);
				final MediaLoadTask mediaLoadTask2 = ((MovieDetailFragment) target).awaitingItemsTask;
				// The load runs off the UI thread; the caller returns at once.
				new Thread(mediaLoadTask2).start();
			}
		} catch (Exception ex) {
			// An out-of-range position or a null field ends up here, and the click then has no
			// further effect.
			ex.printStackTrace();
		}
	}

	/**
	 * Walks a three-level tree of VodItem objects on a MoviesNewVivaDetailActivity, with
	 * selectedVod marking how deep the user is. While selectedVod is null the grid shows the root
	 * vodFiles. A click on a root item with children replaces episodeNames with those children's
	 * names. Season and episode levels work the same way one step down. Leaves are played: items
	 * with a "custom" type or a temporary-link movie go through a MediaUrlResolver on a new
	 * thread, other files go straight to openPlayer, and non-file leaves are fetched with a
	 * VodLoadTask.
	 */
	private void handleVivaItemClick(final View view, final int rootIndex) {
		TextView textView = null;
		try {
			// If the row has no episode_tv view, textView stays null and the label is simply not
			// recorded. A cast failure ends the click here.
			textView = (TextView) view.findViewById(R.id.episode_tv);
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
		Object target = this.target;
		try {
			// The label is added before any branch runs, so it is recorded even when the click
			// ends in playback or fails later.
			if (textView != null) {
				((MoviesNewVivaDetailActivity) target).navigationStack.add(textView.getText().toString());
			}
			if (((MoviesNewVivaDetailActivity) target).selectedVod == null) {
				((MoviesNewVivaDetailActivity) target).rootIndex = rootIndex + 1;
				Log.d("MoviesVivaDramaDetailAc", "onItemClick: selected vod file null " + ((MoviesNewVivaDetailActivity) target).rootIndex);
				((MoviesNewVivaDetailActivity) target).selectedVod = (VodItem) ((MoviesNewVivaDetailActivity) target).vodFiles.get(rootIndex);
				// A root item with children is opened as a folder: the grid is refilled and focus
				// moves back to its first cell.
				if (((MoviesNewVivaDetailActivity) target).selectedVod.children.size() > 0) {
					((MoviesNewVivaDetailActivity) target).episodeNames.clear();
					for (final VodItem vodItem : (java.util.List<VodItem>) ((MoviesNewVivaDetailActivity) target).selectedVod.children) {
						((MoviesNewVivaDetailActivity) target).episodeNames.add(vodItem.name);
					}
					((MoviesNewVivaDetailActivity) target).adapter.notifyDataSetChanged();
					((MoviesNewVivaDetailActivity) target).episodeGrid.invalidate();
					((MoviesNewVivaDetailActivity) target).episodeGrid.setSelection(0);
					// selectedVod stays on the root item, so the next click goes through the
					// isSeason or else branch instead of this one.
					return;
				}
				// A root leaf is about to start new work, so any earlier VodLoadTask is flagged as
				// cancelled first.
				if (((MoviesNewVivaDetailActivity) target).loadTask != null) {
					((MoviesNewVivaDetailActivity) target).loadTask.cancelled = true;
				}
				// sonyTvServer is set only on this direct-file path from the root level.
				if (((MoviesNewVivaDetailActivity) target).selectedVod.isFile) {
					((MoviesNewVivaDetailActivity) target).sonyTvServer = true;
					try {
						// The two indexes are joined as text, not added. For example, rootIndex 2
						// and subIndex 3 give "23". subIndex keeps whatever value the last season
						// click set.
						MoviesActivity.seriesTitle = String.valueOf(((MoviesNewVivaDetailActivity) target).rootIndex) + String.valueOf(((MoviesNewVivaDetailActivity) target).subIndex);
						Log.d("MoviesVivaDramaDetailAc", "onItemClick: is file sony " + MoviesActivity.seriesTitle);
					} catch (Exception ex3) {
						ex3.printStackTrace();
					}
					// Movies flagged useHttpTmpLink need their link resolved before playback;
					// other movies open the player with the stored url.
					if (((MoviesNewVivaDetailActivity) target).selectedMovie.useHttpTmpLink) {
						// With a cmd, the last space-separated token is resolved in mode 0 through
						// dtvTask. Without a cmd, the raw url is resolved in mode 1 through
						// pendingTask and dtvCalled is set.
						if (((MoviesNewVivaDetailActivity) target).selectedVod.cmd != null) {
							final String[] split = ((MoviesNewVivaDetailActivity) target).selectedVod.cmd.split(" ");
							// The previous resolver of the same kind has cancel() called on it
							// before it is replaced, so a fast second click does not leave two
							// resolvers stored.
							if (((MoviesNewVivaDetailActivity) target).dtvTask != null) {
								((MoviesNewVivaDetailActivity) target).dtvTask.cancel();
							}
							((MoviesNewVivaDetailActivity) target).dtvTask = new MediaUrlResolver((MoviesNewVivaDetailActivity) target, (MoviesNewVivaDetailActivity) target, split[split.length - 1], ((MoviesNewVivaDetailActivity) target).selectedMovie, 0);
							new Thread(((MoviesNewVivaDetailActivity) target).dtvTask).start();
						} else {
							((MoviesNewVivaDetailActivity) target).dtvCalled = true;
							Log.d("MoviesVivaDramaDetailAc", "onItemClick: " + ((MoviesNewVivaDetailActivity) target).selectedVod.url);
							if (((MoviesNewVivaDetailActivity) target).pendingTask != null) {
								((MoviesNewVivaDetailActivity) target).pendingTask.cancel();
							}
							((MoviesNewVivaDetailActivity) target).pendingTask = new MediaUrlResolver((MoviesNewVivaDetailActivity) target, (MoviesNewVivaDetailActivity) target, ((MoviesNewVivaDetailActivity) target).selectedVod.url, ((MoviesNewVivaDetailActivity) target).selectedMovie, 1);
							new Thread(((MoviesNewVivaDetailActivity) target).pendingTask).start();
						}
					} else {
						((MoviesNewVivaDetailActivity) target).openPlayer(((MoviesNewVivaDetailActivity) target).selectedMovie.id, ((MoviesNewVivaDetailActivity) target).selectedVod.url, ((MoviesNewVivaDetailActivity) target).selectedMovie.tag, ((MoviesNewVivaDetailActivity) target).selectedMovie.logo, ((MoviesNewVivaDetailActivity) target).selectedMovie.name);
					}
				} else {
					((MoviesNewVivaDetailActivity) target).loadTask = new VodLoadTask((MoviesNewVivaDetailActivity) target, (MoviesNewVivaDetailActivity) target, ((MoviesNewVivaDetailActivity) target).selectedMovie, ((MoviesNewVivaDetailActivity) target).providerConfig, ((MoviesNewVivaDetailActivity) target).selectedVod);
					((MoviesNewVivaDetailActivity) target).loadTask.execute(new String[0]);
				}
			} else if (((MoviesNewVivaDetailActivity) target).selectedVod.isSeason) {
				((MoviesNewVivaDetailActivity) target).subIndex = rootIndex + 1;
				// subIndex is also 1-based. selectedVod then moves from the season list to the
				// clicked season.
				Log.d("MoviesVivaDramaDetailAc", "onItemClick: is season " + ((MoviesNewVivaDetailActivity) target).subIndex);
				((MoviesNewVivaDetailActivity) target).selectedVod = (VodItem) ((MoviesNewVivaDetailActivity) target).selectedVod.children.get(rootIndex);
				// A season with episodes is shown as a list of their names, and selectedVod stays
				// on the season. A season without episodes is fetched with VodLoadTask, after
				// flagging any earlier one.
				if (((MoviesNewVivaDetailActivity) target).selectedVod.children.size() > 0) {
					((MoviesNewVivaDetailActivity) target).episodeNames.clear();
					for (final VodItem vodItem2 : (java.util.List<VodItem>) ((MoviesNewVivaDetailActivity) target).selectedVod.children) {
						((MoviesNewVivaDetailActivity) target).episodeNames.add(vodItem2.name);
					}
					((MoviesNewVivaDetailActivity) target).adapter.notifyDataSetChanged();
					((MoviesNewVivaDetailActivity) target).episodeGrid.invalidate();
				} else {
					if (((MoviesNewVivaDetailActivity) target).loadTask != null) {
						((MoviesNewVivaDetailActivity) target).loadTask.cancelled = true;
					}
					((MoviesNewVivaDetailActivity) target).loadTask = new VodLoadTask((MoviesNewVivaDetailActivity) target, (MoviesNewVivaDetailActivity) target, ((MoviesNewVivaDetailActivity) target).selectedMovie, ((MoviesNewVivaDetailActivity) target).providerConfig, ((MoviesNewVivaDetailActivity) target).selectedVod);
					((MoviesNewVivaDetailActivity) target).loadTask.execute(new String[0]);
				}
			} else {
				// At episode level, selectedVod is replaced by the clicked child before playback,
				// so after this branch it points at a leaf.
				if (((MoviesNewVivaDetailActivity) target).selectedVod.isEpisode) {
					((MoviesNewVivaDetailActivity) target).selectedVod = (VodItem) ((MoviesNewVivaDetailActivity) target).selectedVod.children.get(rootIndex);
					try {
						MoviesActivity.seriesTitle = String.valueOf(((MoviesNewVivaDetailActivity) target).rootIndex) + String.valueOf(((MoviesNewVivaDetailActivity) target).subIndex);
						Log.d("MoviesVivaDramaDetailAc", "onItemClick: is episode " + MoviesActivity.seriesTitle);
					} catch (Exception ex4) {
						ex4.printStackTrace();
					}
					// For "custom" items the playable link comes from resolving the last token of
					// cmd. A null type or cmd throws and is printed below.
					if (((MoviesNewVivaDetailActivity) target).selectedVod.type.equals("custom")) {
						final String[] split2 = ((MoviesNewVivaDetailActivity) target).selectedVod.cmd.split(" ");
						if (((MoviesNewVivaDetailActivity) target).dtvTask != null) {
							((MoviesNewVivaDetailActivity) target).dtvTask.cancel();
						}
						((MoviesNewVivaDetailActivity) target).dtvTask = new MediaUrlResolver((MoviesNewVivaDetailActivity) target, (MoviesNewVivaDetailActivity) target, split2[split2.length - 1], ((MoviesNewVivaDetailActivity) target).selectedMovie, 0);
						new Thread(((MoviesNewVivaDetailActivity) target).dtvTask).start();
						return;
					}
					((MoviesNewVivaDetailActivity) target).openPlayer(((MoviesNewVivaDetailActivity) target).selectedMovie.id, ((MoviesNewVivaDetailActivity) target).selectedVod.url, ((MoviesNewVivaDetailActivity) target).selectedMovie.tag, ((MoviesNewVivaDetailActivity) target).selectedMovie.logo, ((MoviesNewVivaDetailActivity) target).selectedMovie.name);
					return;
				}
				// An item that is neither an episode holder nor a file ignores the click.
				if (!((MoviesNewVivaDetailActivity) target).selectedVod.isFile) {
					return;
				}
				try {
					MoviesActivity.seriesTitle = String.valueOf(((MoviesNewVivaDetailActivity) target).rootIndex) + String.valueOf(((MoviesNewVivaDetailActivity) target).subIndex);
					Log.d("MoviesVivaDramaDetailAc", "onItemClick: is file " + MoviesActivity.seriesTitle);
				} catch (Exception ex5) {
					ex5.printStackTrace();
				}
				// At file level the clicked position selects a sibling. It is taken from the
				// parent's children when there is a parent, and from the root vodFiles otherwise.
				// The click therefore swaps the selected file instead of descending.
				if (((MoviesNewVivaDetailActivity) target).selectedVod.parent != null) {
					if (((MoviesNewVivaDetailActivity) target).selectedVod.parent.children != null && !((MoviesNewVivaDetailActivity) target).selectedVod.parent.children.isEmpty()) {
						((MoviesNewVivaDetailActivity) target).selectedVod = (VodItem) ((MoviesNewVivaDetailActivity) target).selectedVod.parent.children.get(rootIndex);
						Log.d("MoviesVivaDramaDetailAc", "onItemClick: " + ((MoviesNewVivaDetailActivity) target).selectedVod.name);
					}
				} else {
					Log.d("MoviesVivaDramaDetailAc", "onItemClick: parent is null in file");
					if (((MoviesNewVivaDetailActivity) target).vodFiles != null) {
						Log.d("MoviesVivaDramaDetailAc", "onItemClick: viva vod files not null");
						((MoviesNewVivaDetailActivity) target).selectedVod = (VodItem) ((MoviesNewVivaDetailActivity) target).vodFiles.get(rootIndex);
					}
				}
				// The same choice as at episode level: resolve "custom" items first, and open the
				// player directly for all others.
				if (((MoviesNewVivaDetailActivity) target).selectedVod.type.equals("custom")) {
					final String[] split3 = ((MoviesNewVivaDetailActivity) target).selectedVod.cmd.split(" ");
					if (((MoviesNewVivaDetailActivity) target).dtvTask != null) {
						((MoviesNewVivaDetailActivity) target).dtvTask.cancel();
					}
					((MoviesNewVivaDetailActivity) target).dtvTask = new MediaUrlResolver((MoviesNewVivaDetailActivity) target, (MoviesNewVivaDetailActivity) target, split3[split3.length - 1], ((MoviesNewVivaDetailActivity) target).selectedMovie, 0);
					new Thread(((MoviesNewVivaDetailActivity) target).dtvTask).start();
					return;
				}
				((MoviesNewVivaDetailActivity) target).openPlayer(((MoviesNewVivaDetailActivity) target).selectedMovie.id, ((MoviesNewVivaDetailActivity) target).selectedVod.url, ((MoviesNewVivaDetailActivity) target).selectedMovie.tag, ((MoviesNewVivaDetailActivity) target).selectedMovie.logo, ((MoviesNewVivaDetailActivity) target).selectedMovie.name);
			}
		} catch (Exception ex2) {
			// Fields set before the failure, such as rootIndex, subIndex or a navigationStack
			// entry, are kept.
			ex2.printStackTrace();
		}
	}

	/**
	 * Selects a season on a PStalkerTvSeriesSeasonDetailActivity from the shared
	 * ItemRegistry.errors list. It publishes the season's folderName to AppConfig.fileName and its
	 * position to StalkerTvSeriesDetailActivity.selectedSeasonIndex, then refills episodeNames.
	 * The first call only sets hasLoaded. Later calls show infoLayout and, if it was hidden, post
	 * openAction after 100 ms.
	 */
	private void onStalkerSeasonSelected(final int seasonPosition) {
		final Object target = this.target;
		try {
			((PStalkerTvSeriesSeasonDetailActivity) target).currentSeason = (SeasonInfo) ItemRegistry.errors.get(seasonPosition);
			// Static state is updated before the episode list, so another screen reading
			// AppConfig.fileName sees the new season even if a later step throws.
			AppConfig.fileName = ((PStalkerTvSeriesSeasonDetailActivity) target).currentSeason.folderName;
			((PStalkerTvSeriesSeasonDetailActivity) target).episodeNames.clear();
			((PStalkerTvSeriesSeasonDetailActivity) target).episodeNames.addAll(((SeasonInfo) ItemRegistry.errors.get(seasonPosition)).episodes);
			((PStalkerTvSeriesSeasonDetailActivity) target).selectedIndex = seasonPosition;
			StalkerTvSeriesDetailActivity.selectedSeasonIndex = seasonPosition;
			Log.d("PStalkerTvSeriesSeasonD", "C-POS: " + seasonPosition);
			Log.d("PStalkerTvSeriesSeasonD", "C-SFN: " + ((PStalkerTvSeriesSeasonDetailActivity) target).currentSeason.folderName);
			Log.d("PStalkerTvSeriesSeasonD", "C-SS: " + AppConfig.fileName);
			Log.d("PStalkerTvSeriesSeasonD", "C-BL: " + ((PStalkerTvSeriesSeasonDetailActivity) target).episodeNames);
			Log.d("PStalkerTvSeriesSeasonD", "C-SI: " + StalkerTvSeriesDetailActivity.selectedSeasonIndex);
			if (((PStalkerTvSeriesSeasonDetailActivity) target).hasLoaded) {
				// A visibility of 0 is View.VISIBLE. If the overlay is already showing, only
				// lastUpdateTime is refreshed and nothing new is posted.
				if (((PStalkerTvSeriesSeasonDetailActivity) target).infoLayout.getVisibility() == 0) {
					((PStalkerTvSeriesSeasonDetailActivity) target).lastUpdateTime = SystemClock.uptimeMillis();
				} else {
					((PStalkerTvSeriesSeasonDetailActivity) target).autoSelect = false;
					// A Handler built with no looper binds to the current thread's looper, which
					// is the UI thread for an item click callback.
					new Handler().postDelayed(((PStalkerTvSeriesSeasonDetailActivity) target).openAction, 100L);
					((PStalkerTvSeriesSeasonDetailActivity) target).lastUpdateTime = SystemClock.uptimeMillis();
					((PStalkerTvSeriesSeasonDetailActivity) target).infoLayout.setVisibility(View.VISIBLE);
				}
			}
			((PStalkerTvSeriesSeasonDetailActivity) target).hasLoaded = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads castList only when it is non-null; no field of the activity is changed.
	 */
	private void refreshActorList() {
		try {
			final Object target = this.target;
			if (((PM3uActorDetailActivity) target).castList != null) {
				((PM3uActorDetailActivity) target).castList.isEmpty();
			}
		} catch (Exception ex2) {
			ex2.printStackTrace();
		}
	}

	/**
	 * seasonId is looked up in AppCache.seasons. A missing key throws after the episode list was
	 * cleared and the statics were updated, leaving an empty list.
	 */
	private void onPm3uSeasonSelected(final int seasonPosition) {
		final Object target = this.target;
		try {
			// The static position is stored before the season lookup, so it is updated even when
			// the lookup later throws.
			M3uTvSeriesDetailActivity.selectedSeasonPosition = seasonPosition;
			// The season id is the `first` field of the clicked EpisodeInfo. This id becomes the
			// key into AppCache.seasons.
			M3uTvSeriesDetailActivity.seasonId = ((EpisodeInfo) ((PM3uSeriesSeasonDetailActivity) target).seasons.get(seasonPosition)).first;
			((PM3uSeriesSeasonDetailActivity) target).episodes.clear();
			final SeasonData seasonData = (SeasonData) AppCache.seasons.get(M3uTvSeriesDetailActivity.seasonId);
			// The episodes are copied one at a time into the list the adapter shows. A season with
			// no episodes leaves the list empty.
			for (int i = 0; i < seasonData.episodes.size(); ++i) {
				((PM3uSeriesSeasonDetailActivity) target).episodes.add((SeriesEpisode) seasonData.episodes.get(i));
			}
			Log.d("PM3uSeriesSeasonDeta", "onItemSelected POS: " + seasonPosition);
			Log.d("PM3uSeriesSeasonDeta", "onItemSelected SI: " + M3uTvSeriesDetailActivity.selectedSeasonPosition);
			Log.d("PM3uSeriesSeasonDeta", "onItemSelected SN: " + M3uTvSeriesDetailActivity.seasonId);
			if (((PM3uSeriesSeasonDetailActivity) target).isFirstLoad) {
				((PM3uSeriesSeasonDetailActivity) target).isFirstLoad = false;
			}
			// isLoading is set true after this check, so the first selection only fills the list.
			// Later selections show sampleImage and, if it was hidden, post seasonHolder after 100
			// ms.
			if (((PM3uSeriesSeasonDetailActivity) target).isLoading) {
				if (((PM3uSeriesSeasonDetailActivity) target).sampleImage.getVisibility() == 0) {
					((PM3uSeriesSeasonDetailActivity) target).lastActionTime = SystemClock.uptimeMillis();
				} else {
					((PM3uSeriesSeasonDetailActivity) target).pendingFlag = false;
					new Handler().postDelayed(((PM3uSeriesSeasonDetailActivity) target).seasonHolder, 100L);
					((PM3uSeriesSeasonDetailActivity) target).lastActionTime = SystemClock.uptimeMillis();
					((PM3uSeriesSeasonDetailActivity) target).sampleImage.setVisibility(View.VISIBLE);
				}
			}
			((PM3uSeriesSeasonDetailActivity) target).isLoading = true;
			((PM3uSeriesSeasonDetailActivity) target).seasonsAdapter.notifyDataSetChanged();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Records the focused row on a SettingActivity. The first call only sets menuOpen. Each later
	 * call swaps an EmptyFragment tagged "fragmentEmpty" into settings_frame_container and shows
	 * sampleSelectionImage, posting dismissTask after 100 ms when the image was hidden.
	 */
	private void onSettingSelected(final int selectedPosition) {
		final Object target = this.target;
		try {
			((SettingActivity) target).currentFocusIndex = selectedPosition;
			if (((SettingActivity) target).menuOpen) {
				final EmptyFragment placeholderFragment = new EmptyFragment();
				final androidx.fragment.app.FragmentManager fragmentManager = ((SettingActivity) target).getSupportFragmentManager();
				// This call acts as a null check: a null manager throws here, before the
				// transaction, and the exception is printed below.
				fragmentManager.getClass();
				final androidx.fragment.app.FragmentTransaction replaceOperation = fragmentManager.beginTransaction();
				replaceOperation.replace(R.id.settings_frame_container, placeholderFragment, "fragmentEmpty");
				// commit() schedules the replacement on the main thread instead of performing it
				// immediately.
				replaceOperation.commit();
				if (((SettingActivity) target).sampleSelectionImage.getVisibility() == 0) {
					((SettingActivity) target).timestamp = SystemClock.uptimeMillis();
				} else {
					((SettingActivity) target).pendingFlag = false;
					new Handler().postDelayed(((SettingActivity) target).dismissTask, 100L);
					((SettingActivity) target).timestamp = SystemClock.uptimeMillis();
					((SettingActivity) target).sampleSelectionImage.setVisibility(View.VISIBLE);
				}
			}
			((SettingActivity) target).menuOpen = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Loads an episode on a StalkerTvSeriesDetailActivity. The clicked season's cmd and index are
	 * stored on the activity, and a SeasonLoadTask in mode 1 is started with ApiConfig's mac
	 * address, host and token. A null or empty seasons list ignores the click.
	 */
	private void onStalkerEpisodeClicked(final int episodeIndex) {
		final Object target = this.target;
		try {
			if (((StalkerTvSeriesDetailActivity) target).seasons != null && !((StalkerTvSeriesDetailActivity) target).seasons.isEmpty()) {
				((StalkerTvSeriesDetailActivity) target).selectedIndex = episodeIndex;
				final String cmd = ((SeasonInfo) ((StalkerTvSeriesDetailActivity) target).seasons.get(episodeIndex)).cmd;
				((StalkerTvSeriesDetailActivity) target).cmd = cmd;
				((StalkerTvSeriesDetailActivity) target).episodeIndex = episodeIndex;
				new SeasonLoadTask((StalkerTvSeriesDetailActivity) target, ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, cmd, 1).execute(new Integer[0]);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Here the target is a SeriesLoadTask, and the work happens on its host activity. The clicked
	 * entry of currentSeason.episodes becomes cmd, and the season's own cmd becomes currentUrl.
	 * Both are then sent to an AppAsyncTask in mode 11.
	 */
	private void onStalkerSeriesClicked(final int episodeIndex) {
		final Object target = this.target;
		try {
			((StalkerTvSeriesDetailActivity) ((SeriesLoadTask) target).host).selectedIndex = episodeIndex;
			((StalkerTvSeriesDetailActivity) ((SeriesLoadTask) target).host).episodeIndex = episodeIndex;
			((StalkerTvSeriesDetailActivity) ((SeriesLoadTask) target).host).cmd = (String) ((StalkerTvSeriesDetailActivity) ((SeriesLoadTask) target).host).currentSeason.episodes.get(episodeIndex);
			((StalkerTvSeriesDetailActivity) ((SeriesLoadTask) target).host).currentUrl = ((StalkerTvSeriesDetailActivity) ((SeriesLoadTask) target).host).currentSeason.cmd;
			Log.d("MoviesVivaDramaDetailAc", "onItemClick: " + (String) ((StalkerTvSeriesDetailActivity) ((SeriesLoadTask) target).host).currentSeason.episodes.get(episodeIndex));
			// The clicked name entry serves both as currentCmd and as the second request argument,
			// after currentSeason.cmd.
			new AppAsyncTask(11, (StalkerTvSeriesDetailActivity) ((SeriesLoadTask) target).host).execute(new String[]{((StalkerTvSeriesDetailActivity) ((SeriesLoadTask) target).host).currentSeason.cmd, (String) ((StalkerTvSeriesDetailActivity) ((SeriesLoadTask) target).host).currentSeason.episodes.get(episodeIndex)});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void onTvSeriesClicked(final int n) {
		final TvSeriesDetailActivity tvSeriesDetailActivity = (TvSeriesDetailActivity) this.target;
		tvSeriesDetailActivity.getClass();
		tvSeriesDetailActivity.getClass();
		throw null;
	}

	/**
	 * Same work as onOldStalkerClicked, but it first checks write access to external storage and
	 * starts the TvSeriesLoadTask with mode 0 instead of 1. Here the target is a
	 * TvSeriesOldStalkerTask, and its activity field supplies the context and state.
	 */
	private void onOldStalkerClickWithPermission(final int seasonPos) {
		final TvSeriesOldStalkerTask listener = (TvSeriesOldStalkerTask) this.target;
		final Context context = listener.activity;
		final int defaultIndex = TvSeriesOldStalkerDetailActivity.DEFAULT_INDEX;
		final String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
		boolean b = false;
		// A result of 0 is PackageManager.PERMISSION_GRANTED.
		if (context.checkCallingOrSelfPermission(permissions[0]) == 0) {
			b = true;
		}
		if (b) {
			final TvSeriesOldStalkerDetailActivity activity = listener.activity;
			activity.episodePos = seasonPos;
			// seasonName is the clicked item's title. It is set before the task is built because
			// the task receives it as an argument.
			activity.seasonName = ((EpisodeItem) activity.seasons.get(seasonPos)).title;
			Log.d("TvSeriesOldStalker", "onItemClick: " + listener.activity.seasonName);
			final TvSeriesOldStalkerDetailActivity host = listener.activity;
			new TvSeriesLoadTask(host, host.seriesInfo, host.movieInfo, host.seasonId, host.seasonName, seasonPos, 0).execute(new Integer[0]);
		} else {
			// Without permission, access is requested with request code 4232 and no load starts.
			// This method does not retry the click afterwards.
			listener.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 4232);
		}
	}

	/**
	 * Reached from the default branch. It stores the clicked position and its title on the
	 * activity, then starts a TvSeriesLoadTask in mode 1 with the activity's series, movie and
	 * season data.
	 */
	private void onOldStalkerClicked(final int seasonPos) {
		final TvSeriesOldStalkerDetailActivity tvSeriesOldStalkerDetailActivity = (TvSeriesOldStalkerDetailActivity) this.target;
		tvSeriesOldStalkerDetailActivity.episodePos = seasonPos;
		tvSeriesOldStalkerDetailActivity.seasonName = ((EpisodeItem) tvSeriesOldStalkerDetailActivity.seasons.get(seasonPos)).title;
		Log.d("TvSeriesOldStalker", "onItemClick: " + tvSeriesOldStalkerDetailActivity.seasonName);
		new TvSeriesLoadTask(tvSeriesOldStalkerDetailActivity, tvSeriesOldStalkerDetailActivity.seriesInfo, tvSeriesOldStalkerDetailActivity.movieInfo, tvSeriesOldStalkerDetailActivity.seasonId, tvSeriesOldStalkerDetailActivity.seasonName, seasonPos, 1).execute(new Integer[0]);
	}

	/**
	 * The adapter position arrives as tag. Each case reads it as an index into the list that its
	 * own target holds.
	 */
	@Override
	public final void onItemClick(final AdapterView adapterView, final View view, int tag, final long n) {
		final int selector = this.selector;
		final Object target = this.target;
		switch (selector) {
		default: {
			onOldStalkerClicked(tag);
			return;
		}
		case 1: {
			try {
				// A null or empty topMovies list ignores the click.
				if (((ActorDetailActivity) target).topMovies != null && !((ActorDetailActivity) target).topMovies.isEmpty()) {
					if (((ActorDetailActivity) target).observer != null) {
						((ActorDetailActivity) target).observer.getClass();
					}
					((ActorDetailActivity) target).observer = new ActorDetailLoadTask((ActorDetailActivity) target, ((ActorDetailActivity) target).placeholder, ((LabelHolder2) ((ActorDetailActivity) target).topMovies.get(tag)).key.replaceAll(" ", "%20").trim());
					((ActorDetailActivity) target).observer.execute(new String[0]);
				}
				return;
			} catch (Exception ex2) {
				ex2.printStackTrace();
				return;
			}
		}
		case 2: {
			try {
				// The label shown in the row is copied into the header view and currentCategory
				// whether or not the category is applied below.
				final String trim = ((TextView) view.findViewById(R.id.cat_name)).getText().toString();
				((CUPSMwax43) target).categoryNameView.setText(trim);
				((CUPSMwax43) target).currentCategory = trim;
				// A first click by keys only sets categoriesLoaded; a tap (touch mode, where no row
				// was selected first) picks the category at once.
				if (((CUPSMwax43) target).categoriesLoaded || view.isInTouchMode()) {
					((CUPSMwax43) target).selectedChannel = tag;
					// The same overlay pattern as in the helpers: if sampleImage is already
					// visible, only the timestamp is refreshed. Otherwise channelsLoaded is reset,
					// selectionRunnable is posted after 100 ms, and the image is shown.
					if (((CUPSMwax43) target).sampleImage.getVisibility() == 0) {
						((CUPSMwax43) target).lastEventTime = SystemClock.uptimeMillis();
					} else {
						((CUPSMwax43) target).channelsLoaded = false;
						new Handler().postDelayed(((CUPSMwax43) target).selectionRunnable, 100L);
						((CUPSMwax43) target).lastEventTime = SystemClock.uptimeMillis();
						((CUPSMwax43) target).sampleImage.setVisibility(View.VISIBLE);
					}
				}
				((CUPSMwax43) target).categoriesLoaded = true;
			} catch (Exception ex3) {
				ex3.printStackTrace();
			}
			return;
		}
		case 3: {
			try {
				final ChannelParser channelParser = (ChannelParser) ((CatchUpTvActivity) target).channels.get(tag);
				// durationDays is a string of days converted to hours, so "7" becomes 168. A
				// non-numeric value throws NumberFormatException, is printed, and no screen is
				// opened.
				final int durationHours = Integer.parseInt(channelParser.durationDays) * 24;
				final Intent intent = new Intent((CatchUpTvActivity) target, EpgListingsActivity.class);
				intent.putExtra("chid", channelParser.channelId);
				intent.putExtra("duration", durationHours);
				intent.putExtra("logo", channelParser.logoUrl);
				intent.putExtra("chCategory", channelParser.categoryName);
				((CatchUpTvActivity) target).startActivityForResult(intent, 12219);
			} catch (Exception ex4) {
				ex4.printStackTrace();
			}
			return;
		}
		case 4: {
			try {
				// The position is published to AppConfig.pageIndex as well as stored on the
				// player, so other code can read the selected season.
				AppConfig.pageIndex = tag;
				((ExoTvSeriesPlayerActivity) target).seasonPosition = tag;
				// The first click only sets unusedFlag. From the second click on, the sampleImage
				// overlay and the seekHideRunnable post follow the same pattern as the other
				// cases.
				if (((ExoTvSeriesPlayerActivity) target).unusedFlag) {
					if (((ExoTvSeriesPlayerActivity) target).sampleImage.getVisibility() == 0) {
						((ExoTvSeriesPlayerActivity) target).lastCheckTime = SystemClock.uptimeMillis();
					} else {
						((ExoTvSeriesPlayerActivity) target).extraFlag = false;
						new Handler().postDelayed(((ExoTvSeriesPlayerActivity) target).seekHideRunnable, 100L);
						((ExoTvSeriesPlayerActivity) target).lastCheckTime = SystemClock.uptimeMillis();
						((ExoTvSeriesPlayerActivity) target).sampleImage.setVisibility(View.VISIBLE);
					}
				}
				((ExoTvSeriesPlayerActivity) target).unusedFlag = true;
				// Only the adapter for the current series kind is refreshed. A null adapter skips
				// the refresh without error.
				if (((ExoTvSeriesPlayerActivity) target).isM3uSeries) {
					if (((ExoTvSeriesPlayerActivity) target).m3uEpisodeAdapter == null) {
						return;
					}
					((ExoTvSeriesPlayerActivity) target).m3uEpisodeAdapter.notifyDataSetChanged();
				} else {
					if (((ExoTvSeriesPlayerActivity) target).stalkerEpisodeAdapter == null) {
						return;
					}
					((ExoTvSeriesPlayerActivity) target).stalkerEpisodeAdapter.notifyDataSetChanged();
				}
			} catch (Exception ex5) {
				ex5.printStackTrace();
			}
			return;
		}
		case 8: {
			try {
				// Position 0 retries: it hides the hint and mic views, shows loadingView, and runs
				// NetworkRetryAction 6 one second later. Position 1 opens Wi-Fi settings with
				// request code 0. Any other position does nothing.
				if (tag == 0) {
					((NetworkRetryFragment) target).hintView.setVisibility(View.GONE);
					((NetworkRetryFragment) target).micView.setVisibility(View.GONE);
					((NetworkRetryFragment) target).loadingView.setVisibility(View.VISIBLE);
					new Handler().postDelayed(new NetworkRetryAction(6, this), 1000L);
					return;
				}
				if (tag == 1) {
					((NetworkRetryFragment) target).launchForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
				}
			} catch (Exception ex7) {
				try {
					ex7.printStackTrace();
					return;
				} catch (Exception ex8) {
					ex8.printStackTrace();
					return;
				}
			}
			return;
		}
		case 9: {
			// The cast sits outside the try, so a wrong target type reaches the caller.
			// clickedPosition is stored before the dialog opens, so the button listeners can read
			// it.
			final ButtonConfig buttonConfig = (ButtonConfig) target;
			buttonConfig.clickedPosition = tag;
			try {
				final Dialog dialog = new Dialog(buttonConfig.getHostActivity());
				View dialogView;
				// While AppConfig.isPlaying is true, the "_tv" variant of the dialog layout is
				// inflated.
				if (AppConfig.isPlaying) {
					dialogView = buttonConfig.getInflater().inflate(R.layout.click_on_portal_dialog_tv, null);
				} else {
					dialogView = buttonConfig.getInflater().inflate(R.layout.click_on_portal_dialog, null);
				}
				// Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before
				// setContentView, or the dialog throws.
				dialog.requestWindowFeature(1);
				dialog.setContentView(dialogView);
				final Button connectButton = (Button) dialogView.findViewById(R.id.connect_btn);
				final Button editButton = (Button) dialogView.findViewById(R.id.edit_btn);
				final Button deleteButton = (Button) dialogView.findViewById(R.id.delete_btn);
				// The connect button gets the clicked position, while the edit and delete buttons
				// share one listener type told apart by mode 0 or 1.
				connectButton.setOnClickListener(new ServerDeleteClickListener(buttonConfig, dialog, tag));
				editButton.setOnClickListener(new RemoveServerClickListener(buttonConfig, dialog, 0));
				deleteButton.setOnClickListener(new RemoveServerClickListener(buttonConfig, dialog, 1));
				try {
					// Failures while sizing the window are caught on their own, so the dialog
					// still shows with its default size.
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					// The dialog is stretched to the full display width and height in pixels.
					dialog.getWindow().setLayout(buttonConfig.getFragmentResources().getDisplayMetrics().widthPixels, buttonConfig.getFragmentResources().getDisplayMetrics().heightPixels);
				} catch (Exception ex9) {
					ex9.printStackTrace();
				}
				dialog.show();
			} catch (Exception ex10) {
				ex10.printStackTrace();
			}
			return;
		}
		case 10: {
			// Same dialog flow as selector 9, wired to PlaylistDeleteListener and
			// ClickHandlerActionListener.
			final ClickHandlerHost clickHandlerHost = (ClickHandlerHost) target;
			clickHandlerHost.clickedPosition = tag;
			try {
				final Dialog dialog = new Dialog(clickHandlerHost.getHostActivity());
				View dialogView;
				if (AppConfig.isPlaying) {
					dialogView = clickHandlerHost.getInflater().inflate(R.layout.click_on_portal_dialog_tv, null);
				} else {
					dialogView = clickHandlerHost.getInflater().inflate(R.layout.click_on_portal_dialog, null);
				}
				dialog.requestWindowFeature(1);
				dialog.setContentView(dialogView);
				final Button connectButton = (Button) dialogView.findViewById(R.id.connect_btn);
				final Button editButton = (Button) dialogView.findViewById(R.id.edit_btn);
				final Button deleteButton = (Button) dialogView.findViewById(R.id.delete_btn);
				connectButton.setOnClickListener(new PlaylistDeleteListener(clickHandlerHost, dialog, tag));
				editButton.setOnClickListener(new ClickHandlerActionListener(clickHandlerHost, dialog, 0));
				deleteButton.setOnClickListener(new ClickHandlerActionListener(clickHandlerHost, dialog, 1));
				try {
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					dialog.getWindow().setLayout(clickHandlerHost.getFragmentResources().getDisplayMetrics().widthPixels, clickHandlerHost.getFragmentResources().getDisplayMetrics().heightPixels);
				} catch (Exception ex11) {
					ex11.printStackTrace();
				}
				dialog.show();
			} catch (Exception ex12) {
				ex12.printStackTrace();
			}
			return;
		}
		case 11: {
			// Same dialog flow, but without an edit action: that button is hidden and both
			// remaining listeners get mode 1.
			final ActivityIntentHandler activityIntentHandler = (ActivityIntentHandler) target;
			activityIntentHandler.clickedPosition = tag;
			try {
				final Dialog dialog = new Dialog(activityIntentHandler.getHostActivity());
				View dialogView;
				if (AppConfig.isPlaying) {
					dialogView = activityIntentHandler.getInflater().inflate(R.layout.click_on_portal_dialog_tv, null);
				} else {
					dialogView = activityIntentHandler.getInflater().inflate(R.layout.click_on_portal_dialog, null);
				}
				dialog.requestWindowFeature(1);
				dialog.setContentView(dialogView);
				final Button connectButton = (Button) dialogView.findViewById(R.id.connect_btn);
				((Button) dialogView.findViewById(R.id.edit_btn)).setVisibility(View.GONE);
				final Button btn = (Button) dialogView.findViewById(R.id.delete_btn);
				connectButton.setOnClickListener(new IntentHandlerConnectListener(activityIntentHandler, tag, dialog, 1));
				btn.setOnClickListener(new IntentHandlerActionListener(activityIntentHandler, dialog, 1));
				try {
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					dialog.getWindow().setLayout(activityIntentHandler.getFragmentResources().getDisplayMetrics().widthPixels, activityIntentHandler.getFragmentResources().getDisplayMetrics().heightPixels);
				} catch (Exception ex13) {
					ex13.printStackTrace();
				}
				dialog.show();
			} catch (Exception ex14) {
				ex14.printStackTrace();
			}
			return;
		}
		case 12: {
			// Same dialog flow, with the edit button's visibility decided by a stored per-server
			// flag.
			final M3uServersFragment m3uServersFragment = (M3uServersFragment) target;
			m3uServersFragment.clickedPosition = tag;
			try {
				final Dialog dialog = new Dialog(m3uServersFragment.getHostActivity());
				View dialogView;
				if (AppConfig.isPlaying) {
					dialogView = m3uServersFragment.getInflater().inflate(R.layout.click_on_portal_dialog_tv, null);
				} else {
					dialogView = m3uServersFragment.getInflater().inflate(R.layout.click_on_portal_dialog, null);
				}
				dialog.requestWindowFeature(1);
				dialog.setContentView(dialogView);
				final Button connectButton = (Button) dialogView.findViewById(R.id.connect_btn);
				final Button editButton = (Button) dialogView.findViewById(R.id.edit_btn);
				final Button deleteButton = (Button) dialogView.findViewById(R.id.delete_btn);
				editButton.setVisibility(View.GONE);
				// The server entry is looked up from clickedPosition, which was set just above to
				// the clicked position.
				final ChannelState fromPosition = ChannelState.fromPosition(m3uServersFragment.clickedPosition);
				// The key is the server url. A missing key reads as "nom3uhide", so edit stays
				// visible unless "yesm3uhide" was stored for that url.
				if (m3uServersFragment.getHostActivity().getSharedPreferences("hideM3uPortalPref", Context.MODE_PRIVATE).getString(fromPosition.url, "nom3uhide").equals("yesm3uhide")) {
					editButton.setVisibility(View.GONE);
				} else {
					editButton.setVisibility(View.VISIBLE);
				}
				connectButton.setOnClickListener(new M3uServerRemoveListener(m3uServersFragment, dialog, tag));
				editButton.setOnClickListener(new M3uServerActionListener(m3uServersFragment, dialog, 0));
				deleteButton.setOnClickListener(new M3uServerActionListener(m3uServersFragment, dialog, 1));
				try {
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					dialog.getWindow().setLayout(m3uServersFragment.getFragmentResources().getDisplayMetrics().widthPixels, m3uServersFragment.getFragmentResources().getDisplayMetrics().heightPixels);
				} catch (Exception ex15) {
					ex15.printStackTrace();
				}
				dialog.show();
			} catch (Exception ex16) {
				ex16.printStackTrace();
			}
			return;
		}
		case 13: {
			// Same dialog flow as selector 12, but checking two preference files.
			final ServersFragment serversFragment = (ServersFragment) target;
			serversFragment.clickedPosition = tag;
			try {
				final Dialog dialog = new Dialog(serversFragment.getHostActivity());
				View dialogView;
				if (AppConfig.isPlaying) {
					dialogView = serversFragment.getInflater().inflate(R.layout.click_on_portal_dialog_tv, null);
				} else {
					dialogView = serversFragment.getInflater().inflate(R.layout.click_on_portal_dialog, null);
				}
				dialog.requestWindowFeature(1);
				dialog.setContentView(dialogView);
				final Button connectButton = (Button) dialogView.findViewById(R.id.connect_btn);
				final Button editButton = (Button) dialogView.findViewById(R.id.edit_btn);
				final Button deleteButton = (Button) dialogView.findViewById(R.id.delete_btn);
				editButton.setVisibility(View.GONE);
				final PortalCredentials portal = PortalCredentials.fromPosition(serversFragment.clickedPosition);
				final String hideSetting = serversFragment.getHostActivity().getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE).getString(portal.name, "nohide");
				// Edit is shown only when neither file marks the portal name as hidden. A missing
				// key in either file counts as not hidden.
				if (serversFragment.getHostActivity().getSharedPreferences("hideStalkerPortalPref", Context.MODE_PRIVATE).getString(portal.name, "noStalkerhide").equals("noStalkerhide") && hideSetting.equals("nohide")) {
					editButton.setVisibility(View.VISIBLE);
				} else {
					editButton.setVisibility(View.GONE);
				}
				connectButton.setOnClickListener(new RemoveServerListener(serversFragment, dialog, tag));
				// Unlike the other dialogs, the edit and delete listeners here use modes 1 and 2.
				editButton.setOnClickListener(new ServerDialogClickListener(serversFragment, dialog, 1));
				deleteButton.setOnClickListener(new ServerDialogClickListener(serversFragment, dialog, 2));
				try {
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					dialog.getWindow().setLayout(serversFragment.getFragmentResources().getDisplayMetrics().widthPixels, serversFragment.getFragmentResources().getDisplayMetrics().heightPixels);
				} catch (Exception ex17) {
					ex17.printStackTrace();
				}
				dialog.show();
			} catch (Exception ex18) {
				ex18.printStackTrace();
			}
			return;
		}
		case 14: {
			final TextView textView = (TextView) view.findViewById(R.id.option);
			final LiveTimeshiftStalkerActivity timeshiftActivity = (LiveTimeshiftStalkerActivity) target;
			final SharedPreferences.Editor edit = timeshiftActivity.prefs.edit();
			// ".m3u8" is tested first, so a label containing both extensions selects m3u8. A label
			// containing neither writes nothing.
			final boolean isM3u8 = StringUtils.textContains(textView, ".m3u8");
			if (isM3u8) {
				timeshiftActivity.selectedFormat = ".m3u8";
				final int settingsFlag = SettingActivity.INITIAL_STATE;
				edit.putBoolean("M3U8_FORMAT_PREF", true);
			} else if (StringUtils.textContains(textView, ".ts")) {
				timeshiftActivity.selectedFormat = ".ts";
				final int settingsFlag2 = SettingActivity.INITIAL_STATE;
				edit.putBoolean("M3U8_FORMAT_PREF", false);
			}
			// apply() writes to disk later but updates the in-memory values at once, so the read
			// below sees the new choice.
			edit.apply();
			final SharedPreferences prefs = timeshiftActivity.prefs;
			final int settingsFlag3 = SettingActivity.INITIAL_STATE;
			// With no stored value the default is true. An untouched setting therefore reads as
			// m3u8 enabled even though selectedFormat was not changed.
			timeshiftActivity.m3u8Enabled = prefs.getBoolean("M3U8_FORMAT_PREF", true);
			timeshiftActivity.formatAdapter.notifyDataSetChanged();
			return;
		}
		case 15: {
			final M3uTvSeriesDetailActivity activity = (M3uTvSeriesDetailActivity) target;
			// This lookup is outside the try, so an out-of-range position throws to the caller
			// before anything is saved.
			activity.selectedTitle = ((SeriesEpisode) activity.episodes.get(tag)).title;
			M3uTvSeriesDetailActivity.episodePosition = tag;
			// Failures while saving the favorite or episode info are printed and playback still
			// starts.
			try {
				M3uTvSeriesDetailActivity.addToFavorites((M3uTvSeriesDetailActivity) target);
				M3uTvSeriesDetailActivity.saveEpisodeInfo((M3uTvSeriesDetailActivity) target, ((M3uTvSeriesDetailActivity) target).seriesKey, String.valueOf(M3uTvSeriesDetailActivity.seasonId), ((M3uTvSeriesDetailActivity) target).selectedTitle);
			} catch (Exception ex19) {
				ex19.printStackTrace();
			}
			// The stream path is serverUrl + "/series/" + baseUrl + "/" + secondaryUrl + "/" + id
			// + "." + containerExtension. For example, id 42 with extension "mkv" ends in
			// "/42.mkv".
			final String s = AppConfig.serverUrl + "/series/" + activity.baseUrl + "/" + activity.secondaryUrl + "/" + ((SeriesEpisode) activity.episodes.get(tag)).id + "." + ((SeriesEpisode) activity.episodes.get(tag)).containerExtension;
			// The display name joins seriesKey, seasonId and the episode title with no separator
			// between them.
			final String d = activity.seriesKey + M3uTvSeriesDetailActivity.seasonId + activity.selectedTitle;
			Log.d("MoviesVivaDramaDetailAc", "onItemClick: " + d);
			final Intent intent = new Intent(activity, ExoTvSeriesPlayerActivity.class);
			intent.putExtra("url", s);
			intent.putExtra("description", activity.imageKey);
			intent.putExtra("logo", activity.genreKey);
			intent.putExtra("name", d);
			intent.putExtra("orgName", activity.seriesKey);
			intent.putExtra("vodOrSeries", "series");
			intent.putExtra("epPos", tag);
			intent.putExtra("seasonNameNumberIs", M3uTvSeriesDetailActivity.seasonId);
			intent.putExtra("isM3uSeries", true);
			intent.putExtra("sFocus", "natural");
			intent.putExtra("mGenre", activity.titleKey);
			intent.putExtra("mYear", activity.yearKey);
			intent.putExtra("mActor", activity.descriptionKey);
			intent.putExtra("mDirector", activity.ratingKey);
			intent.putExtra("series_stream_id", activity.selectedSeriesId);
			intent.putExtra("seasonIndex", M3uTvSeriesDetailActivity.selectedSeasonPosition);
			// The player reports back under request code 99.
			activity.startActivityForResult(intent, 99);
			return;
		}
		case 16: {
			this.playVod(tag);
			return;
		}
		case 17: {
			// The row view is passed along because the handler reads its episode_tv label.
			this.handleVivaItemClick(view, tag);
			return;
		}
		case 5:
		case 6:
		case 7:
		// These selectors take no action on click.
		case 18: {
			return;
		}
		case 19: {
			this.onStalkerSeasonSelected(tag);
			return;
		}
		case 20: {
			this.refreshActorList();
			return;
		}
		case 21: {
			this.onPm3uSeasonSelected(tag);
			return;
		}
		case 22: {
			this.onSettingSelected(tag);
			return;
		}
		case 23: {
			this.onStalkerEpisodeClicked(tag);
			return;
		}
		case 24: {
			this.onStalkerSeriesClicked(tag);
			return;
		}
		case 26: {
			this.onTvSeriesClicked(tag);
			throw null;
		}
		case 27: {
			// The permission-checked variant of the default branch.
			this.onOldStalkerClickWithPermission(tag);
			return;
		}
		}
	}
}
