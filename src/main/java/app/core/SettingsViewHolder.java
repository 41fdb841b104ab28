/*
 * Settings row holder that caches the utility_tv label and the switch_button IconSwitch, and
 * routes focus changes on the whole row to a FocusDispatcher built with this holder and its
 * OptionsAdapter.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.polyak.iconswitch.IconSwitch;
import androidx.recyclerview.widget.RecyclerView;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {
    public final OptionsAdapter adapter;
    public final TextView utilityView;
    public final IconSwitch switchView;

    public SettingsViewHolder(OptionsAdapter optionsAdapter, View view) {
        super(view);
        this.adapter = optionsAdapter;
        this.utilityView = (TextView) view.findViewById(R.id.utility_tv);
        this.switchView = (IconSwitch) view.findViewById(R.id.switch_button);
        view.setOnFocusChangeListener(new FocusDispatcher(14, optionsAdapter, this));
    }
}
