/*
 * Routes a MapWrapper result to a PremiumM3uMoviesActivity, with the action chosen by the kind
 * given at construction. Kind 0 reads a "text" value from the JSON string under the result's
 * "data" key and puts it into the owner's search field. Any other kind closes the owner's search
 * keyboard dialog if it is showing.
 */
package app.core;

import android.app.Dialog;
import android.widget.EditText;

import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;

import org.json.JSONObject;

public final class ResponseCallback implements ResultListener2 {
    public final int kind;
    public final PremiumM3uMoviesActivity owner;

    public ResponseCallback(PremiumM3uMoviesActivity rse, int i) {
        kind = i;
        owner = rse;

    }

    @Override
    public final void onResult(MapWrapper ix) {

        switch (kind) {
            case 0:
                try{
                    // A non-String or malformed "data" value throws, is printed by the catch
                    // below, and leaves the search field unchanged.
                    String infoL = new JSONObject((String) ix.map.get("data")).getString("text");

                    owner.searchEdit.setText(infoL);
                    EditText searchEdit = owner.searchEdit;
                    searchEdit.setSelection(searchEdit.getText().length());//move cursor

                }catch (Exception e){e.printStackTrace();}
                break;
            default :
                try {
                    Dialog dialog = owner.searchKeyboardDialog;
                    if (dialog!=null)
                        if (dialog.isShowing()) {
                            owner.searchKeyboardDialog.dismiss();

                        }

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }
}
