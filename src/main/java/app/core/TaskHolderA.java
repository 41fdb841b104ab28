/*
 * One click listener reused across many screens: mode selects the action, and target is the
 * fragment, activity or holder it acts on, cast to that mode's type inside onClick. Actions
 * include an EULA dialog, settings navigation, a reset-login request, series search, full-screen
 * toggles, list item clicks and play/pause. A target of the wrong type throws ClassCastException,
 * which cases 2 to 6 and 9 catch and print while the others let it escape. The only shared state
 * is the static Volley queue that case 6 creates on first use.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.leanback.widget.SearchBar;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.Mobile.SeriesMobileActivity;
import com.syralix.appforcepro.Mobile.TvSeriesMobileDetailActivity;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Vector;

public final class TaskHolderA implements View.OnClickListener {
   /**
    * Not final, so the action can be changed after construction; onClick reads it on every click.
    */
   public int mode;
   public final Object target;
   /**
    * Created once, from the application context, on the first case 6 click, then shared by every
    * later instance.
    */
   private static RequestQueue resetLoginQueue;

   public TaskHolderA(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   public TaskHolderA(TrackSelectionView view) {
      this(15, view);
   }

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      switch (this.mode) {
      // Shows the EULA in a full-screen, title-less, non-cancelable dialog. The language code
      // comes from f2languageis in the f2languagepref preferences, with "en" when the key is
      // absent.
      case 2:
         try {
            AboutFragment fragment = (AboutFragment) target;
            Dialog dialog = new Dialog(fragment.getHostActivity());
            String language = fragment.getHostActivity().getSharedPreferences("f2languagepref", Context.MODE_PRIVATE)
                  .getString("f2languageis", "en");
            // EULA layout for the saved language, TV variant when the flag is set
            View content;
            if (language.equals("de")) {
               if (AppConfig.isPlaying) {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.german_eula_diaog_layout_tv, null);
               } else {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.german_eula_diaog_layout, null);
               }
            } else if (language.equals("tr")) {
               if (AppConfig.isPlaying) {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.turkish_eula_diaog_layout_tv, null);
               } else {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.turkish_eula_diaog_layout, null);
               }
            } else if (language.equals("nl")) {
               if (AppConfig.isPlaying) {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.nederlands_eula_dialog_layout_tv, null);
               } else {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.nederlands_eula_dialog_layout, null);
               }
            } else if (language.equals("pt")) {
               if (AppConfig.isPlaying) {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.portuguese_eula_diaog_layout_tv, null);
               } else {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.portuguese_eula_diaog_layout, null);
               }
            } else if (language.equals("it")) {
               if (AppConfig.isPlaying) {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.italian_eula_dialog_tv, null);
               } else {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.italian_eula_dialog, null);
               }
            } else if (language.equals("ar")) {
               if (AppConfig.isPlaying) {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.arabic_eula_diaog_layout_tv, null);
               } else {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.arabic_eula_diaog_layout, null);
               }
            } else if (language.equals("hr")) {
               if (AppConfig.isPlaying) {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.balkans_eula_diaog_layout_tv, null);
               } else {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.balkans_eula_diaog_layout, null);
               }
            } else if (language.equals("es")) {
               if (AppConfig.isPlaying) {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.spanish_eula_diaog_layout_tv, null);
               } else {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.spanish_eula_diaog_layout, null);
               }
            } else if (language.equals("pl")) {
               if (AppConfig.isPlaying) {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.polish_eula_diaog_layout_tv, null);
               } else {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.polish_eula_diaog_layout, null);
               }
            } else if (language.equals("fr")) {
               if (AppConfig.isPlaying) {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.french_eula_diaog_layout_tv, null);
               } else {
                  fragment.requireHostContext();
                  content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.french_eula_diaog_layout, null);
               }
            } else if (AppConfig.isPlaying) {
               fragment.requireHostContext();
               content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.eula_diaog_layout_tv, null);
            } else {
               fragment.requireHostContext();
               content = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.eula_diaog_layout, null);
            }
            // Android requires window features to be requested before setContentView, so this
            // order must stay.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(content);
            // Back presses and outside touches do not close it. Its OK text gets an
            // EpisodeClickListener built with 29, this holder and the dialog, and the dialog gets
            // a DialogKeyListener.
            dialog.setCancelable(false);
            ((TextView) content.findViewById(R.id.eula_doc_ok_tv)).setOnClickListener(new EpisodeClickListener(29, this, dialog));
            try {
               // Each window change has its own try, so a failure still lets the dialog show.
               dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
               e.printStackTrace();
            }
            try {
               // Sized to the host's full display width and height in pixels.
               int widthPixels = fragment.getHostResources().getDisplayMetrics().widthPixels;
               int heightPixels = fragment.getHostResources().getDisplayMetrics().heightPixels;
               dialog.getWindow().setLayout(widthPixels, heightPixels);
            } catch (Exception e) {
               e.printStackTrace();
            }
            dialog.setOnKeyListener(new DialogKeyListener(dialog, 0));
            dialog.show();
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      // Cases 3 to 5 return to the settings page from the matching fragment, with flags (false,
      // false), (true, false) and (false, true). A fragment no longer attached to an activity does
      // nothing.
      case 3:
         try {
            if ((SettingActivity) ((ClearHistoryFragment) target).getActivity() != null) {
               ((SettingActivity) ((ClearHistoryFragment) target).getActivity()).showSettingsPage(false, false);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      case 4:
         try {
            if ((SettingActivity) ((DeleteCacheFragment) target).getActivity() != null) {
               ((SettingActivity) ((DeleteCacheFragment) target).getActivity()).showSettingsPage(true, false);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      case 5:
         try {
            if ((SettingActivity) ((ResetSettingsFragment) target).getActivity() != null) {
               ((SettingActivity) ((ResetSettingsFragment) target).getActivity()).showSettingsPage(false, true);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      // The same epoch-millisecond value is sent with the request and passed to buildToken for the
      // token. requireActivity throws IllegalStateException when the fragment is detached, and the
      // catch below prints it.
      case 6:
         try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            QrCodeOptionsFragment screen = (QrCodeOptionsFragment) target;
            String formattedTime = screen.buildToken(timeInMillis);
            if ((SettingActivity) screen.requireActivity() != null) {
               ((SettingActivity) screen.requireActivity()).showLoadingGif();
            }
            screen.resetButton.setVisibility(View.GONE);
            screen.loadingView.setVisibility(View.VISIBLE);
            Glide.with(screen.requireActivity()).load(R.drawable.loading_gif).into(screen.loadingView);
            if (resetLoginQueue == null) {
               resetLoginQueue = Volley.newRequestQueue(screen.requireActivity().getApplicationContext());
            }
            // The request target is the string decrypted from encodedKey with keyLabel's bytes,
            // followed by "reset-login". Two LoginDetailsHandler instances for the screen go with
            // it, along with the timestamp and the token.
            resetLoginQueue
                  .add(new EncryptedRequest(this, 0,
                        HomeActivity.decryptAes(screen.encodedKey, screen.keyLabel.getBytes()).concat("reset-login"),
                        new LoginDetailsHandler(screen), new LoginDetailsHandler(screen), timeInMillis, formattedTime, 10));
            // new Handler() binds to the clicking thread's looper, so ActionRunnable with 0 runs
            // there two seconds later whatever the request does.
            new Handler().postDelayed(new ActionRunnable(0, this), 2000L);
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      // Closes the dialog that the DialogOwner's host currently holds.
      case 7:
         ((DialogOwner) target).host.activeDialog.dismiss();
         return;
      case 8: {
         SeriesMobileActivity activity = (SeriesMobileActivity) target;
         EditText searchField = activity.searchField;
         // An empty field shows a toast. Text made only of spaces passes this check but trims to
         // nothing, so the click then does nothing.
         if (searchField != null && searchField.getText().toString().isEmpty()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_text_found_to_search), Toast.LENGTH_SHORT)
                  .show();
         } else {
            String query = activity.searchField.getText().toString().trim();
            if (query.length() != 0) {
               // seriesItems backs the adapter, so it is cleared and refilled in place before
               // notifyDataSetChanged.
               Vector results = activity.seriesItems;
               results.clear();
               for (VodItem2 item : (Iterable<VodItem2>) AppCache.allSeries.getItems()) {
                  // Case-insensitive substring match over AppCache.allSeries: the query " star "
                  // trims to "star" and matches a series named "Lone Star".
                  if (item.name.toLowerCase().contains(query.toLowerCase())) {
                     results.add(item);
                  }
               }
               activity.seriesAdapter.notifyDataSetChanged();
               try {
                  results.size();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
         return;
      }
      case 9:
         try {
            ((TvSeriesMobileDetailActivity) target).finish();
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      // Toggles full screen: outside it, the click enters full screen. Inside it with a player,
      // the click hides the channel info and leaves; inside it without a player, nothing happens.
      case 10: {
         M3uClassicTvPlayerActivity activity = (M3uClassicTvPlayerActivity) target;
         if (!activity.fullScreenMode) {
            activity.enterFullScreen();
         } else if (activity.player != null) {
            activity.channelInfoLayout.setVisibility(View.GONE);
            activity.exitFullScreen();
         }
         return;
      }
      // Same toggle for the normal player, hiding its full info layout instead.
      case 11: {
         M3uNormalTvPlayerActivity activity = (M3uNormalTvPlayerActivity) target;
         if (!activity.fullScreenMode) {
            activity.enterFullScreen();
         } else if (activity.player != null) {
            activity.channelFullInfoLayout.setVisibility(View.GONE);
            activity.exitFullScreen();
         }
         return;
      }
      case 12: {
         com.google.android.exoplayer2.ExoPlayer player = ((M3uPremiumTvPlayerActivity) target).player;
         return;
      }
      // Reports a list item click with the adapter position of the row holding the clicked view,
      // but only when a listener is set. getAdapterPosition returns RecyclerView.NO_POSITION (-1)
      // while the adapter is mid-update, and that value is passed on as is.
      case 13: {
         ListHolder holder = (ListHolder) target;
         if (holder.listener != null) {
            ViewHolder positionHolder = holder.list.findContainingViewHolder(view);
            holder.listener.onItemClick(positionHolder.getAdapterPosition(), view);
         }
         return;
      }
      // Play/pause acts only with a player, a positive duration and centerKeyEnabled. ExoPlayer
      // reports an unknown duration as the negative C.TIME_UNSET, which this check rejects.
      case 14: {
         XPremiumTvActivity activity = (XPremiumTvActivity) target;
         com.google.android.exoplayer2.ExoPlayer player = activity.player;
         if (player != null && player.getDuration() > 0L && activity.centerKeyEnabled) {
            // Pausing hides the channel info, shows the play icon and both overlays, and marks the
            // pause as made by the user.
            if (activity.player.getPlayWhenReady()) {
               activity.player.setPlayWhenReady(false);
               activity.channelInfoLayout.setVisibility(View.GONE);
               activity.playPauseIcon.setBackgroundResource(R.drawable.play_color2);
               activity.pauseBackground.setVisibility(View.VISIBLE);
               activity.darkOverlay.setVisibility(View.VISIBLE);
               activity.pausedByUser = true;
            } else {
               // Resuming restores the stop icon, hides the dark overlay and clears
               // controlsTimerActive before showPlayerControls runs.
               activity.player.setPlayWhenReady(true);
               activity.playPauseIcon.setBackgroundResource(R.drawable.stop1);
               activity.darkOverlay.setVisibility(View.GONE);
               activity.controlsTimerActive = false;
               activity.showPlayerControls();
            }
         }
         return;
      }
      }
   }
}
