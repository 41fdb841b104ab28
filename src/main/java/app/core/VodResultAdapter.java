package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import java.util.List;

/**
 * Shows one season_items row per name. names is kept by reference, so the owner refills it in
 * place and calls notifyDataSetChanged.
 */
public final class VodResultAdapter extends BaseAdapter {
    public final List names;
    public final LayoutInflater inflater;

    public VodResultAdapter(Context context, List names) {
        this.names = names;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.names.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.names.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : this.inflater.inflate(R.layout.season_items, parent, false);
        TextView name = (TextView) row.findViewById(R.id.episode_tv);
        name.setText(String.valueOf(this.names.get(position)));
        return row;
    }
}
