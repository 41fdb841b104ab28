/*
 * Stand-in type of IconSwitch's left position (icon-switch, which no registry serves); its one
 * instance is SwitchPosition.LEFT.
 */
package app.core;

public final class SwitchLeftState extends SwitchPosition {
    SwitchLeftState() {
    }
}
