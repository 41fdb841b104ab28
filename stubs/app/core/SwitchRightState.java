/*
 * Stand-in type of IconSwitch's right position (icon-switch, which no registry serves); its one
 * instance is SwitchPosition.RIGHT.
 */
package app.core;

public final class SwitchRightState extends SwitchPosition {
    SwitchRightState() {
    }
}
