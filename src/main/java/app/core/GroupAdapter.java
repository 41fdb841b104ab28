/*
 * Adapter of the edit-groups pages: one row per stored category, showing its name and the switch
 * that hides it (LEFT while hiddenTable holds the current token followed by the name). The items are
 * the category entries CategoryDbHelper.getCategories returns (TextHolder2, VodCategory or
 * NamedValue, by variant); the Rearrange list views swap them in place while rearranging and
 * refresh() redraws every row afterwards.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.polyak.iconswitch.IconSwitch;
import com.syralix.appforcepro.R;

import java.util.List;
import java.util.Vector;

public final class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupHolder> {
    public final Context context;
    public final List items;

    public GroupAdapter(Context context, Vector items) {
        this.context = context;
        this.items = items;
    }

    /** The name a category entry shows. */
    public static String nameOf(Object item) {
        if (item instanceof TextHolder2) {
            return ((TextHolder2) item).value;
        }
        if (item instanceof VodCategory) {
            return ((VodCategory) item).name;
        }
        if (item instanceof NamedValue) {
            return ((NamedValue) item).value;
        }
        return String.valueOf(item);
    }

    /**
     * The table of the page's hidden categories: an M3U/Xtream page's "…ptable" of DatabaseHelper
     * variant 1, a Stalker page's of variant 0; null shows no state.
     */
    public String hiddenTable;

    /** The row the D-pad moves in rearrange mode (RearrangeListener); -1 when none. */
    public int movingIndex = -1;

    /** Marks the long-pressed row as the one rearrange mode moves, and redraws it. */
    public final void moveToIndex(int position) {
        movingIndex = position;
        notifyItemChanged(position);
    }

    /** Redraws every row, e.g. after the order changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(AppConfig.isPlaying ? R.layout.f2_rearrange_live_cat_tv : R.layout.f2_rearrange_live_cat, parent, false);
        view.setFocusable(true);
        return new GroupHolder(view);
    }

    @Override
    public final void onBindViewHolder(GroupHolder holder, int position) {
        try {
            holder.nameText.setText(nameOf(items.get(position)));
            if (hiddenTable != null) {
                boolean hidden = new DatabaseHelper(context, hiddenTable.endsWith("ptable") ? 1 : 0).getTvCategories(hiddenTable).contains(AppConfig.lastToken + nameOf(items.get(position)));
                holder.toggle.setChecked(hidden ? SwitchPosition.LEFT : SwitchPosition.RIGHT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class GroupHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final IconSwitch toggle;

        public GroupHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.cat_name);
            this.toggle = (IconSwitch) itemView.findViewById(R.id.switch_button);
        }
    }
}
