/*
 * Node provider that WidgetHandle picks on API 26 and later. WidgetHandle has no hook for extra
 * node data, so it answers exactly as NodeProviderLegacy does.
 */
package app.core;

public class NodeProviderApi26 extends NodeProviderLegacy {

    public NodeProviderApi26(WidgetHandle handle) {
        super(handle);
    }
}
