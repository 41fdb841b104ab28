/*
 * The listener bound to one event name of a subscribed channel (ConnectionHolder.bind): it gets
 * each event of that name as the parsed MapWrapper.
 */
package app.core;

public interface ResultListener2 {
    void onResult(MapWrapper event);
}
