/*
 * Settings page that updates the app (tag "fragmentmainupdate"). On opening it asks the app's
 * service for the latest release, the same check HomeActivity makes, and keeps its file address
 * in downloadUrl. ActionClickListener2 starts and cancels the download, an AsyncWorker of kind 2
 * that writes app.apk under apkPath, updates the progress views and calls installApk at the end.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syralix.appforcepro.CatchUpExoPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.io.File;

import org.json.JSONObject;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

public class ApkDownloadActivity extends Fragment {

    public Button downloadButton;
    public Button cancelButton;
    public LinearLayout progressLayout;
    public ProgressBar progressBar;
    public TextView progressText;
    public String downloadUrl;
    public String apkPath;
    public String macAddress = "";
    public AsyncWorker downloadTask;

    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_update, container, false);
        downloadButton = view.findViewById(R.id.download_apk_button);
        cancelButton = view.findViewById(R.id.cancel_download_button);
        progressLayout = view.findViewById(R.id.download_progress_layout);
        progressBar = view.findViewById(R.id.download_progress_bar);
        progressText = view.findViewById(R.id.download_progress_text);
        progressLayout.setVisibility(View.GONE);
        downloadButton.setOnClickListener(new ActionClickListener2(this, 0));
        cancelButton.setOnClickListener(new ActionClickListener2(this, 1));
        try {
            macAddress = DeviceNetworkInfo.getMacAddresses(requireActivity())[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestUpdateInfo();
        return view;
    }

    // The reply is XOR-coded like HomeActivity's update check; its "file" entry is the APK address.
    public final void requestUpdateInfo() {
        try {
            String url = HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "AES_KEY_16_BYTES".getBytes())
                    + HomeActivity.decryptAes(ItemRegistry.version, "AES_KEY2_16BYTES".getBytes())
                    + AppConfig.appVersion + "/check/web-android-2026";
            Request request = new ApiRequest3(this, 0, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        String info = HomeActivity.instance.xorDecrypt(response).trim();
                        JSONObject json = new JSONObject(info);
                        if (json.has("file")) {
                            downloadUrl = json.getString("file");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ResultCallback7() {
                @Override
                public void onResult(VolleyError error) {
                    error.printStackTrace();
                }
            }, 4);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            request.setShouldCache(false);
            Volley.newRequestQueue(requireActivity()).add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same install steps as HomeActivity.installApk, for the file the download wrote.
    public final void installApk() {
        try {
            FragmentActivity activity = requireActivity();
            Intent intent;
            if (Build.VERSION.SDK_INT >= 26) {
                if (!activity.getPackageManager().canRequestPackageInstalls()) {
                    activity.startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES")
                            .setData(Uri.parse(String.format("package:%s", activity.getPackageName()))), 79);
                    return;
                }
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(apkPath + "app.apk"));
                intent = new Intent("android.intent.action.VIEW", uri);
                intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(268468224);
                intent.addFlags(1);
            } else {
                intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(apkPath + "app.apk"));
                intent.setDataAndType(uri, "application/*");
                intent.setFlags(268435456);
                intent.addFlags(1);
                intent.addFlags(2);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
