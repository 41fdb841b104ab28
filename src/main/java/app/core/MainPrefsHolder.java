/*
 * OptionsAdapter toggle row of the main preferences list: the utility_tv label and the switch_button
 * IconSwitch.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.polyak.iconswitch.IconSwitch;
import com.syralix.appforcepro.R;

public final class MainPrefsHolder extends ItemTextHolder6 {
    public final TextView nameText;
    public final IconSwitch toggleSwitch;

    public MainPrefsHolder(OptionsAdapter owner, View itemView) {
        super(owner, itemView, (TextView) itemView.findViewById(R.id.utility_tv));
        this.nameText = this.titleText;
        this.toggleSwitch = (IconSwitch) itemView.findViewById(R.id.switch_button);
    }
}
