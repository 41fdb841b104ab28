/*
 * OptionsAdapter row of the banner time list: the name_tv label and the selected_img marker.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;

public final class BannerTimeHolder extends ItemTextHolder3 {
    public final TextView nameText;
    public final ImageView selectedImage;

    public BannerTimeHolder(OptionsAdapter owner, View itemView) {
        super(owner, itemView, (TextView) itemView.findViewById(R.id.name_tv));
        this.nameText = this.titleText;
        this.selectedImage = (ImageView) itemView.findViewById(R.id.selected_img);
    }
}
