/*
 * Runnable whose action depends on kind. Kinds 0 and 1 dispatch a ResultData to a BaseFragment
 * through a PrimaryHost; any other kind removes a FragmentRecord from a list and unbinds its
 * fragment's root view.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object list;
    public final Object argument;

    public DispatchTask(PageFragment target, ArrayList list, FragmentRecord fr) {
        // This constructor always sets kind 2, so run takes the default branch.
        this.kind = 2;
        this.target = target;
        this.list = list;
        this.argument = fr;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                ResultData result = (ResultData)this.target;
                ((PrimaryHost)this.list).dispatch((BaseFragment)this.argument, result);
                break;
            case 1:
                ResultData result2 = (ResultData)this.target;
                ((PrimaryHost)this.list).dispatch((BaseFragment)this.argument, result2);
                break;
            default:
                List records = (List)this.list;
                FragmentRecord fr = (FragmentRecord)this.argument;
                // Only a record still in the list is removed and unbound, so running twice unbinds
                // once.
                if (records.contains(fr)) {
                    records.remove(fr);
                    ((PageFragment)this.target).getClass();
                    FragmentBase fragment = fr.fragment;
                    View view = fragment.rootView;
                    ViewUtils.unbind(fr.tag, view);
                }
        }

    }
}
