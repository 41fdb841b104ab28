/*
 * Presenter selector that hands every selection to a wrapped selector and reports the serializer
 * array it was built with.
 */
package app.core;

public final class WrappingAdapter extends RowPresenterSelector {
    public final RowPresenterSelector delegate;
    public final RowPresenterBase[] serializers;

    public WrappingAdapter(RowPresenterSelector Codecs, PresenterOptions codecs,
            RowPresenterBase[] serializers) {
        this.delegate = Codecs;
        this.serializers = serializers;
    }

    @Override
    public final RowPresenterBase select(Object next) {
        ((Row) next).getClass();
        return delegate.select(next);
    }

    @Override
    public final RowPresenterBase[] getSerializers() {
        return this.serializers;
    }
}
