/*
 * Stand-in for com.polyak.iconswitch.IconSwitch (icon-switch, which no registry serves). A
 * platform Switch whose thumb on the right is SwitchPosition.RIGHT and on the left is
 * SwitchPosition.LEFT; setChecked(position) moves the thumb and fires the Switch's own
 * OnCheckedChangeListener when the position changes, like a tap does. Like the library's switch (a
 * plain ViewGroup) it takes no focus: the D-pad moves along the rows and layouts that hold it.
 */
package com.polyak.iconswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import app.core.SwitchPosition;

public class IconSwitch extends Switch {

    public IconSwitch(Context context) {
        super(context);
        setFocusable(false);
    }

    public IconSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    public IconSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(false);
    }

    public SwitchPosition getChecked() {
        return isChecked() ? SwitchPosition.RIGHT : SwitchPosition.LEFT;
    }

    public void setChecked(SwitchPosition position) {
        setChecked(position == SwitchPosition.RIGHT);
    }
}
