/*
 * Feeds a RecyclerView list of subtitle options from a Vector of Integer codes. Mode 0 lists edge
 * types and every other mode lists font sizes. Each row's label comes from its code. The row whose
 * code matches the value saved under "edgeType" or "fontSize" in the "SubtitleColors" preferences
 * is marked selected. Holders are made per mode, using the _tv layout variants while
 * AppConfig.isPlaying is set. Binding reads the preferences again on every call, so a newly saved
 * choice shows on the next rebind.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

import java.util.Vector;
import com.bumptech.glide.Glide;
import android.view.ViewGroup;

public final class SubtitleStyleAdapter extends RecyclerView.Adapter {
    /**
     * 0 selects the edge-type list; any other value selects the font-size list.
     */
    public final int mode;
    public final OptionsFocusController host;
    public final SharedPreferences prefs;
    /**
     * Holds Integer option codes; binding casts each element to Integer, so any other element type
     * fails inside the bind try block.
     */
    public final Vector options;
    // host and options under the names the option rows' click listener reads
    public final OptionsFocusController controller;
    public final Vector items;

    public SubtitleStyleAdapter(OptionsFocusController host, Vector options, int m) {
        super();
        this.controller = host;
        this.items = options;
        this.mode = m;
        if (m == 1) {
            this.host = host;
            this.options = options;
            // Opened in private mode (0); both the edge-type and font-size selections are read
            // from this one file.
            this.prefs = host.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
        } else {
            this.host = host;
            this.options = options;
            this.prefs = host.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions in both modes, so an id stays stable only while the list order is
        // unchanged.
        switch (this.mode) {
            case 0:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so onCreateViewHolder ignores
        // viewType and picks the holder by mode alone.
        return position;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.options.size();
            default:
                return this.options.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                // The _tv layouts are chosen while AppConfig.isPlaying is true; this is checked
                // only when a holder is created, so existing holders keep the layout they were
                // built with.
                if (AppConfig.isPlaying) {
                    return new TrackViewHolder4(this, LayoutInflater.from(this.host.context).inflate(R.layout.edge_type_layout_tv_1, parent, false));
                }
                return new TrackViewHolder4(this, LayoutInflater.from(this.host.context).inflate(R.layout.edge_type_layout_1, parent, false));
            default:
                if (AppConfig.isPlaying) {
                    return new CaptionFontSizeHolder(this, LayoutInflater.from(this.host.context).inflate(R.layout.subtitle_font_layout_tv_1, parent, false));
                }
                return new CaptionFontSizeHolder(this, LayoutInflater.from(this.host.context).inflate(R.layout.subtitle_font_layout_1, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int optionIndex = position;
        switch (this.mode) {
            case 0:
                TrackViewHolder4 subtitleEdgeTypeViewHolder = (TrackViewHolder4) holder;
                TextView text = subtitleEdgeTypeViewHolder.titleView;
                try {
                    // With nothing saved the default 0 applies, so the code-0 option (none) shows
                    // as selected.
                    int selectedEdgeType = this.prefs.getInt("edgeType", 0);
                    // Codes 0 to 4 map to none, outline, shadow, raised and depressed; any other
                    // code leaves the text view unchanged.
                    if (((Integer) this.options.get(optionIndex)).intValue() == 0) {
                        text.setText(this.host.context.getResources().getString(R.string.edge_type_none));
                    } else if (((Integer) this.options.get(optionIndex)).intValue() == 1) {
                        text.setText(this.host.context.getResources().getString(R.string.edge_type_outline));
                    } else if (((Integer) this.options.get(optionIndex)).intValue() == 2) {
                        text.setText(this.host.context.getResources().getString(R.string.edge_type_shadow));
                    } else if (((Integer) this.options.get(optionIndex)).intValue() == 3) {
                        text.setText(this.host.context.getResources().getString(R.string.edge_type_raised));
                    } else if (((Integer) this.options.get(optionIndex)).intValue() == 4) {
                        text.setText(this.host.context.getResources().getString(R.string.edge_type_depressed));
                    }
                    ImageView activeImageView = subtitleEdgeTypeViewHolder.selectionIcon;
                    try {
                        // Selection shows in two places: selectionIcon toggles between VISIBLE and
                        // INVISIBLE, keeping its space, and activeIcon gets the green or grey
                        // circle. For example, with edgeType saved as 2, the row holding code 2 is
                        // labelled shadow and gets the green circle, while every other row gets
                        // grey.
                        if (selectedEdgeType == ((Integer) this.options.get(optionIndex)).intValue()) {
                            activeImageView.setVisibility(View.VISIBLE);
                            Glide.with(this.host.context).load(R.drawable.green_circle).into(subtitleEdgeTypeViewHolder.activeIcon);
                        } else {
                            activeImageView.setVisibility(View.INVISIBLE);
                            Glide.with(this.host.context).load(R.drawable.grey_circle).into(subtitleEdgeTypeViewHolder.activeIcon);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    // Any earlier failure, such as a non-Integer element, is only printed, and the
                    // row is left partly bound.
                    e2.printStackTrace();
                }
                return;
            default:
                CaptionFontSizeHolder sizeViewHolder = (CaptionFontSizeHolder) holder;
                TextView text2 = sizeViewHolder.titleView;
                try {
                    // Same default: with no saved size, code 0 (small) shows as selected.
                    int selectedFontSize = this.prefs.getInt("fontSize", 0);
                    // Codes 0 to 4 map to small, medium, large, extra large and double extra
                    // large; other codes leave the text as it was.
                    if (((Integer) this.options.get(optionIndex)).intValue() == 0) {
                        text2.setText(this.host.context.getResources().getString(R.string.font_small));
                    } else if (((Integer) this.options.get(optionIndex)).intValue() == 1) {
                        text2.setText(this.host.context.getResources().getString(R.string.font_medium));
                    } else if (((Integer) this.options.get(optionIndex)).intValue() == 2) {
                        text2.setText(this.host.context.getResources().getString(R.string.font_large));
                    } else if (((Integer) this.options.get(optionIndex)).intValue() == 3) {
                        text2.setText(this.host.context.getResources().getString(R.string.font_x_large));
                    } else if (((Integer) this.options.get(optionIndex)).intValue() == 4) {
                        text2.setText(this.host.context.getResources().getString(R.string.font_xx_large));
                    }
                    ImageView imageView = sizeViewHolder.selectionIcon;
                    try {
                        // Same selection display as the edge list, keyed on the saved fontSize.
                        if (selectedFontSize == ((Integer) this.options.get(optionIndex)).intValue()) {
                            imageView.setVisibility(View.VISIBLE);
                            Glide.with(this.host.context).load(R.drawable.green_circle).into(sizeViewHolder.activeIcon);
                        } else {
                            imageView.setVisibility(View.INVISIBLE);
                            Glide.with(this.host.context).load(R.drawable.grey_circle).into(sizeViewHolder.activeIcon);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
        }
    }
}
