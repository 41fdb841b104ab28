package app.core;

/**
 * Creator object for the Bundleable types; kind names the type it restores.
 */
public final class BundleCreator {
    public final int kind;

    public BundleCreator(int kind) {
        this.kind = kind;
    }
}
