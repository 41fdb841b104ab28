/*
 * Presenter selector that hands every selection to a wrapped selector and reports the serializer
 * array it was built with.
 */
package app.core;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

public final class WrappingAdapter extends PresenterSelector {
    public final PresenterSelector delegate;
    public final Presenter[] serializers;

    public WrappingAdapter(PresenterSelector Codecs, Object codecs,
            Presenter[] serializers) {
        this.delegate = Codecs;
        this.serializers = serializers;
    }

    @Override
    public final Presenter getPresenter(Object next) {
        ((Row) next).getClass();
        return delegate.getPresenter(next);
    }

    @Override
    public final Presenter[] getPresenters() {
        return this.serializers;
    }
}
