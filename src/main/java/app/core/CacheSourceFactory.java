/*
 * Builds HttpSource instances that share one MapCache and use values of 8000 for both connect and
 * read timeouts. baseUrl is read on each createSource call, so it must be set beforehand.
 */
package app.core;

public final class CacheSourceFactory implements SourceFactory {
    public String baseUrl;
    public final int connectTimeout;
    public final MapCache cache;
    public final int readTimeout;

    public CacheSourceFactory() {
        this.cache = new MapCache(1);
        this.connectTimeout = 8000;
        this.readTimeout = 8000;
    }

    @Override
    public final DataSource4 createSource() {
        return new HttpSource(this.baseUrl, this.connectTimeout, this.readTimeout, this.cache);
    }
}
