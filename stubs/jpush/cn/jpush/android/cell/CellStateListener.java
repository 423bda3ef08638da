// Stands in for the JPush SDK (cn.jpush.android.cell.CellStateListener): keeps the serving cell's signal.
package cn.jpush.android.cell;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

final class CellStateListener extends PhoneStateListener {
    private final CellInfoCollector collector;

    CellStateListener(CellInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        collector.servingSignal = signalStrength.getGsmSignalStrength();
    }
}
