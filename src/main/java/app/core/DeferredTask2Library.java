/*
 * DeferredTask2's cases 12 to 15 and 23, moved here with their lines unchanged. Cases 12 to 15 are
 * material's end-icon internals (TextInputLayout's password, dropdown and checkable end icons), which
 * only the copies Binding and DropdownHelper post; case 23 is the body of zip4j's AsyncZipTask thread,
 * which only the copy AbstractZipTask posts. They read those libraries' private state, so this file
 * stays out of the build with the library copies.
 */
package app.core;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import java.util.concurrent.ExecutorService;

final class DeferredTask2Library {

    static final class DeferredTask2 implements Runnable {
    public final int switching_field;
    public final Object owner;
    public final Object value;

    DeferredTask2(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.owner = obj;
        this.value = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 12:
                ((EditText) this.value).removeTextChangedListener(((PasswordEndIconState) ((Binding) this.owner).endIcon).textWatcher);
                return;
            case 13:
                // updateEndIcon runs before popupShowing is overwritten, so during that call the
                // field still holds the previous value.
                boolean isPopupShowing = ((AutoCompleteTextView) this.value).isPopupShowing();
                DropdownHelper delegate = (DropdownHelper) this.owner;
                ((DropdownEndIconState) delegate.state).updateEndIcon(isPopupShowing);
                ((DropdownEndIconState) delegate.state).popupDirty = isPopupShowing;
                return;
            case 14:
                ((AutoCompleteTextView) this.value).removeTextChangedListener(((DropdownEndIconState) ((Binding) this.owner).endIcon).textWatcher);
                return;
            case 15:
                ((EditText) this.value).removeTextChangedListener(((CheckableEndIconState) ((Binding) this.owner).endIcon).textWatcher);
                return;
            case 23:
                // Cancellation ends the task quietly. The executor is shut down on every path, so
                // it accepts no new work afterwards.
                Object fileZipTask = this.owner;
                try {
                    ((AbstractZipTask) fileZipTask).runTask(this.value, (Connection3) ((AbstractZipTask) fileZipTask).state);
                } catch (CancelException exception) {
                    // cancelled: nothing left to do
                } finally {
                    ((ExecutorService) ((AbstractZipTask) fileZipTask).executor).shutdown();
                }
                return;
        }
    }
    }
}
