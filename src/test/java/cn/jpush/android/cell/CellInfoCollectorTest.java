package cn.jpush.android.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CellInfoCollectorTest {
    @Test
    public void givesTheServingCellAsJson() {
        Application app = RuntimeEnvironment.getApplication();
        // the collector's permission and service names come from its string table, which is empty in this
        // build: it gets Robolectric's TelephonyManager under the name it asks for
        shadowOf(app).grantPermissions("");
        TelephonyManager manager = app.getSystemService(TelephonyManager.class);
        shadowOf(app).setSystemService("", manager);
        ShadowTelephonyManager telephony = shadowOf(manager);
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(4660, 22136);
        telephony.setCellLocation(cell);
        telephony.setNetworkOperator("46000");
        telephony.setNetworkOperatorName("China Mobile");
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);

        JSONArray cells = new CellInfoCollector(app).collectCellInfo();

        assertEquals(1, cells.length());
        assertTrue(cells.toString(), cells.toString().contains("China Mobile"));
    }
}
