package app.core;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;
import java.util.Locale;

public class MobileOptionsFragment extends BaseFragment {
    public String deviceId = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.arguments != null) {
            this.arguments.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = AppConfig.isPlaying ? layoutInflater.inflate(R.layout.fragment_mobile_options_tv, viewGroup, false) : layoutInflater.inflate(R.layout.fragment_mobile_options, viewGroup, false);
        try {
            this.deviceId = ApiClient.getDeviceIdentifiers(getHostActivity())[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String str = "";
            try {
                str = Base64.encodeToString(Crypto.encrypt(String.valueOf(HomeActivity.decryptedValue) + timeInMillis + this.deviceId, Crypto.defaultKey()).getBytes(), 10);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            String baseUrl = CipherUtil.decode("", "".getBytes());
            RequestQueue queue = Volley.newRequestQueue(getHostActivity());
            BaseRequest2 encryptedRequest = new EncryptedRequest(this, 0, baseUrl.concat("connect_phone_info"), new PinFieldHolder(1, this, view), new ViewEventDelegate(10, this), timeInMillis, str, 3);
            encryptedRequest.retryPolicy = new RetryPolicy(5000, 1);
            encryptedRequest.shouldCache = false;
            queue.add(encryptedRequest);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onStart() {
        called = true;
    }
}
