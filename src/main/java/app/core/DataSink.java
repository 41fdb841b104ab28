package app.core;

/**
 * Declares no members beyond those of BaseDataSource.
 */
public interface DataSink extends BaseDataSource {}
