package app.core;

public abstract class PlaceholderRowPresenter extends DataSourceHolder {

    /**
     * The base constructor always receives null.
     */
    protected PlaceholderRowPresenter() {
        super(null);
    }
}
