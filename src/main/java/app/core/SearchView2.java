/*
 * The network details page of the connections list (tag "FragmentNetworkSettings"): the device's
 * addresses, its Android version and model. optionList lists each network interface with its IPv4
 * address; the labels above it are filled here and by GeoIpCallback (public address, provider and
 * country, proxy row) when an address lookup answers.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syralix.appforcepro.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

public class SearchView2 extends Fragment {
    public View rootView;
    public ListView optionList;
    public TextView ipLabel;
    public TextView ispLabel;
    public TextView androidLabel;
    public TextView deviceLabel;
    public View proxyRow;
    public TextView proxyValue;
    /** The first non-loopback IPv4 address of the device, "" when there is none. */
    public String localIp = "";

    /** The public address answered by the lookup, beside the device's own address. */
    public static void setGeo(SearchView2 fragment, String publicIp, String ip) {
        try {
            fragment.ipLabel.setText(publicIp + " / " + ip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_network_details, container, false);
        optionList = rootView.findViewById(R.id.network_details_lv);
        ipLabel = rootView.findViewById(R.id.ip_tv);
        ispLabel = rootView.findViewById(R.id.isp_tv);
        androidLabel = rootView.findViewById(R.id.android_version_tv);
        deviceLabel = rootView.findViewById(R.id.device_tv);
        proxyRow = rootView.findViewById(R.id.proxy_layout);
        proxyValue = rootView.findViewById(R.id.proxy_tv);
        ArrayList<String> rows = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        if (localIp.isEmpty()) {
                            localIp = address.getHostAddress();
                        }
                        rows.add(networkInterface.getName() + ": " + address.getHostAddress());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        optionList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        ipLabel.setText(localIp);
        proxyRow.setVisibility(View.GONE);
        androidLabel.setText(Build.VERSION.SDK_INT + " / " + AppConfig.appVersion);
        deviceLabel.setText(Build.MODEL + " / " + Build.MANUFACTURER);
        return rootView;
    }
}
