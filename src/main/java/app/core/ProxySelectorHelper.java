/*
 * Works out the proxies a RouteSelector tries for a URL: the address's own proxy if it has one;
 * otherwise what the address's ProxySelector returns, or NO_PROXY when the URL has no host or the
 * selector returns none.
 */
package app.core;

import java.net.Proxy;
import java.net.URI;
import java.util.List;
import kotlin.jvm.functions.Function0;
import okhttp3.HttpUrl;
import okhttp3.internal.Util;

public final class ProxySelectorHelper implements Function0 {
    public final RouteSelector selector;
    public final Proxy proxy;
    public final HttpUrl url;

    public ProxySelectorHelper(RouteSelector selector, Proxy proxy, HttpUrl url) {
        this.selector = selector;
        this.proxy = proxy;
        this.url = url;
    }

    @Override
    public final List invoke() {
        if (this.proxy != null) {
            return Util.immutableListOf(this.proxy);
        }
        URI uri = this.url.uri();
        if (uri.getHost() == null) {
            return Util.immutableListOf(Proxy.NO_PROXY);
        }
        List proxies = this.selector.address.proxySelector().select(uri);
        if (proxies == null || proxies.isEmpty()) {
            return Util.immutableListOf(Proxy.NO_PROXY);
        }
        return Util.toImmutableList(proxies);
    }
}
