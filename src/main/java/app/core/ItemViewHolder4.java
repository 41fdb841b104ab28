/*
 * Holds the name text and selection image of one options row, found by id once when the holder is
 * built, along with its owning OptionsAdapter. A FocusDispatcher built with code 12, the adapter
 * and this holder receives the row's focus changes.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder4 extends RecyclerView.ViewHolder {
    public final OptionsAdapter owner;
    public final TextView nameText;
    public final ImageView selectedImage;

    public ItemViewHolder4(OptionsAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.nameText = (TextView) itemView.findViewById(R.id.name_tv);
        this.selectedImage = (ImageView) itemView.findViewById(R.id.selected_img);
        itemView.setOnFocusChangeListener(new FocusDispatcher(12, owner, this));
    }
}
