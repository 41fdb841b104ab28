/*
 * OptionsAdapter row of the app language list: the name_tv label and the selected_img marker.
 * Focus changes on the row recolour the label through ItemTextHolder6.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;

public final class LanguageHolder extends ItemTextHolder6 {
    public final TextView nameText;
    public final ImageView selectedImage;

    public LanguageHolder(OptionsAdapter owner, View itemView) {
        super(owner, itemView, (TextView) itemView.findViewById(R.id.name_tv));
        this.nameText = this.titleText;
        this.selectedImage = (ImageView) itemView.findViewById(R.id.selected_img);
    }
}
