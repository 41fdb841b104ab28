/*
 * Shows a full-screen episode details dialog in two stages. showInfo inflates a fresh layout,
 * binds the views, shows animated placeholders and posts a PlaybackTask that runs 1.2 s later with
 * the context, the flag and the four strings. showTextViews swaps the placeholders for the text
 * fields, and hideInfo hides and clears everything and dismisses the dialog. toggleInfo chooses
 * between showing and hiding from the visibility of the info layout. Only bindViews sets the view
 * fields, so the other methods throw on null before the first showInfo; each method catches and
 * prints that.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.syralix.appforcepro.R;

import com.android.volley.RequestQueue;
import java.util.Vector;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public final class EpisodeInfoDialog {
    public GifImageView placeholder6;
    public HorizontalGridView castGrid;
    public GifImageView placeholder4;
    public LinearLayout textArea;
    public Dialog infoDialog;
    public final Vector items = new Vector();
    public TextView epNumText;
    public TextView runtimeText;
    public RequestQueue detailLoader;
    public SettingsHelper infoLoader;
    public TextView epNameText;
    public GifImageView placeholder1;
    public GifImageView placeholder3;
    public TextView releaseDateText;
    public GifImageView placeholder5;
    public TextView descriptionText;
    public TextView votingText;
    public final ScrollDispatcher hideTask = new ScrollDispatcher(4, this);
    public GifImageView placeholder2;
    public GifImageView placeholder8;
    public GifImageView placeholder7;
    public RelativeLayout infoLayout;

    /**
     * True only when the object exists and holds a non-null value for the key; a null object, a
     * missing key or an explicit JSON null all give false.
     */
    public static boolean hasJsonValue(EpisodeInfoDialog episodeInfoDialog, JSONObject json, String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }

    /**
     * Empties the six text fields and detaches the cast adapter as well as hiding them, so no
     * stale text or cast list stays bound to the old views.
     */
    public final void hideInfo() {
        String empty = "";
        try {
            this.placeholder1.setVisibility(View.GONE);
            this.placeholder2.setVisibility(View.GONE);
            this.placeholder3.setVisibility(View.GONE);
            this.placeholder4.setVisibility(View.GONE);
            this.placeholder5.setVisibility(View.GONE);
            this.placeholder6.setVisibility(View.GONE);
            this.placeholder7.setVisibility(View.GONE);
            this.placeholder8.setVisibility(View.GONE);
            this.epNameText.setVisibility(View.GONE);
            this.epNumText.setVisibility(View.GONE);
            this.votingText.setVisibility(View.GONE);
            this.runtimeText.setVisibility(View.GONE);
            this.releaseDateText.setVisibility(View.GONE);
            this.descriptionText.setVisibility(View.GONE);
            // Hiding infoLayout is what makes the next toggleInfo call show the dialog again.
            this.infoLayout.setVisibility(View.GONE);
            this.textArea.setVisibility(View.GONE);
            this.epNameText.setText(empty);
            this.epNumText.setText(empty);
            this.votingText.setText(empty);
            this.runtimeText.setText(empty);
            this.releaseDateText.setText(empty);
            this.descriptionText.setText(empty);
            this.castGrid.invalidate();
            this.castGrid.setAdapter(null);
            if (this.infoDialog != null) {
                this.infoDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up each view by id in the given layout and configures the cast grid. If an id is
     * missing, findViewById returns null and the first call on it throws. The exception is caught,
     * and every field after that point keeps its previous value or stays null.
     */
    public final void bindViews(View view) {
        try {
            this.infoLayout = (RelativeLayout) view.findViewById(R.id.infoRL);
            this.placeholder1 = (GifImageView) view.findViewById(R.id.text_placeholder1Info);
            this.placeholder2 = (GifImageView) view.findViewById(R.id.text_placeholder2Info);
            this.placeholder3 = (GifImageView) view.findViewById(R.id.text_placeholder3Info);
            this.placeholder4 = (GifImageView) view.findViewById(R.id.text_placeholder4Info);
            this.placeholder5 = (GifImageView) view.findViewById(R.id.text_placeholder5Info);
            this.placeholder6 = (GifImageView) view.findViewById(R.id.text_placeholder6Info);
            this.placeholder7 = (GifImageView) view.findViewById(R.id.text_placeholder7Info);
            this.placeholder8 = (GifImageView) view.findViewById(R.id.text_placeholder8Info);
            this.epNameText = (TextView) view.findViewById(R.id.ep_name_tv);
            this.epNameText.setSelected(true);
            this.epNumText = (TextView) view.findViewById(R.id.ep_num_tv);
            this.votingText = (TextView) view.findViewById(R.id.voting_tv);
            ImageView imageView = (ImageView) view.findViewById(R.id.star_icon);
            this.releaseDateText = (TextView) view.findViewById(R.id.ep_release_date_tv);
            this.runtimeText = (TextView) view.findViewById(R.id.ep_runtime_tv);
            this.descriptionText = (TextView) view.findViewById(R.id.descriptionInfo);
            this.textArea = (LinearLayout) view.findViewById(R.id.textAreaInfo);
            this.castGrid = (HorizontalGridView) view.findViewById(R.id.full_cast_and_crew_hgw);
            this.castGrid.setWindowAlignment(3);
            // The 35% offset places the focused cast item about a third of the way across the
            // grid.
            this.castGrid.setWindowAlignmentOffsetPercent(35.0F);
            this.castGrid.setOnChildSelectedListener(new ViewEventDelegate(24, this));
            // With a fixed size and no item animator, cast item changes redraw without animations.
            this.castGrid.setHasFixedSize(true);
            this.castGrid.setItemAnimator(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading state: a mostly opaque black background, all eight placeholders visible and every
     * text view hidden.
     */
    public final void showPlaceholders() {
        try {
            this.infoLayout.setBackgroundColor(Color.parseColor("#D8000000"));
            this.infoLayout.setVisibility(View.VISIBLE);
            this.placeholder1.setVisibility(View.VISIBLE);
            this.placeholder2.setVisibility(View.VISIBLE);
            this.placeholder3.setVisibility(View.VISIBLE);
            this.placeholder4.setVisibility(View.VISIBLE);
            this.placeholder5.setVisibility(View.VISIBLE);
            this.placeholder6.setVisibility(View.VISIBLE);
            this.placeholder7.setVisibility(View.VISIBLE);
            this.placeholder8.setVisibility(View.VISIBLE);
            this.epNameText.setVisibility(View.GONE);
            this.epNumText.setVisibility(View.GONE);
            this.votingText.setVisibility(View.GONE);
            this.runtimeText.setVisibility(View.GONE);
            this.releaseDateText.setVisibility(View.GONE);
            this.descriptionText.setVisibility(View.GONE);
            this.textArea.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The choice rests only on infoLayout. If it is null (never shown) or not visible, the dialog
     * is shown; if it is visible, the dialog is hidden. Because hideInfo sets it GONE, alternate
     * calls switch between the two.
     */
    public final void toggleInfo(Context context, boolean active, String tmdbId, String language, String episode, String season) {
        try {
            if (this.infoLayout == null || this.infoLayout.getVisibility() != View.VISIBLE) {
                showInfo(context, active, tmdbId, language, episode, season);
            } else {
                hideInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showInfo(Context context, boolean active, String tmdbId, String language, String episode, String season) {
        try {
            // Each call builds a new Dialog and newly inflated views and replaces the field
            // references; a dialog from an earlier call is not dismissed here.
            this.infoDialog = new Dialog(context);
            View inflate = AppConfig.isPlaying ? LayoutInflater.from(context).inflate(R.layout.episode_detail_info_dialog_tv, null) : LayoutInflater.from(context).inflate(R.layout.episode_detail_info_dialog, null);
            bindViews(inflate);
            this.infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.infoDialog.setContentView(inflate);
            this.infoDialog.setOnKeyListener(new OptionClickListener(4, this));
            try {
                this.infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.infoDialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 1, context.getResources().getDisplayMetrics().heightPixels * 1);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The placeholders are set before the delayed task and show(), so the dialog first
            // appears in its loading state.
            showPlaceholders();
            // new Handler() binds to the calling thread's looper, so showInfo must run on a thread
            // with a looper. EpisodeInfoTask receives every argument unchanged and runs 1200 ms
            // later.
            new Handler().postDelayed(new EpisodeInfoTask(this, context, active, tmdbId, language, episode, season), 1200L);
            try {
                this.infoDialog.show();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Leaves infoLayout as it is, so it relies on showPlaceholders having already made the layout
     * visible.
     */
    public final void showTextViews() {
        try {
            this.placeholder1.setVisibility(View.GONE);
            this.placeholder2.setVisibility(View.GONE);
            this.placeholder3.setVisibility(View.GONE);
            this.placeholder4.setVisibility(View.GONE);
            this.placeholder5.setVisibility(View.GONE);
            this.placeholder6.setVisibility(View.GONE);
            this.placeholder7.setVisibility(View.GONE);
            this.placeholder8.setVisibility(View.GONE);
            this.epNameText.setVisibility(View.VISIBLE);
            this.epNumText.setVisibility(View.VISIBLE);
            this.votingText.setVisibility(View.VISIBLE);
            this.runtimeText.setVisibility(View.VISIBLE);
            this.releaseDateText.setVisibility(View.VISIBLE);
            this.descriptionText.setVisibility(View.VISIBLE);
            this.textArea.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Same as showInfo; the series players open the dialog under this name. */
    public final void show(Context context, boolean active, String tmdbId, String language, String episode, String season) {
        showInfo(context, active, tmdbId, language, episode, season);
    }
}
