/*
 * Wraps the platform LocationManager to read the device position. startUpdates picks the best
 * enabled provider for a fine, low-power fix, seeds state from its last known location and
 * registers a listener; stopUpdates removes that listener. updateLocation stores latitude,
 * longitude and the fix time and formats a text summary, which LocationCollector reads through
 * getLocationText and getLastFixTime. isLocationEnabled reports whether any of three providers is
 * on.
 */
package cn.jpush.android.cell;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import cn.jpush.android.util.Logger;

public final class LocationHelper {
    private static final String[] strings;
    /**
     * Written by updateLocation together with longitude; both keep their new values even if
     * formatting the text then fails.
     */
    public double latitude;
    public double longitude;
    /**
     * Wall-clock ms of the last stored fix; it is 0 until one arrives, which fails
     * LocationCollector's 30000 ms freshness check.
     */
    private long lastFixTime;
    /**
     * Registered by startUpdates and removed by stopUpdates; being final, both calls use the same
     * instance.
     */
    private final LocationListener listener = new LocationUpdateListener(this);
    private LocationManager manager;
    /**
     * Null until the first updateLocation call, and "" after a null location or a formatting
     * failure.
     */
    private String locationText;
    private Location lastLocation;
    private Context context;

    public LocationHelper(Context context) {
        this.context = context;
        // getSystemService can return null, and isLocationEnabled checks for that before using the
        // manager.
        this.manager = (LocationManager) this.context.getSystemService(strings[0]);
    }

    final void updateLocation(Location location) {
        // A null location clears the text but keeps the previous coordinates and fix time.
        if (location != null) {
            try {
                this.latitude = location.getLatitude();
                this.longitude = location.getLongitude();
                this.lastFixTime = System.currentTimeMillis();
                // The format receives five values in order: latitude, longitude, altitude, bearing
                // and accuracy.
                this.locationText = String.format(strings[1], this.latitude, this.longitude, location.getAltitude(), location.getBearing(), location.getAccuracy());
                return;
            } catch (Exception e) {
                Logger.error();
                this.locationText = "";
                return;
            }
        }
        this.locationText = "";
    }

    public final boolean isLocationEnabled() {
        boolean enable = false;
        try {
            // A null manager, or a SecurityException or IllegalArgumentException from a provider
            // check, yields false.
            if (this.manager != null) {
                if (this.manager.isProviderEnabled(strings[2])) {
                    enable = true;
                } else if (this.manager.isProviderEnabled(strings[3])) {
                    enable = true;
                }
                // The third provider is checked only when neither earlier one is enabled.
                if (!enable && this.manager.isProviderEnabled(strings[4])) {
                    enable = true;
                }
            }
        } catch (SecurityException e) {
            Logger.warn();
        } catch (IllegalArgumentException e) {
            Logger.warn();
        }
        return enable;
    }

    public final void startUpdates() {
        try {
            Criteria criteria = new Criteria();
            // Asks for fine accuracy at low power, allows cost, and needs neither altitude nor
            // bearing.
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // Passing true limits the choice to enabled providers, so null means none matches and
            // nothing is registered.
            String provider = this.manager.getBestProvider(criteria, true);
            if (provider != null) {
                // Seeding from the last known fix lets getLocationText return data before the
                // first callback.
                this.lastLocation = this.manager.getLastKnownLocation(provider);
                if (this.lastLocation != null) {
                    updateLocation(this.lastLocation);
                }
                // The minimum interval between updates is 2000 ms and the minimum distance is 10
                // m.
                this.manager.requestLocationUpdates(provider, 2000, 10.0f, this.listener);
            }
        } catch (SecurityException e) {
            Logger.warn();
        } catch (Exception e2) {
            Logger.warn();
        }
    }

    public final void stopUpdates() {
        try {
            if (this.listener != null) {
                this.manager.removeUpdates(this.listener);
            } else {
                Logger.warn();
            }
        } catch (Exception e) {
            // Any failure is printed and not rethrown.
            e.printStackTrace();
        }
    }

    public final String getLocationText() {
        // May be null before the first fix.
        return this.locationText;
    }

    public final long getLastFixTime() {
        return this.lastFixTime;
    }

    // Decodes the string table
    static {
        // Five slots filled 0 to 4; slot 0 is passed as the service name, 1 as the format pattern
        // and 2 to 4 as provider names.
        String[] table = new String[5];
        String encoded = "";
        int step = -1;
        String[] target = table;
        int index = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position;
            int state;
            if (length == 1) {
                position = 0;
                state = 0;
            } else {
                position = 0;
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int keyIndex = position;
                    char[] buffer = chars;
                    while (true) {
                        char value = buffer[position];
                        int key;
                        // The key is chosen by position modulo 5 from this class's own five
                        // values.
                        switch (keyIndex % 5) {
                            case 0:
                                key = 46;
                                break;
                            case 1:
                                key = 34;
                                break;
                            case 2:
                                key = 108;
                                break;
                            case 3:
                                key = 61;
                                break;
                            default:
                                key = 117;
                                break;
                        }
                        buffer[position] = (char) (key ^ value);
                        position = keyIndex + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyIndex = position;
                        position = length;
                    }
                    state = 1;
                    continue;
                }
                if (length <= position) {
                    String text = new String(chars).intern();
                    // Step -1 stores slot 0, steps 0 to 3 store slots 1 to 4, and the last step
                    // publishes strings.
                    switch (step) {
                        case 0:
                            table[index] = text;
                            encoded = "";
                            index = 2;
                            table = target;
                            step = 1;
                            continue decode;
                        case 1:
                            table[index] = text;
                            encoded = "";
                            index = 3;
                            table = target;
                            step = 2;
                            continue decode;
                        case 2:
                            table[index] = text;
                            index = 4;
                            table = target;
                            encoded = "";
                            step = 3;
                            continue decode;
                        case 3:
                            table[index] = text;
                            strings = target;
                            break decode;
                        default:
                            table[index] = text;
                            encoded = "";
                            index = 1;
                            table = target;
                            step = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }

}
