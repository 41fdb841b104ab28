package app.core;

import kotlin.collections.CollectionsKt;
import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.internal.connection.RouteDatabase;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Selects the routes to try when connecting to an address.
 */
public final class RouteSelector {
    public final Address address;
    public final RouteDatabase routeDatabase;
    public final Call call;
    public final EventListener eventListener;

    public List proxies;
    public int nextProxyIndex;
    public final ArrayList failedRoutes;

    public List proxyCopy;

    /**
     * Constructs a route selector for the given address configuration.
     *
     * @param address the target address configuration
     * @param routeDatabase the route database
     * @param call the call to use for connection
     * @param eventListener listener for connection events
     */
    public RouteSelector(Address address, RouteDatabase routeDatabase,
                         Call call, EventListener eventListener) {
        Intrinsics.checkNotNull(address, "address");
        Intrinsics.checkNotNull(routeDatabase, "routeDatabase");
        Intrinsics.checkNotNull(call, "call");
        Intrinsics.checkNotNull(eventListener, "eventListener");

        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;

        // Both lists start as the shared empty list, so neither is null before the proxy lookup
        // returns.
        List emptyList = CollectionsKt.emptyList();
        this.proxyCopy = emptyList;
        this.proxies = emptyList;

        this.failedRoutes = new ArrayList<>();

        // Resolve the proxies to try for the address's URL
        HttpUrl url = address.url();
        // The helper gets this selector, the address's own proxy and the target URL.
        ProxySelectorHelper proxySelectorHelper = new ProxySelectorHelper(
                this, address.proxy(), url
        );
        Intrinsics.checkNotNull(url, "url");

        // The proxy list is resolved once, here in the constructor. Iteration starts at the first
        // entry.
        List sortedProxies = proxySelectorHelper.invoke();
        this.proxies = sortedProxies;
        this.nextProxyIndex = 0;

        // The check runs after the assignment, so a null list still makes the constructor throw.
        Intrinsics.checkNotNull(sortedProxies, "proxies");
    }

    /**
     * Returns true if there is at least one more route available to try.
     */
    public boolean hasNext() {
        // Routes remain while untried proxies are left or any failed route is recorded.
        return nextProxyIndex < proxies.size() || !failedRoutes.isEmpty();
    }
}
