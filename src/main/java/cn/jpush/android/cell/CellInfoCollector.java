package cn.jpush.android.cell;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jpush.android.util.DownloadUtil;
import cn.jpush.android.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CellInfoCollector {
    int servingSignal = 0;
    private int baseStationId = 0;
    private int cid = 0;
    private String lastJson;
    private Context context = null;
    private boolean resolved = false;
    private boolean gsm = false;
    private int lac = 0;
    private double latitude = 0.0D;
    private double longitude = 0.0D;
    private int mcc = 0;
    private int mnc = 0;
    private int networkId = 0;
    private int sid = 0;
    private TelephonyManager telephonyManager;
    private String networkType = "";
    private String deviceKey = "";
    private String operatorName = "";
    private ArrayList<CellRecord> cellEntries = new ArrayList();
    private PhoneStateListener cellListener;

    private static final String[] lookupStrings;

    public CellInfoCollector(Context context) {
        this.context = context;
        if (DownloadUtil.hasPermission(context, CellInfoCollector.lookupStrings[0])) {
            try {
                cellListener = new CellStateListener(this);
                telephonyManager = (TelephonyManager) context.getSystemService(CellInfoCollector.lookupStrings[1]);
                telephonyManager.listen(cellListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTH
                        | PhoneStateListener.LISTEN_CELL_LOCATION);
            } catch (Exception e) {
                Logger.logFailure();
            }
        }
    }

    private static int parseSid(String operator) {
        int i = -1;
        try {
            if (operator.length() <= 6)
                i = Integer.parseInt(operator.substring(3, operator.length()));
            return i;
        } catch (Exception e) {
        }
        Logger.logException();
        return i;
    }

    private String getCdmaInfoString() {
        if ((context != null) && (!DownloadUtil.hasPermission(context, lookupStrings[0]))) {
            return null;
        }
        try {
            CellLocation location = telephonyManager.getCellLocation();
            String operator = telephonyManager.getNetworkOperator();
            if (operator.length() == 5) {
                mcc = Integer.parseInt(operator.substring(0, 3));
                mnc = CellInfoCollector.parseSid(operator);
            }
            if ((telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)
                    && (location instanceof CdmaCellLocation) && (location != null)) {
                CdmaCellLocation cdma_location = (CdmaCellLocation) location;
                latitude = (cdma_location.getBaseStationLatitude() / 14400.0D);
                longitude = (cdma_location.getBaseStationLongitude() / 14400.0D);
                sid = CellInfoCollector.parseSid(operator);
                baseStationId = cdma_location.getBaseStationId();
                networkId = cdma_location.getNetworkId();
                Logger.info();
                Logger.info();
                Logger.info();
                CellRecord cdma_cell_record = new CellRecord();
                cdma_cell_record.setBaseStationId(baseStationId);
                cdma_cell_record.setNetworkId(networkId);
                cdma_cell_record.setSid(sid);
                cdma_cell_record.setMcc(Integer.parseInt(operator.substring(0, 3)));
                cdma_cell_record.setLabel(lookupStrings[2]);
                cellEntries.add(cdma_cell_record);
                Logger.debug();
                lastJson = cdma_cell_record.toString();
                return lastJson;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public final int getBaseStationId() {
        return baseStationId;
    }

    public final JSONArray collectCdmaArray() {
        if ((context != null) && (!DownloadUtil.hasPermission(context, lookupStrings[0]))) {
            return null;
        }
        try {
            CellLocation location = telephonyManager.getCellLocation();
            String operator = telephonyManager.getNetworkOperator();
            if (operator.length() == 5) {
                mcc = Integer.parseInt(operator.substring(0, 3));
                mnc = CellInfoCollector.parseSid(operator);
            }
            if ((telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)
                    && (location instanceof CdmaCellLocation) && (location != null)) {
                CdmaCellLocation cdma_location = (CdmaCellLocation) location;
                latitude = (cdma_location.getBaseStationLatitude() / 14400.0D);
                longitude = (cdma_location.getBaseStationLongitude() / 14400.0D);
                sid = CellInfoCollector.parseSid(operator);
                baseStationId = cdma_location.getBaseStationId();
                networkId = cdma_location.getNetworkId();
                Logger.info();
                Logger.info();
                Logger.info();
                CellRecord cdma_cell_record = new CellRecord();
                cdma_cell_record.setBaseStationId(baseStationId);
                cdma_cell_record.setNetworkId(networkId);
                cdma_cell_record.setSid(sid);
                cdma_cell_record.setMcc(Integer.parseInt(operator.substring(0, 3)));
                cdma_cell_record.setLabel(lookupStrings[2]);
                cellEntries.add(cdma_cell_record);
                return cdma_cell_record.toJsonArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final JSONArray collectCellInfo() {
        CellLocation cellLocation;
        try {
            cellLocation = telephonyManager.getCellLocation();
        } catch (Exception e) {
            cellLocation = null;
            Logger.logException();
        }

        if (cellLocation == null) {
            Logger.logWithTag(CellInfoCollector.lookupStrings[17], CellInfoCollector.lookupStrings[22]);
        } else {
            gsm = false;
            resolved = false;
            cid = 0;
            lac = 0;
            mcc = 0;
            mnc = 0;
            networkType = "";
            deviceKey = "";
            operatorName = "";

            if (context == null
                    || DownloadUtil.hasPermission(context, CellInfoCollector.lookupStrings[0])) {
                CellLocation locationCell;
                try {
                    locationCell = telephonyManager.getCellLocation();
                } catch (Exception e) {
                    locationCell = null;
                    Logger.logException();
                }

                if (locationCell == null) {
                    Logger.verbose();
                } else {

                    operatorName = telephonyManager.getNetworkOperatorName();
                    networkType = DownloadUtil.getNetworkTypeName(telephonyManager.getNetworkType());
                    deviceKey = DownloadUtil.getDeviceKey(context);
                    Logger.verbose();
                    int phoneType = 0;

                    try {
                        phoneType = telephonyManager.getPhoneType();
                        if (locationCell instanceof GsmCellLocation) {
                            gsm = true;
                            GsmCellLocation gsmLocation = (GsmCellLocation) locationCell;
                            cid = gsmLocation.getCid();
                            this.lac = gsmLocation.getLac();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        String operator = telephonyManager.getNetworkOperator();
                        if (operator.length() > 3) {
                            mcc = Integer.parseInt(operator.substring(0, 3));
                            mnc = CellInfoCollector.parseSid(operator);
                        }

                        if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                            if (locationCell instanceof CdmaCellLocation) {
                                CdmaCellLocation cdml = (CdmaCellLocation) locationCell;
                                latitude = (cdml.getBaseStationLatitude() / 14400.0D);
                                longitude = (cdml
                                        .getBaseStationLongitude() / 14400.0D);
                                sid = CellInfoCollector.parseSid(operator);
                                baseStationId = cdml.getBaseStationId();
                                networkId = cdml.getNetworkId();
                                Logger.info();
                                CellRecord cdmaRecord = new CellRecord();
                                cdmaRecord.setBaseStationId(baseStationId);
                                cdmaRecord.setNetworkId(networkId);
                                cdmaRecord.setSid(sid);
                                if (operator != null && operator.length() >= 3) {
                                    cdmaRecord.setMcc(Integer
                                            .parseInt(operator.substring(0, 3)));
                                }

                                cdmaRecord.setLabel(CellInfoCollector.lookupStrings[2]);
                                cellEntries.add(cdmaRecord);
                                Logger.debug();
                                lastJson = cdmaRecord.toString();
                                resolved = true;
                            } else {
                                // CDMA phone with a non-standard location class: read the values via reflection
                                Class locationClass = locationCell.getClass();
                                Class[] noParams = new Class[0];
                                Method baseStationIdMethod = locationClass.getMethod(
                                        CellInfoCollector.lookupStrings[8],
                                        noParams);
                                Method sidMethod = locationClass.getMethod(
                                        CellInfoCollector.lookupStrings[25],
                                        noParams);
                                Method netMethod = locationClass.getMethod(
                                        CellInfoCollector.lookupStrings[15],
                                        noParams);
                                Object[] args = new Object[0];
                                baseStationId = ((Integer) baseStationIdMethod.invoke(
                                        locationCell, args)).intValue();
                                sid = ((Integer) sidMethod.invoke(locationCell,
                                        args)).intValue();
                                networkId = ((Integer) netMethod.invoke(
                                        locationCell, args)).intValue();
                                Method latitudeMethod = locationClass.getMethod(
                                        CellInfoCollector.lookupStrings[10],
                                        noParams);
                                Method longitudeMethod = locationClass.getMethod(
                                        CellInfoCollector.lookupStrings[5],
                                        noParams);
                                latitude = ((Integer) latitudeMethod.invoke(
                                        locationCell, args)).intValue() / 14400.0D;
                                longitude = ((Integer) longitudeMethod.invoke(locationCell,
                                        args)).intValue() / 14400.0D;
                                resolved = true;
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException();
                    }
                }
            } else {
                Logger.warn();
            }

            JSONArray cellArray = new JSONArray();
            int[] cids = getNeighbourCids();
            long lacValue = lac;
            int mccValue = mcc;
            int mncValue = mnc;
            if (cids.length < 2) {
                cids = new int[]{cid, -60};
            }

            for (int i = 0; i < cids.length && i <= 4; i += 2) {
                int signal = cids[i + 1];
                if (signal >= 0 && signal <= 31) {
                    signal = signal * 2 - 113;
                }

                try {
                    JSONObject cellObject = new JSONObject();
                    cellObject.put(CellInfoCollector.lookupStrings[23], cids[i]);
                    cellObject.put(CellInfoCollector.lookupStrings[18], lacValue);
                    cellObject.put(CellInfoCollector.lookupStrings[7], mccValue);
                    cellObject.put(CellInfoCollector.lookupStrings[9], mncValue);
                    cellObject.put(CellInfoCollector.lookupStrings[16], signal);
                    cellObject.put(CellInfoCollector.lookupStrings[4], 0);
                    cellObject.put(CellInfoCollector.lookupStrings[14], networkType);
                    cellObject.put(CellInfoCollector.lookupStrings[3], deviceKey);
                    cellObject.put(CellInfoCollector.lookupStrings[13], operatorName);
                    cellArray.put(cellObject);
                } catch (Exception e) {
                    Logger.error();
                }
            }

            if (resolved) {
                try {
                    JSONObject cdmaObject = new JSONObject(
                            getCdmaInfoString());
                    return (new JSONArray()).put(cdmaObject);
                } catch (JSONException | NullPointerException e) {
                }
            }

            return cellArray;
        }

        return null;
    }

    public final int[] getNeighbourCids() {
        int[] result;

        if (cid == 0) {
            result = new int[0];
        } else {
            List<NeighboringCellInfo> list = telephonyManager.getNeighboringCellInfo();

            if ((list == null) || (list.size() == 0)) {
                result = new int[]{cid};
            } else {
                int[] buffer = new int[2 + 2 * list.size()];
                int i = 0;
                buffer[(i++)] = cid;
                buffer[(i++)] = servingSignal;
                Iterator<NeighboringCellInfo> iterator = list.iterator();
                NeighboringCellInfo neighboringCellInfo;
                while (iterator.hasNext()) {
                    neighboringCellInfo = iterator.next();
                    int cellId = neighboringCellInfo.getCid();

                    if ((cellId > 0) && (cellId != 65535)) {
                        buffer[(i++)] = cellId;
                        buffer[(i++)] = neighboringCellInfo.getRssi();
                    }
                }
                int[] trimmed = new int[i];
                System.arraycopy(buffer, 0, trimmed, 0, i);
                result = trimmed;
            }
        }
        return result;

    }

    public final boolean isResolved() {
        return resolved;
    }

    public final boolean isGsm() {
        return gsm;
    }

    public final float getPrecision() {
        if (!resolved && gsm) {
            getNeighbourCids();
        }
        return 1.0653532E09F;
    }

    static {
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];

        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                switch (position % 5) {
                    case 0:
                        chars[position] = (char) (chars[position] ^ 110);
                        break;
                    case 1:
                        chars[position] = (char) (chars[position] ^ 19);
                        break;
                    case 2:
                        chars[position] = (char) (chars[position] ^ 65);
                        break;
                    case 3:
                        chars[position] = (char) (chars[position] ^ 66);
                        break;
                    default:
                        chars[position] = (char) (chars[position] ^ 24);
                }
            }
            decoded[index] = new String(chars).intern();
        }

        lookupStrings = decoded;
    }
}
