/*
 * Marker type adding no members to BaseMarker.
 */
package app.core;

public interface StreamMarker extends BaseMarker {

}
