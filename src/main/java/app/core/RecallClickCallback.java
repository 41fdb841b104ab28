/*
 * Implemented by the M3U live screen, which hands itself to the recall list's adapter as the
 * owner of a clicked recall item; no caller reaches it through this type.
 */
package app.core;

public interface RecallClickCallback {
}
