/*
 * Relays a series of numbered state notifications up a chain of managers, and wraps an Animator so
 * it can be ended on demand. Each dispatchState method reads the host's parent BaseFragment. If
 * one exists, it forwards the same-named call to that parent's manager dispatcher before turning
 * to its own listener list. The two constructors build different shapes. The ll0 constructor suits
 * the dispatch methods, while the PageFragment and Animator constructor suits only
 * finishAnimation, because each method casts the shared fields to the type it expects.
 */
package app.core;

import android.animation.Animator;
import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.ll0;

public final class AnimatorListenerAdapterHolder implements AnimatorStateListener {
    /**
     * Holds either the ll0 whose parent fragment and context the dispatch methods read, or a
     * PageFragment that no method here reads back.
     */
    public final Object host;
    /**
     * Typed loosely so one field can hold either a CopyOnWriteArrayList of registered listeners or
     * the Animator to end. The copy-on-write list lets iteration run while other threads add or
     * remove entries without a ConcurrentModificationException.
     */
    public final Cloneable listeners;

    /**
     * Builds the animation-wrapping form. Calling any dispatchState method on this instance fails
     * with a ClassCastException, because host is not an ll0 and listeners is not a list.
     */
    public AnimatorListenerAdapterHolder(PageFragment fragment, Animator animator) {
        this.host = fragment;
        this.listeners = animator;
    }

    /**
     * The boolean argument is not passed on: the parent dispatcher receives true whatever the
     * caller supplied.
     */
    public final void dispatchStateA(boolean z) {
        // notify the parent manager's dispatcher first, then the registered listeners
        BaseFragment baseFragment = ((ll0) this.host).s;
        // A null parent skips forwarding, so for a host without a parent only the local listener
        // list is consulted.
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateA(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    public final void dispatchStateB(boolean z) {
        Context context = ((ll0) this.host).q.H;
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateB(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    public final void dispatchStateC(boolean z) {
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateC(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    /**
     * Same order as the other dispatch methods: forward upward first, then local listeners, so a
     * parent sees each notification before this level's listeners do.
     */
    public final void dispatchStateD(boolean z) {
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateD(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    public final void dispatchStateE(boolean z) {
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateE(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    public final void dispatchStateF(boolean z) {
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateF(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    /**
     * Ends the wrapped Animator, which under the Android Animator contract jumps it to its final
     * values and fires its end callbacks. This needs the instance built with an Animator.
     */
    @Override
    public final void finishAnimation() {
        ((Animator) this.listeners).end();
    }

    public final void dispatchStateH(boolean z) {
        Context context = ((ll0) this.host).q.H;
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateH(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    public final void dispatchStateI(boolean z) {
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateI(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    public final void dispatchStateJ(boolean z) {
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateJ(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    public final void dispatchStateK(boolean z) {
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateK(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    public final void dispatchStateL(boolean z) {
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateL(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    public final void dispatchStateM(boolean z) {
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateM(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    public final void dispatchStateN(boolean z) {
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateN(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    public final void dispatchStateO(boolean z) {
        BaseFragment baseFragment = ((ll0) this.host).s;
        if (baseFragment != null) {
            baseFragment.getManager().n.dispatchStateO(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (it.hasNext()) {
            LogUtil.consume(it.next());
            throw null;
        }
    }

    /**
     * Builds the dispatching form with an empty copy-on-write listener list, so a fresh holder
     * forwards to its parent and then finds no local listeners.
     */
    public AnimatorListenerAdapterHolder(ll0 fragmentManager) {
        this.listeners = new CopyOnWriteArrayList();
        this.host = fragmentManager;
    }
}
