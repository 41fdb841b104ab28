/*
 * Programme rows of one day on the EPG-of-week screen: start time and title of each programme of
 * data, in the short EPG row layout. data is swapped by the screen when another day is shown.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syralix.appforcepro.EPGOfWeekMobileActivity;
import com.syralix.appforcepro.R;

public final class InfoListAdapter extends BaseAdapter {
    public final Context context;
    public final EPGOfWeekMobileActivity activity;
    public EpgData data;

    public InfoListAdapter(Context context, EPGOfWeekMobileActivity activity, EpgData data) {
        this.context = context;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final int getCount() {
        return data == null ? 0 : data.programs.size();
    }

    @Override
    public final Object getItem(int position) {
        return data.programs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.short_epg_pro_layout, parent, false);
        }
        VideoItem program = (VideoItem) data.programs.get(position);
        ((TextView) row.findViewById(R.id.prog_time)).setText(program.startTime);
        ((TextView) row.findViewById(R.id.prog_name)).setText(program.title);
        return row;
    }
}
