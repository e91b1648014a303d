/*
 * Copies a JSONArray into an int array; optInt turns unconvertible entries into 0, and a null
 * array gives an empty array.
 */
package com.melvizo.common.utils;

import org.json.JSONArray;

public class JsonConverter {

	public static int[] jsonToIntArray(JSONArray jArray) {
		if (jArray != null) {
			int[] result = new int[jArray.length()];
			for (int i = 0; i < jArray.length(); i++) {
				result[i] = jArray.optInt(i);
			}
			return result;
		}
		return new int[0];
	}

}
