/*
 * Layout parameters that carry a StaggeredSpan, built by passing zeros to the base.
 */
package app.core;

public final class ChannelHolder3 extends BaseLayoutParams {
    public StaggeredSpan channel;

    protected ChannelHolder3() {
        super(0, 0);
    }
}
