/*
 * Caches one category row's name text, icon switch and main layout. Each view is looked up once
 * from the row view, so binding code can reach them without further lookups.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.polyak.iconswitch.IconSwitch;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder2 extends RecyclerView.ViewHolder {
    public final RelativeLayout layout;
    public final IconSwitch switchButton;
    public final TextView titleText;

    public CategoryViewHolder2(View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(R.id.cat_name);
        this.switchButton = (IconSwitch) view.findViewById(R.id.switch_button);
        this.layout = (RelativeLayout) view.findViewById(R.id.main_layout);
    }
}
