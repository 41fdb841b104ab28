/*
 * The page shown while the device has no network. Its list (ItemClickDispatcher selector 8) offers
 * a retry at position 0, which hides the hint and the mic and shows the loading view until
 * NetworkRetryAction checks the network again after 1000 ms, and the Wi-Fi settings at position 1.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

public class NetworkRetryFragment extends Fragment {
    public View hintView;
    public View micView;
    public View loadingView;

    public final void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
