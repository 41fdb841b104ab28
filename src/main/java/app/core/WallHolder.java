/*
 * OptionsAdapter row of the wallpaper grid: the wallpaper image and the selected_img marker shown
 * over the chosen one.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import com.syralix.appforcepro.R;
import androidx.recyclerview.widget.RecyclerView;

public final class WallHolder extends RecyclerView.ViewHolder {
    public final OptionsAdapter owner;
    public final ImageView wallImage;
    public final ImageView selectedImage;

    public WallHolder(OptionsAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.wallImage = (ImageView) itemView.findViewById(R.id.image);
        this.selectedImage = (ImageView) itemView.findViewById(R.id.selected_img);
    }
}
