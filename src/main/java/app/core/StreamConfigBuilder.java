package app.core;

import com.google.common.collect.ImmutableList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Values a StreamConfig is built from, starting at the defaults: no size, rate or bitrate limit,
 * empty lists, no flags, no overrides.
 */
public final class StreamConfigBuilder {
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;
    public int maxFrameRate = Integer.MAX_VALUE;
    public int bitrate = Integer.MAX_VALUE;
    public int channelCount;
    public int sampleRate;
    public int bufferSize;
    public int retryCount;
    public int timeoutMs = Integer.MAX_VALUE;
    public int priority = Integer.MAX_VALUE;
    public boolean enabled = true;
    public ImmutableList headers = ImmutableList.of();
    public int cacheSize;
    public ImmutableList cacheKey = ImmutableList.of();
    public int startOffset;
    public int endOffset = Integer.MAX_VALUE;
    public int loopCount = Integer.MAX_VALUE;
    public ImmutableList userAgent = ImmutableList.of();
    public ImmutableList referer = ImmutableList.of();
    public int minRetryDelay;
    public int maxRetryDelay;
    public boolean allowCellular;
    public boolean allowRoaming;
    public boolean verifyCert;
    public HashMap tokenPolicy = new HashMap();
    public HashSet encryptionPolicy = new HashSet();
}
