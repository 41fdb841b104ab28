/*
 * The identity the app gives this device: a MAC-style id and a serial, both taken from the
 * Android id, so they stay the same for the device and app signing key. The screens show them,
 * send them to the app's own service, and portals get the MAC in their requests.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

public abstract class DeviceNetworkInfo {

    /** The device's MAC: "00:1A:79:" (the set-top-box range portals expect) and six hex digits. */
    public static String[] getMacAddresses(Context context) {
        String id = androidId(context);
        return new String[]{"00:1A:79:" + id.substring(0, 2) + ":" + id.substring(2, 4) + ":" + id.substring(4, 6)};
    }

    /** The device's serial: the Android id in upper case. */
    public static String[] getSerialNumbers(Context context) {
        return new String[]{androidId(context)};
    }

    private static String androidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            id = "";
        }
        // Padded so that a short id still gives six digits.
        return (id + "000000").toUpperCase(Locale.US);
    }
}
