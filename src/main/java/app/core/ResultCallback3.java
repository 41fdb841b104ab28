package app.core;

import java.util.List;

/**
 * Callback for a list load: onItemsLoaded receives the items and onError receives the failure.
 */
public interface ResultCallback3 {

    void onItemsLoaded(List items);
    void onError(ApiError error);
}
