/*
 * Holds one category row's views: a name label, an IconSwitch toggle and the root layout. They are
 * looked up once by id when the holder is created, so binding can reuse them.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.polyak.iconswitch.IconSwitch;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView catName;
    public final IconSwitch switchButton;
    public final RelativeLayout mainLayout;
    public CategoryViewHolder(View view) {
        super(view);
        catName = (TextView) view.findViewById(R.id.cat_name);
        switchButton = (IconSwitch) view.findViewById(R.id.switch_button);
        mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
    }
}
