package cn.jpush.android.cell;

import cn.jpush.android.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellRecord {
	private int baseStationId;
	private int sid;
	private int networkId;
	private double latitude;
	private double longitude;
	private String label;
	private int mcc;

	private static final String formatTemplate;

	public final int getBaseStationId() {
		return this.baseStationId;
	}

	public final void setBaseStationId(int baseStationId) {
		this.baseStationId = baseStationId;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final JSONArray toJsonArray() {
		JSONArray array = new JSONArray();
		try {
			JSONObject object = new JSONObject(this.toString());
			array.put(object);
		} catch (JSONException e) {
			Logger.error();
			return null;
		}

		return array;
	}

	public final void setMcc(int mcc) {
		this.mcc = mcc;
	}

	public final void setSid(int sid) {
		this.sid = sid;
	}

	public final void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	@Override
	public String toString() {
		try {
			String formatString = String.format(formatTemplate,
					new Object[] { baseStationId, mcc, Integer.valueOf(networkId),
							sid, label, latitude, longitude });
			return formatString;
		} catch (Exception e) {
			return "";
		}
	}

	static {
		char[] chars = "".toCharArray();
		int length = chars.length;

		for (int index = 0; length > index; ++index) {
			switch (index % 5) {
			case 0:
				chars[index] = (char) (chars[index] ^ 'Z');
				break;
			case 1:
				chars[index] = (char) (chars[index] ^ 72);
				break;
			case 2:
				chars[index] = (char) (chars[index] ^ '&');
				break;
			case 3:
				chars[index] = (char) (chars[index] ^ 14);
				break;
			default:
				chars[index] = (char) (chars[index] ^ 'm');
			}
		}

		formatTemplate = (new String(chars)).intern();
	}
}
