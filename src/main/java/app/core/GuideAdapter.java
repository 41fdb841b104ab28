/*
 * Rows of the programme list of the TV guide: start time and title of each PageItem. The row at
 * highlightPosition (the programme running when the guide opened, -1 for none) is drawn in white,
 * the others dimmed.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.TvGuideActivity;

import java.util.Vector;

public final class GuideAdapter extends BaseAdapter {
    public final Vector items;
    public final TvGuideActivity activity;
    public final int highlightPosition;

    public GuideAdapter(Vector items, TvGuideActivity activity, int highlightPosition) {
        this.items = items;
        this.activity = activity;
        this.highlightPosition = highlightPosition;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.guide_program_item, parent, false);
        }
        PageItem item = (PageItem) items.get(position);
        TextView time = (TextView) row.findViewById(R.id.prog_start_time);
        TextView name = (TextView) row.findViewById(R.id.prog_name);
        time.setText(item.startTime);
        name.setText(item.title);
        int color = ContextCompat.getColor(activity, position == highlightPosition ? R.color.white : R.color.transparent60);
        time.setTextColor(color);
        name.setTextColor(color);
        return row;
    }
}
