/*
 * OptionsAdapter toggle row of the quick utilities list: the utility_tv label and the switch_button
 * IconSwitch.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.polyak.iconswitch.IconSwitch;
import com.syralix.appforcepro.R;

public final class QuickUtilitiesHolder extends ItemTextHolder5 {
    public final TextView nameText;
    public final IconSwitch toggleSwitch;

    public QuickUtilitiesHolder(OptionsAdapter owner, View itemView) {
        super(owner, itemView, (TextView) itemView.findViewById(R.id.utility_tv));
        this.nameText = this.titleText;
        this.toggleSwitch = (IconSwitch) itemView.findViewById(R.id.switch_button);
    }
}
