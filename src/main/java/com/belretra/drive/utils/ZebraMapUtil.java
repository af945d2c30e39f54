/*
 * Converts a flat "k:v;k:v" string into a Map and back, with configurable separators.
 */
package com.belretra.drive.utils;

import java.util.HashMap;
import java.util.Map;

public class ZebraMapUtil {

	public static final String COMMA = ",";
	public static final String COLON = ":";
	public static final String SEMICOLON = ";";

	public static Map<String, String> transfrom(String attributes, String entrySplt, String kvSplit) {
		Map<String, String> map = new HashMap<String, String>();
		if (ZebraStringUtil.isBlank(attributes)) {
			return map;
		}
		// Separators are regular expressions passed to String.split. For example,
		// "a:1;b:2;c;d:1:2" gives {a=1, b=2}. Entries without exactly two parts are dropped, and
		// so is "k:", because trailing empty parts vanish. A repeated key keeps its last value.
		String[] entrys = attributes.split(entrySplt);
		for (String entry : entrys) {
			String[] kvs = entry.split(kvSplit);
			if (2 == kvs.length) {
				String k = kvs[0];
				String v = kvs[1];
				map.put(k, v);
			}
		}

		return map;
	}

	public static Map<String, String> transfrom(String attributes) {
		return transfrom(attributes, SEMICOLON, COLON);
	}

	public static String transToMap(Map<String, String> attributesMap, String entrySplt, String kvSplit) {
		StringBuilder sb = new StringBuilder();
		if (isEmpty(attributesMap)) {
			return "";
		}
		int index = 0;
		// No separator goes before the first entry; the order follows the map's own iteration, so
		// a round trip through a HashMap may reorder entries.
		for (Map.Entry<String, String> entry : attributesMap.entrySet()) {
			if (index > 0) {
				sb.append(entrySplt);
			}
			index++;
			sb.append(entry.getKey()).append(kvSplit).append(entry.getValue());
		}
		return sb.toString();
	}

	public static boolean isEmpty(Map<String, String> attributesMap) {
		if (attributesMap == null) {
			return true;
		}
		return attributesMap.isEmpty();
	}

	public static String transToMap(Map<String, String> attributesMap) {
		return transToMap(attributesMap, SEMICOLON, COLON);
	}

}
