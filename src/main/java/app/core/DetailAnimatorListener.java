/*
 * Drives the movie detail panel's animations on its host activity, with the mode chosen at
 * construction picking the behaviour. In mode 0, starting the animation opens the detail section
 * and may start loading the selected movie; ending it shows the resume progress and favourite
 * state, then removes the loading overlays. Mode 1 only hides the transition view when the
 * animation ends. Any other mode returns the screen to the category list. The listener keeps no
 * state of its own and only reads and writes the host's fields.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

public final class DetailAnimatorListener implements Animator.AnimatorListener {
   public final PremiumM3uMoviesActivity host;
   /**
    * 0 opens the detail panel, 1 ends a transition, and any other value closes the detail and
    * shows the category list.
    */
   public final int mode;

   @Override
   public void onAnimationEnd(Animator animator) {
      switch (this.mode) {
         case 0:
            try {
               PlaybackProgress resumeStore = this.host.resumeStore;
               if (resumeStore != null) {
                  if (resumeStore.getKeys().contains(this.host.selectedMovie.name)) {
                     // Positions are stored as strings, so a value that won't parse throws and the
                     // catch below skips the rest of the resume setup.
                     long position = Long.parseLong(this.host.resumeStore.getPosition(this.host.selectedMovie.name));
                     long duration = Long.parseLong(this.host.resumeStore.getDuration(this.host.selectedMovie.name));
                     int percent = ProgressCalculator.percent(position, duration);
                     this.host.resumeLayout.setVisibility(View.VISIBLE);
                     this.host.hasResumePosition = true;
                     this.host.detailProgress.setVisibility(View.VISIBLE);
                     this.host.detailProgress.setProgress(percent);
                     // minutes still left to watch
                     long minutesLeft = (duration - duration / 100L * percent) / 1000L / 60L;
                     // Example: duration 7,200,000 ms at 10 % gives 7,200,000 − 72,000·10 =
                     // 6,480,000 ms, or 108 minutes, shown as "1h 48m". At 40 % of 5,400,000 ms it
                     // gives 54 minutes, shown as "54m".
                     if (minutesLeft < 60L) {
                        this.host.remainingText.setText(minutesLeft + "m " + this.host.getResources().getString(R.string.Left_string));
                     } else {
                        int minutes = (int) (minutesLeft % 60L);
                        int hours = (int) (minutesLeft / 60L);
                        this.host.remainingText.setText(hours + "h " + minutes + "m " + this.host.getResources().getString(R.string.Left_string));
                     }
                     Glide.with(this.host).load(R.drawable.start_from_beginning_classic_detail).into(this.host.playIcon);
                     this.host.playDetailText.setText(this.host.getResources().getString(R.string.Play_from_Start_String));
                     // When resume is shown, focus moving up from Play goes to the resume row.
                     // Otherwise it stays on Play itself.
                     this.host.playLayout.setNextFocusUpId(R.id.resumeLL);
                  } else {
                     this.host.resumeLayout.setVisibility(View.GONE);
                     this.host.hasResumePosition = false;
                     Glide.with(this.host).load(R.drawable.play_icon_classic_detail).into(this.host.playIcon);
                     this.host.playDetailText.setText(this.host.getResources().getString(R.string.play_now));
                     this.host.playLayout.setNextFocusUpId(R.id.playLL);
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            // The favourite lookup has its own catch, so a failure there still lets the overlay
            // cleanup below run.
            try {
               try {
                  ChannelDbHelper favouritesDb = this.host.libraryStore;
                  if (favouritesDb != null) {
                     TextView favouriteView;
                     String favouriteLabel;
                     // Membership is checked by stream id together with AppConfig.lastToken.
                     if (favouritesDb.containsItem(this.host.selectedMovie.streamId, AppConfig.lastToken)) {
                        this.host.isFavorite = true;
                        this.host.starIcon.setColorFilter(Color.parseColor("#870111"));
                        favouriteView = this.host.starDetailText;
                        favouriteLabel = this.host.getResources().getString(R.string.remove_fav);
                     } else {
                        this.host.isFavorite = false;
                        this.host.starIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        favouriteView = this.host.starDetailText;
                        favouriteLabel = this.host.getResources().getString(R.string.add_fav);
                     }
                     favouriteView.setText(favouriteLabel);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               this.host.isAnimating = false;
               this.host.posterSideLayout.setBackgroundColor(Color.parseColor("#4D000000"));
               this.host.fadeOverlay.setVisibility(View.GONE);
               this.host.skeletonGrid.setVisibility(View.GONE);
               // The refresh runs only when the current stream is the selected movie, as happens
               // in sub-category mode, where onAnimationStart sets the two equal.
               if (this.host.currentStreamId.equals(String.valueOf(this.host.selectedMovie.streamId))) {
                  this.host.refreshCurrentMovie();
               }
               // If any earlier step in this block throws, this line is skipped and the flag stays
               // set.
               this.host.isTransitioning = false;
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         case 1:
            this.host.transitionView.setVisibility(View.GONE);
            return;
         default:
            try {
               this.host.isAnimating = false;
               this.host.categoryList.requestFocus();
               this.host.resumeLayoutTop.setVisibility(View.GONE);
               this.host.detailSection.setEnabled(false);
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
      }
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      switch (this.mode) {
         // A cancelled opening animation hides the detail again. Cancels in other modes are
         // ignored.
         case 0:
            this.host.hideDetail();
            break;
         default:
            return;
      }
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
   }

   @Override
   public void onAnimationStart(Animator animator) {
      try {
         switch (this.mode) {
            case 0:
               this.host.countText.setVisibility(View.GONE);
               this.host.menuHidden = true;
               this.host.detailSection.setVisibility(View.VISIBLE);
               this.host.isDetailOpen = true;
               if (this.host.isSubCategoryMode) {
                  // Making the ids equal means the check below never starts a new load in
                  // sub-category mode.
                  this.host.currentStreamId = this.host.selectedMovie.streamId;
               }

               // The ids differ, so the movie load is prepared. When they match, control falls
               // into case 1's break, so mode 0 never reaches the default branch.
               if (!this.host.currentStreamId.equals(String.valueOf(this.host.selectedMovie.streamId))) {
                  PremiumM3uMoviesActivity.prepareMovieLoad(this.host);
                  break;
               }
            case 1:
               break;
            default:
               // Hides the top resume row and restores the category list along with its darker
               // backgrounds.
               this.host.resumeLayoutTop.setVisibility(View.GONE);
               this.host.menuHidden = true;
               this.host.categoryList.setVisibility(View.VISIBLE);
               this.host.categoryList.setEnabled(true);
               this.host.gradientClassicImage.setVisibility(View.GONE);
               this.host.backImageTransLayout.setBackgroundColor(Color.parseColor("#8C000000"));
               this.host.posterSideLayout.setBackgroundColor(Color.parseColor("#73000000"));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * The host must stay the running activity for the listener's lifetime, because every callback
    * touches its views.
    */
   public DetailAnimatorListener(PremiumM3uMoviesActivity host, int mode) {
      this.mode = mode;
      this.host = host;
   }
}
