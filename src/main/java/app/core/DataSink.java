package app.core;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Declares no members beyond those of DataSource.
 */
public interface DataSink extends DataSource {}
