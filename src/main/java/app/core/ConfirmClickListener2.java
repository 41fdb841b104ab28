/*
 * Click listener with roles selected by type. Type 0, built from a view and a method name,
 * resolves that name reflectively along the view's context chain on the first click, caches the
 * Method in handle and its owner in context, and invokes it on every click. The other types, built
 * with an activity, a password field, a category payload and a dialog, compare the typed text with
 * AppConfig.pinCode and, on a match, append the category's items to the activity's list, refresh
 * the list and close the dialog.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.Mobile.MoviesMobileActivity;
import com.syralix.appforcepro.R;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ConfirmClickListener2 implements View.OnClickListener {
    public final int type;
    /**
     * Not final because type 0 fills it on the first click with the context that declares the
     * method.
     */
    public Context context;
    public final View anchorView;
    public final Serializable payload;
    /**
     * Holds a Method for type 0 and the Dialog to dismiss otherwise; for type 0 it starts null and
     * doubles as the already-resolved flag.
     */
    public Object handle;

    public ConfirmClickListener2(View view, String methodName) {
        this.type = 0;
        this.payload = methodName;
        this.anchorView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Method method;
        String idText = "";
        switch (this.type) {
            case 0:
                // Resolution happens only once; later clicks reuse the cached Method and context.
                if (this.handle == null) {
                    Context context = this.anchorView.getContext();
                    while (context != null) {
                        try {
                            // getMethod finds only public methods, inherited ones included, that
                            // take a single View; restricted contexts are passed over.
                            if (!context.isRestricted() && (method = context.getClass().getMethod((String) this.payload, View.class)) != null) {
                                this.handle = method;
                                this.context = context;
                                break;
                            }
                        } catch (NoSuchMethodException ignored) {
                            // not declared here, try the base context
                        }
                        // Steps outward through ContextWrapper base contexts until one declares
                        // the method or a context that is not a wrapper ends the search.
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        } else {
                            context = null;
                        }
                    }
                    if (this.handle == null) {
                        int id = this.anchorView.getId();
                        // Adds the view's resource entry name to the message when the view has an
                        // id; -1 means none, so the suffix stays empty.
                        if (id != -1) {
                            idText = " with id '" + this.anchorView.getContext().getResources().getResourceEntryName(id) + "'";
                        }
                        throw new IllegalStateException("Could not find method " + ((String) this.payload) + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + String.valueOf(this.anchorView.getClass()) + idText);
                    }
                }
                // Invoked on the context where the method was found, with the clicked view rather
                // than anchorView as argument; both reflection failures are rethrown as
                // IllegalStateException.
                try {
                    ((Method) this.handle).invoke(this.context, view);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e2) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e2);
                }
            case 1:
                // Empty input shows a message and keeps the dialog open so the code can be entered
                // again; a wrong code below does the same.
                if (((EditText) this.anchorView).getText().toString().equals("") || ((EditText) this.anchorView).getText().toString().isEmpty()) {
                    Toast.makeText((ExoMobileChannelsActivity) this.context, ((ExoMobileChannelsActivity) this.context).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only an exact match with AppConfig.pinCode unlocks; nothing is added on a
                // mismatch.
                if (!AppConfig.pinCode.equals(((EditText) this.anchorView).getText().toString())) {
                    Toast.makeText((ExoMobileChannelsActivity) this.context, ((ExoMobileChannelsActivity) this.context).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ExoMobileChannelsActivity) this.context).channels.addAll(((Category2) this.payload).subcategories);
                ((ExoMobileChannelsActivity) this.context).channelAdapter.notifyDataSetChanged();
                ((ExoMobileChannelsActivity) this.context).channelList.invalidate();
                ((ExoMobileChannelsActivity) this.context).channelList.setSelection(0);
                // The subcategories were appended above without clearing channels first; the
                // dialog is dismissed only if it is still showing.
                if (((Dialog) this.handle).isShowing()) {
                    ((Dialog) this.handle).dismiss();
                    return;
                }
                return;
            default:
                // Same flow as type 1 for MoviesMobileActivity: on a match the category's entries,
                // taken as a list, are appended to filteredMovies, and the grid is refreshed and
                // reset to its first item.
                if (((EditText) this.anchorView).getText().toString().equals("") || ((EditText) this.anchorView).getText().toString().isEmpty()) {
                    Toast.makeText((MoviesMobileActivity) this.context, ((MoviesMobileActivity) this.context).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AppConfig.pinCode.equals(((EditText) this.anchorView).getText().toString())) {
                    Toast.makeText((MoviesMobileActivity) this.context, ((MoviesMobileActivity) this.context).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                ((MoviesMobileActivity) this.context).filteredMovies.addAll(((CategoryEntry) this.payload).movies);
                ((MoviesMobileActivity) this.context).adapter.notifyDataSetChanged();
                ((MoviesMobileActivity) this.context).channelGrid.invalidate();
                ((MoviesMobileActivity) this.context).channelGrid.setSelection(0);
                if (((Dialog) this.handle).isShowing()) {
                    ((Dialog) this.handle).dismiss();
                    return;
                }
                return;
        }
    }

    /**
     * Used for the PIN roles: 1 takes the ExoMobileChannelsActivity branch, and any value other
     * than 0 or 1 takes the MoviesMobileActivity branch.
     */
    public ConfirmClickListener2(Activity activity, EditText editText, Serializable serializable, Dialog dialog, int i) {
        this.type = i;
        this.context = activity;
        this.anchorView = editText;
        this.payload = serializable;
        this.handle = dialog;
    }
}
