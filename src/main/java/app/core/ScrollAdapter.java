package app.core;

/**
 * What ScrollHolder and ScrollHolder2 reach through their adapter: the callbacks told of UP
 * (scrollStartCallback) and DOWN (scrollEndCallback) on a row (RemoteKeyListener2 5 and 6).
 */
public final class ScrollAdapter {
    public Refreshable scrollStartCallback;
    public ResultCallback4 scrollEndCallback;
}
