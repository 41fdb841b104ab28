/*
 * Runnable that carries out one of several deferred actions, chosen by kind. target and payload
 * are untyped and are cast in run according to kind, so each kind must be posted with matching
 * objects. position serves as a request code, a progress value or a list position, depending on
 * kind. Kinds with no case of their own, such as 0 and 3, fall through to the bottom-sheet branch.
 */
package app.core;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PendingAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int position;

    /**
     * Both constructors fill the same fields and differ only in parameter order; here payload
     * comes before position.
     */
    public PendingAction(Object target, Object payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        int position = this.position;
        Object payload = this.payload;
        switch (kind) {
            case 1:
                // position is the request code; the registry hands the synchronous result to the
                // key's callback, or keeps it when no callback is registered.
                ((ActivityResultRegistry) target).dispatchResult(position, ((ActivityResultContract.SynchronousResult) payload).getValue());
                return;
            // Reports the failed IntentSender launch for request code position with result code 0
            // (Activity.RESULT_CANCELED), attaching the exception as an extra.
            case 2:
                ((ActivityResultRegistry) target).dispatchResult(position, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) payload));
                return;
            case 4:
                // position is the failure reason handed to the font request callback.
                ((FontsContractCompat.FontRequestCallback) payload).onTypefaceRequestFailed(position);
                return;
            case 5:
                final LanguageFragment languageFragment = (LanguageFragment) payload;
                int finalPosition2 = position;
                // 999 means no position to restore
                if (languageFragment != null && finalPosition2 != 999) {
                    // Failures while moving the selection are logged and swallowed, so the posted
                    // action does not throw on the thread that runs it.
                    try {
                        if (languageFragment.languageList != null) {
                            languageFragment.languageList.setSelectedPositionSmooth(finalPosition2);
                            languageFragment.languageList.requestFocus();
                            Log.d("FragmentMultiLanguage", "setListViewPosition: set please...");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                return;
            case 6:
                PlayerHost2 activityRef = (PlayerHost2) payload;
                int finalViewPosition = position;
                // A null reference or a null listView skips the move; setSelection jumps straight
                // to the row, unlike the setSelectedPositionSmooth call in kind 5.
                if (activityRef != null) {
                    try {
                        ListView listView = activityRef.optionList;
                        if (listView != null) {
                            listView.setSelection(finalViewPosition);
                            activityRef.optionList.requestFocus();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
            // Every other kind settles the BottomSheetBehavior target to state position.
            default:
                ((BottomSheetBehavior) target).setState(position);
                return;
        }
    }

    /**
     * Here position comes before payload, the reverse of the first constructor.
     */
    public PendingAction(ActivityResultRegistry registry, int position, Object payload, int kind) {
        this.kind = kind;
        this.target = registry;
        this.position = position;
        this.payload = payload;
    }
}
