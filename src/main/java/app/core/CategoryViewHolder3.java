/*
 * Looks up a row's category name text, icon switch and main layout once, so binding code can reuse
 * them without repeated view searches.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.polyak.iconswitch.IconSwitch;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder3 extends RecyclerView.ViewHolder {
    public final TextView categoryName;
    public final RelativeLayout mainLayout;
    public final IconSwitch switchButton;

    public CategoryViewHolder3(View itemView) {
        super(itemView);
        // findViewById returns null when the row layout lacks an id, which leaves that field null.
        categoryName = (TextView) itemView.findViewById(R.id.cat_name);
        switchButton = (IconSwitch) itemView.findViewById(R.id.switch_button);
        mainLayout = (RelativeLayout) itemView.findViewById(R.id.main_layout);
    }
}
