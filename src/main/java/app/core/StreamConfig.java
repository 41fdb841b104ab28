/*
 * Holds one set of stream settings. The constructor copies every field from a StreamConfigBuilder.
 * Integers and lists are taken as they are, and the map and set become Guava immutable copies.
 * equals and hashCode both use all 26 fields, so two configs are equal exactly when each field
 * matches.
 */
package app.core;

import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

public class StreamConfig implements Bundleable {
    public final int bitrate;
    public final int channelCount;
    public final ImmutableSet encryptionPolicy;
    public final int endOffset;
    public final ImmutableList headers;
    public final int loopCount;
    public final int maxFrameRate;
    public final int maxHeight;
    public final int maxRetryDelay;
    public final int maxWidth;
    public final int minRetryDelay;
    public final int priority;
    public final ImmutableMap tokenPolicy;
    public final ImmutableList userAgent;
    public final ImmutableList cacheKey;
    public final ImmutableList referer;
    public final int cacheSize;
    public final int retryCount;
    public final int sampleRate;
    public final int startOffset;
    public final int timeoutMs;
    public final int bufferSize;
    public final boolean enabled;
    public final boolean allowCellular;
    public final boolean allowRoaming;
    public final boolean verifyCert;

    static {
        // Builds one instance from the builder's defaults when the class is first loaded. Any
        // exception from the builder or constructor here surfaces as ExceptionInInitializerError.
        StreamConfigBuilder builder = new StreamConfigBuilder();
        new StreamConfig(builder);
        // Each call turns its index into a base-36 string, for example 10 gives "a" and 26 gives
        // "q".
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
        Util.intToStringMaxRadix(7);
        Util.intToStringMaxRadix(8);
        Util.intToStringMaxRadix(9);
        Util.intToStringMaxRadix(10);
        Util.intToStringMaxRadix(11);
        Util.intToStringMaxRadix(12);
        Util.intToStringMaxRadix(13);
        Util.intToStringMaxRadix(14);
        Util.intToStringMaxRadix(15);
        Util.intToStringMaxRadix(16);
        Util.intToStringMaxRadix(17);
        Util.intToStringMaxRadix(18);
        Util.intToStringMaxRadix(19);
        Util.intToStringMaxRadix(20);
        Util.intToStringMaxRadix(21);
        Util.intToStringMaxRadix(22);
        Util.intToStringMaxRadix(23);
        Util.intToStringMaxRadix(24);
        Util.intToStringMaxRadix(25);
        Util.intToStringMaxRadix(26);
    }

    public StreamConfig(StreamConfigBuilder builder) {
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.maxFrameRate = builder.maxFrameRate;
        this.bitrate = builder.bitrate;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        this.bufferSize = builder.bufferSize;
        this.retryCount = builder.retryCount;
        this.timeoutMs = builder.timeoutMs;
        this.priority = builder.priority;
        this.enabled = builder.enabled;
        this.headers = builder.headers;
        this.cacheSize = builder.cacheSize;
        this.cacheKey = builder.cacheKey;
        this.startOffset = builder.startOffset;
        this.endOffset = builder.endOffset;
        this.loopCount = builder.loopCount;
        this.userAgent = builder.userAgent;
        this.referer = builder.referer;
        this.minRetryDelay = builder.minRetryDelay;
        this.maxRetryDelay = builder.maxRetryDelay;
        this.allowCellular = builder.allowCellular;
        this.allowRoaming = builder.allowRoaming;
        this.verifyCert = builder.verifyCert;
        // copyOf gives an immutable map, so later changes to the builder's map do not reach this
        // config.
        this.tokenPolicy = ImmutableMap.copyOf(builder.tokenPolicy);
        // Same reasoning as the map above; the set also keeps the builder's iteration order.
        this.encryptionPolicy = ImmutableSet.copyOf(builder.encryptionPolicy);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a plain StreamConfig,
        // even with identical fields.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StreamConfig config = (StreamConfig) obj;
        // The lists are compared in order, and the set is compared without regard to order.
        // tokenPolicy goes through Util.areEqual, which also treats two nulls as equal.
        return this.maxWidth == config.maxWidth && this.maxHeight == config.maxHeight && this.maxFrameRate == config.maxFrameRate && this.bitrate == config.bitrate && this.channelCount == config.channelCount && this.sampleRate == config.sampleRate && this.bufferSize == config.bufferSize && this.retryCount == config.retryCount && this.enabled == config.enabled && this.timeoutMs == config.timeoutMs && this.priority == config.priority && this.headers.equals(config.headers) && this.cacheSize == config.cacheSize && this.cacheKey.equals(config.cacheKey) && this.startOffset == config.startOffset && this.endOffset == config.endOffset && this.loopCount == config.loopCount && this.userAgent.equals(config.userAgent) && this.referer.equals(config.referer) && this.minRetryDelay == config.minRetryDelay && this.maxRetryDelay == config.maxRetryDelay && this.allowCellular == config.allowCellular && this.allowRoaming == config.allowRoaming && this.verifyCert == config.verifyCert && Util.areEqual(this.tokenPolicy, config.tokenPolicy) && this.encryptionPolicy.equals(config.encryptionPolicy);
    }

    @Override
    public int hashCode() {
        // Starts from 31 × 1 + maxWidth and folds in each field in turn. For maxWidth 1920 and
        // maxHeight 1080, the second step gives (1920 + 31) × 31 + 1080 = 61561. Overflow simply
        // wraps in int arithmetic. Booleans count as 1 or 0, and the field set matches equals so
        // equal configs get equal hashes.
        int hashCode = maxWidth + 31;
        hashCode = hashCode * 31 + maxHeight;
        hashCode = hashCode * 31 + maxFrameRate;
        hashCode = hashCode * 31 + bitrate;
        hashCode = hashCode * 31 + channelCount;
        hashCode = hashCode * 31 + sampleRate;
        hashCode = hashCode * 31 + bufferSize;
        hashCode = hashCode * 31 + retryCount;
        hashCode = hashCode * 31 + (enabled ? 1 : 0);
        hashCode = hashCode * 31 + timeoutMs;
        hashCode = hashCode * 31 + priority;
        hashCode = hashCode * 31 + headers.hashCode();
        hashCode = hashCode * 31 + cacheSize;
        hashCode = hashCode * 31 + cacheKey.hashCode();
        hashCode = hashCode * 31 + startOffset;
        hashCode = hashCode * 31 + endOffset;
        hashCode = hashCode * 31 + loopCount;
        hashCode = hashCode * 31 + userAgent.hashCode();
        hashCode = hashCode * 31 + referer.hashCode();
        hashCode = hashCode * 31 + minRetryDelay;
        hashCode = hashCode * 31 + maxRetryDelay;
        hashCode = hashCode * 31 + (allowCellular ? 1 : 0);
        hashCode = hashCode * 31 + (allowRoaming ? 1 : 0);
        hashCode = hashCode * 31 + (verifyCert ? 1 : 0);
        hashCode = hashCode * 31 + tokenPolicy.hashCode();
        return hashCode * 31 + encryptionPolicy.hashCode();
    }

}
