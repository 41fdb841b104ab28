/*
 * A registry that maps classes to leanback presenters. registerAdapter fills both a
 * class-keyed map and a list of distinct presenters. getPresenters returns that list as an array in
 * first-registration order. getPresenter resolves an object by its runtime class, then by each
 * superclass in turn, and asks a nested PresenterSelector when one is stored.
 */
package app.core;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.HashMap;

public final class SerializerRegistry extends PresenterSelector {
    /**
     * These are distinct presenters in the order first registered; this is the source of
     * getPresenters.
     */
    public final ArrayList adapters;
    /**
     * Maps a class to a presenter or to a nested selector; the lookup in getPresenter uses it.
     */
    public final HashMap adaptersByClass;


    public SerializerRegistry() {
        this.adapters = new ArrayList();
        this.adaptersByClass = new HashMap();
    }

    @Override
    public final Presenter[] getPresenters() {
        ArrayList arrayList = this.adapters;
        return (Presenter[]) arrayList.toArray(new Presenter[arrayList.size()]);
    }

    /**
     * Registering a class again replaces its map entry, but the old presenter stays in the list.
     */
    public final void registerAdapter(Class cls, Presenter rowPresenterBase) {
        this.adaptersByClass.put(cls, rowPresenterBase);
        ArrayList arrayList = this.adapters;
        if (!arrayList.contains(rowPresenterBase)) {
            arrayList.add(rowPresenterBase);
        }
    }


    // Walks up the class hierarchy until a registered adapter or selector is found
    @Override
    public final Presenter getPresenter(Object obj) {
        Class<?> cls = obj.getClass();
        Object found = null;
        do {
            Object candidate = this.adaptersByClass.get(cls);
            if (candidate instanceof PresenterSelector) {
                PresenterSelector selector = (PresenterSelector) candidate;
                Presenter adapter = selector.getPresenter(obj);
                if (adapter != null) {
                    return adapter;
                }
            }
            cls = cls.getSuperclass();
            found = candidate;
        } while (found == null && cls != null);
        // For an object of class B extending A with only A registered, the first pass gets null
        // for B, the next pass finds A's entry, and that entry is returned. The result is null
        // when no class in the chain is registered.
        return (Presenter) found;
    }
}
