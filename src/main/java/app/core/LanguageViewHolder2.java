/*
 * Holds one language row's name text and selection icon, both looked up once. Focus changes on the
 * row are forwarded to a FocusDispatcher built with 11, the adapter and this holder.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import androidx.recyclerview.widget.RecyclerView;

public final class LanguageViewHolder2 extends RecyclerView.ViewHolder {
    public final OptionsAdapter adapter;
    public final TextView nameText;
    public final ImageView selectedIcon;

    public LanguageViewHolder2(OptionsAdapter adapter2, View view) {
        super(view);
        this.adapter = adapter2;
        this.nameText = (TextView) view.findViewById(R.id.language_name_tv);
        this.selectedIcon = (ImageView) view.findViewById(R.id.selected_img);
        view.setOnFocusChangeListener(new FocusDispatcher(11, adapter2, this));
    }
}
