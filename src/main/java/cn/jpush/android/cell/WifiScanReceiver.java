/*
 * Handles Wi-Fi broadcasts for a LocationCollector in one of two modes. For singleShot collectors
 * holding all permissions, it acts only in phase 2: it schedules CollectHandler message 5 to end
 * the round or, on a state broadcast while scanPending is set, marks the scan done and unpaused.
 * For other collectors it waits for a state value of 3, starts a scan, stores a Wi-Fi sample,
 * unregisters the collector's receiver and calls collect().
 */
package cn.jpush.android.cell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import cn.jpush.android.util.Logger;

final class WifiScanReceiver extends BroadcastReceiver {
    private static final String[] strings;
    /**
     * The collector whose fields this receiver reads and writes; fixed at construction.
     */
    final LocationCollector collector;

    WifiScanReceiver(LocationCollector collector) {
        this.collector = collector;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean success = false;
        // A singleShot collector missing any permission falls to the else branch below.
        if (this.collector.singleShot && LocationCollector.hasPermissions(this.collector.context)) {
            if (this.collector.phase == 2) {
                String action = intent.getAction();
                if (strings[1].equals(action)) {
                    // Removing pending 5 first leaves only one end-of-round message queued,
                    // replacing one posted earlier, such as by requestScan.
                    this.collector.handler.removeMessages(5);
                    // Example: with lastScanTime 5000 ms ago, 5000 > 4000, so the round ends 4000
                    // ms from now; with it 1000 ms ago, the round ends at once.
                    if (System.currentTimeMillis() - this.collector.lastScanTime > 4000) {
                        this.collector.handler.sendEmptyMessageDelayed(5, 4000);
                    } else {
                        this.collector.handler.sendEmptyMessage(5);
                    }
                } else if (this.collector.scanPending && strings[0].equals(intent.getAction()) && intent.getIntExtra(strings[2], 4) == 2) {
                    this.collector.scanDone = true;
                    this.collector.paused = false;
                    Logger.debug();
                }
            }
        } else if (intent.getIntExtra(strings[2], 4) == 3) {
            WifiManager wifiManager = this.collector.wifiHelper.getWifiManager();
            if (wifiManager != null) {
                // Results are read only when startScan reports success; a null manager or a failed
                // start leaves wifiResults and the registration unchanged.
                success = wifiManager.startScan();
            }
            if (success) {
                try {
                    this.collector.wifiResults = this.collector.wifiHelper.collectWifiInfo();
                    // Unregistering the collector's wifiReceiver after a successful scan stops
                    // further handling in this mode.
                    this.collector.context.unregisterReceiver(this.collector.wifiReceiver);
                    if (!this.collector.singleShot) {
                        this.collector.collect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Decodes the string table
    static {
        // Three slots filled 0 to 2; slots 0 and 1 are compared with broadcast actions, and slot 2
        // names the int extra.
        String[] table = new String[3];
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
                                key = 87;
                                break;
                            case 1:
                                key = 122;
                                break;
                            case 2:
                                key = 30;
                                break;
                            case 3:
                                key = 70;
                                break;
                            default:
                                key = 62;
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
                    // Step -1 stores slot 0, step 0 stores slot 1, and step 1 stores slot 2 and
                    // publishes strings.
                    switch (step) {
                        case 0:
                            table[index] = text;
                            index = 2;
                            table = target;
                            encoded = "";
                            step = 1;
                            continue decode;
                        case 1:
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
