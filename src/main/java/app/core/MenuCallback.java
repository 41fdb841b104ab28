/*
 * Implemented by the screens that host the detail and menu panels; no caller reaches them through
 * this type, and each screen names its own closing method.
 */
package app.core;

public interface MenuCallback {
}
