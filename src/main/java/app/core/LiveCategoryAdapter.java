/*
 * Binds a list of category items to rows that show a name and a two-position switch. On every bind
 * it reloads the saved keys for "movietable" through DatabaseHelper. It sets the switch to LEFT
 * when those keys contain AppConfig.lastToken plus the item name, and to RIGHT otherwise. Row
 * layout and background are chosen from global AppConfig flags.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

import java.util.List;
import java.util.Vector;
import androidx.fragment.app.FragmentActivity;
import android.view.ViewGroup;

public final class LiveCategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final DatabaseHelper favoritesDb;
    /**
     * Replaced with a fresh query result on every bind, so it reflects only the most recent query.
     */
    public Vector favoriteKeys;
    public final List items;

    public LiveCategoryAdapter(FragmentActivity hostActivity, Vector vector) {
        this.items = vector;
        this.context = hostActivity;
        this.favoritesDb = new DatabaseHelper(hostActivity, 0);
        this.favoriteKeys = new Vector();
    }

    @Override // app.core.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // app.core.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        LiveCategoryViewHolder liveCategoryViewHolder = (LiveCategoryViewHolder) baseViewHolder;
        List list = this.items;
        boolean checked = false;
        try {
            liveCategoryViewHolder.itemView.setBackgroundResource(R.drawable.f2_edit_groups_focus1);
            if (AppConfig.isLoggedIn) {
                liveCategoryViewHolder.itemView.setBackgroundResource(R.drawable.f2_edit_groups_mode_focus);
            } else {
                liveCategoryViewHolder.itemView.setBackgroundResource(R.drawable.f2_edit_groups_focus1);
            }
            liveCategoryViewHolder.nameText.setText(((CategoryItem2) list.get(i)).name);
            this.favoriteKeys.clear();
            // Runs a database query on every bind, so there is one query per row shown.
            this.favoriteKeys = this.favoritesDb.getTvCategories("movietable");
            // Keys join the current token with the name, so the same name saved under a different
            // token does not match.
            if (this.favoriteKeys.contains(AppConfig.lastToken + ((CategoryItem2) list.get(i)).name)) {
                checked = true;
            }
            // A failure here is logged on its own and leaves the name already set.
            try {
                liveCategoryViewHolder.switchView.setChecked(checked ? SwitchPosition.LEFT : SwitchPosition.RIGHT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            // Any earlier failure is logged and leaves the row partly bound.
            e2.printStackTrace();
        }
    }

    @Override // app.core.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // TV devices get their own row layout. Either layout is inflated without attaching it to
        // the list.
        View view = AppConfig.isPlaying ? LayoutInflater.from(this.context).inflate(R.layout.f2_rearrange_live_cat_tv, recyclerView, false) : LayoutInflater.from(this.context).inflate(R.layout.f2_rearrange_live_cat, recyclerView, false);
        return new LiveCategoryViewHolder(view);
    }
}
