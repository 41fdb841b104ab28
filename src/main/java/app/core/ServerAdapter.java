package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Vector;

/**
 * Grid of the saved servers of a settings page, one name per cell; the active entry is marked
 * with a leading check mark. kind says what the list holds: 0 and 3 ServerList, 1 ChannelState,
 * 2 Playlist.
 */
public final class ServerAdapter extends BaseAdapter {
    public final Context context;
    public final Vector items;
    public final int kind;

    public ServerAdapter(Context context, Vector items, int kind) {
        this.context = context;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final int getCount() {
        return items.size();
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
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        Object item = items.get(position);
        String name;
        boolean active;
        if (kind == 1) {
            name = ((ChannelState) item).name;
            active = ((ChannelState) item).active;
        } else if (kind == 2) {
            name = ((Playlist) item).name;
            active = ((Playlist) item).active;
        } else {
            name = ((ServerList) item).name;
            active = ((ServerList) item).isActive;
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(active ? "\u2713 " + name : name);
        return view;
    }
}
