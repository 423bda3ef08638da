/*
 * Maps the shop and space type codes 1 to 9 to their display names and back. Both lookups refill
 * the shared static map with the same nine entries on every call, so the map is complete whenever
 * it is read.
 */
package com.jalnevio.lighten.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TypenName {
    private static Map<Integer, String> types = new HashMap<>();

    /**
     * Scans every entry for an exact match, returning 0 for a null, empty or unknown name.
     */
    public static int getKeyByValue(String value) {
		int keys = 0;
		if (TextUtils.isEmpty(value)) {
			return 0;
		}
		types.put(1, "咖啡店");
		types.put(2, "餐饮店");
		types.put(3, "服装店");
		types.put(4, "化妆品店");
		types.put(5, "鞋包店");
		types.put(6, "童装店");
		types.put(7, "个性酒店");
		types.put(8, "办公空间");
		types.put(9, "其他空间");
		for (Map.Entry<Integer, String> entry : types.entrySet()) {
			Object obj = entry.getValue();
			if (obj != null && obj.equals(value)) {
				keys =  entry.getKey();
			}
		}
		return keys;
    }

    public static String getValueByKey(int key) {
        // Returns "" for key 0 and null for any key outside 1 to 9.
        if (key == 0) {
            return "";
        }
        types.put(1, "咖啡店");
        types.put(2, "餐饮店");
        types.put(3, "服装店");
        types.put(4, "化妆品店");
        types.put(5, "鞋包店");
        types.put(6, "童装店");
        types.put(7, "个性酒店");
        types.put(8, "办公空间");
        types.put(9, "其他空间");
        return types.get(key);
    }

}
