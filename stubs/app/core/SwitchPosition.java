/*
 * Stand-in for the two positions of com.polyak.iconswitch.IconSwitch (icon-switch, which no
 * registry serves). Callers compare positions by reference and hold LEFT and RIGHT under their own
 * types, SwitchLeftState and SwitchRightState, so each position is the one instance of its class.
 */
package app.core;

public abstract class SwitchPosition {
    public static final SwitchLeftState LEFT = new SwitchLeftState();
    public static final SwitchRightState RIGHT = new SwitchRightState();
}
