package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import java.util.List;

/**
 * One text row per item, in the row layout the caller picks (its text goes to cat_name). The
 * four-argument form fixes mode by what the list holds: 0 top movies of an actor (LabelHolder2,
 * title and release date), 1 catch-up channels (ChannelParser), 2 category names, 4 channels of
 * a category (ChannelEntry). The three-argument form shows category names. Rows are reused.
 */
public final class CatchUpAdapter extends ArrayAdapter {
    public final Context context;
    public final int layout;
    public final List items;
    public final int mode;

    public CatchUpAdapter(Context context, int layout, List items, int mode) {
        super(context, layout, items);
        this.context = context;
        this.layout = layout;
        this.items = items;
        this.mode = mode;
    }

    public CatchUpAdapter(Context context, List categories, int layout) {
        this(context, layout, categories, 2);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(this.layout, viewGroup, false);
        }
        TextView name = (TextView) view.findViewById(R.id.cat_name);
        name.setText(textOf(this.items.get(position)));
        return view;
    }

    public final String textOf(Object item) {
        switch (this.mode) {
            case 0: {
                LabelHolder2 movie = (LabelHolder2) item;
                String title = movie.key == null ? "" : movie.key;
                if (movie.label != null && !movie.label.isEmpty()) {
                    return title + " (" + movie.label + ")";
                }
                return title;
            }
            case 1:
                return ((ChannelParser) item).name;
            case 4:
                return ((ChannelEntry) item).name;
            default:
                return (String) item;
        }
    }
}
