/*
 * Tells a LazyHolderBase whether night mode should apply, returning 2 for night and 1 for day. The
 * constructor decides the mode once: the Context constructor uses the battery saver state from
 * PowerManager, and the DeviceTask constructor uses sunrise and sunset at the device's last known
 * location. createIntentFilter lists the broadcasts that should cause a recheck, getNightMode
 * computes the value, and onChange asks the PopupDelegate to re-apply day/night. In the location
 * mode the answer is cached in the device's FlagWithTime until its expiresAt time passes.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;

// Mode 0 follows the battery saver state, mode 1 follows local sunrise and sunset.
public final class NightModeTracker extends LazyHolderBase {
    /**
     * Set only by the constructors; it decides both the broadcast filter and how dataSource is
     * cast.
     */
    public final int mode;
    public final PopupDelegate receiver;
    /**
     * Holds a PowerManager in mode 0 or a DeviceTask in mode 1; getNightMode casts it according to
     * mode.
     */
    public final Object dataSource;

    public NightModeTracker(PopupDelegate popup, Context context) {
        super(popup);
        mode = 0;
        receiver = popup;
        // "power" is the system service name for PowerManager, looked up on the application
        // context.
        dataSource = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    @Override
    public final IntentFilter createIntentFilter() {
        // The location mode also listens to the per-minute time tick, so an expired cache is
        // noticed within about a minute.
        switch (mode) {
            case 0: {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return filter;
            }
            default: {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.TIME_SET");
                filter.addAction("android.intent.action.TIMEZONE_CHANGED");
                filter.addAction("android.intent.action.TIME_TICK");
                return filter;
            }
        }
    }

    @Override
    public final int getNightMode() {
        int mode = this.mode;
        Object dataSource = this.dataSource;
        switch (mode) {
            case 0:
                // Night is reported exactly while battery saver is on.
                return ((PowerManager) dataSource).isPowerSaveMode() ? 2 : 1;
            default: {
                DeviceTask device = (DeviceTask) dataSource;
                FlagWithTime flag = (FlagWithTime) device.state;
                long expiresAt = flag.expiresAt;
                long nowMillis = System.currentTimeMillis();
                boolean defaultNight = false;
                boolean night;
                // A cached answer is reused as long as its expiry is still in the future.
                if ((expiresAt > nowMillis ? 1 : 0) != 0) {
                    night = flag.isNight;
                } else {
                    // checkPermission returns 0 when the permission is granted.
                    int permission = Preconditions.checkPermission((Context) device.context, "android.permission.ACCESS_COARSE_LOCATION");
                    Location gpsLocation = null;
                    Location bestLocation;
                    if (permission == 0) {
                        bestLocation = device.lastKnownLocation("network");
                    } else {
                        bestLocation = null;
                    }
                    if (Preconditions.checkPermission((Context) device.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        gpsLocation = device.lastKnownLocation("gps");
                    }
                    // When both providers give a fix, the one with the later getTime wins;
                    // otherwise whichever exists is used.
                    if (gpsLocation != null && bestLocation != null) {
                        bestLocation = gpsLocation.getTime() > bestLocation.getTime() ? gpsLocation : bestLocation;
                    } else if (gpsLocation != null) {
                        bestLocation = gpsLocation;
                    }
                    if (bestLocation != null) {
                        FlagWithTime flagOut = (FlagWithTime) device.state;
                        long now = System.currentTimeMillis();
                        if (SolarCalculator.instance == null) SolarCalculator.instance = new SolarCalculator();
                        SolarCalculator calc = SolarCalculator.instance;
                        calc.calculate(bestLocation.getLatitude(), bestLocation.getLongitude(), now - 86400000L);
                        // Today's run supplies state, sunrise and sunset; the odd variable names
                        // previous and next hold today's sunrise and sunset.
                        calc.calculate(bestLocation.getLatitude(), bestLocation.getLongitude(), now);
                        // A calc.state of 1 is what gets stored as isNight and later returned as
                        // 2.
                        boolean dayFlag = calc.state == 1;
                        long previous = calc.sunrise;
                        long next = calc.sunset;
                        // Tomorrow's sunrise is needed as the next change once today's sunset has
                        // passed.
                        calc.calculate(bestLocation.getLatitude(), bestLocation.getLongitude(), now + 86400000L);
                        long following = calc.sunrise;
                        long nextChange;
                        // Example: at noon between sunrise and sunset, nextChange is sunset plus
                        // 60000 ms, one minute after it. If either time is -1, the answer is
                        // rechecked after 43200000 ms, 12 hours.
                        if (previous != -1L && next != -1L) {
                            if (now > next) {
                                nextChange = following + 0L;
                            } else if (now > previous) {
                                nextChange = next + 0L;
                            } else {
                                nextChange = previous + 0L;
                            }
                            nextChange += 60000L;
                        } else {
                            nextChange = now + 43200000L;
                        }
                        flagOut.isNight = dayFlag;
                        flagOut.expiresAt = nextChange;
                        // flag and flagOut are the same device.state object, so this reads the
                        // value just stored.
                        night = flag.isNight;
                    } else {
                        Log.i("TwilightManager", "Could not get last known location. This is probably because the app does not have any location permissions. Falling back to hardcoded sunrise/sunset values.");
                        // Field 11 is Calendar.HOUR_OF_DAY; the fallback counts 22:00 through
                        // 05:59 as night.
                        int hour = Calendar.getInstance().get(11);
                        night = hour < 6 || hour >= 22 ? true : defaultNight;
                    }
                }
                return night ? 2 : 1;
            }
        }
    }

    @Override
    public final void onChange() {
        // Both modes react the same way, re-applying day/night with true.
        int mode = this.mode;
        PopupDelegate receiver = this.receiver;
        switch (mode) {
            case 0:
                receiver.applyDayNight(true);
                return;
            default:
                receiver.applyDayNight(true);
                return;
        }
    }

    /**
     * Location mode; dataSource keeps the DeviceTask whose state caches the result.
     */
    public NightModeTracker(PopupDelegate popup, DeviceTask device) {
        super(popup);
        mode = 1;
        receiver = popup;
        dataSource = device;
    }
}
