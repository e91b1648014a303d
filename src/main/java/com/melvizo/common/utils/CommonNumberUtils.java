/*
 * Returns true only when each given string is a number; no arguments gives true.
 */
package com.melvizo.common.utils;

import org.apache.commons.lang3.math.NumberUtils;

public class CommonNumberUtils {

	public static boolean isNumber(String... nums) {
		for (String s : nums) {
			if (!NumberUtils.isNumber(s)) {
				return false;
			}
		}
		return true;
	}
}
