package app.core;

public final class LocalFragmentHolder extends BaseFragment {
    public LocalFragmentHolder() {}
    /**
     * Both constructors defer to BaseFragment; only this one passes a host.
     */
    public LocalFragmentHolder(FragmentContext host) {
        super(host);
    }
}
