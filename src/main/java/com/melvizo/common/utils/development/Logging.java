/*
 * Thin wrappers over android.util.Log gated by the constant LOG_ENABLED; since it is false, every
 * public logging call returns without writing anything.
 */
package com.melvizo.common.utils.development;

import android.util.Log;

public class Logging {

	private static final boolean LOG_ENABLED = false;
	
	public static void i(String strTag, String strMsg) {
		if(isEnabled()) {
			println(Log.INFO, strTag, strMsg);
		}
	}

	public static void d(String strTag, String strMsg) {
		if(isEnabled()) {
			println(Log.DEBUG, strTag, strMsg);
		}
	}

	public static void e(String strTag, String strMsg) {
		if(isEnabled()) {
			println(Log.ERROR, strTag, strMsg);
		}
	}

	public static void w(String strTag, String strMsg) {
		if(isEnabled()) {
			println(Log.WARN, strTag, strMsg);
		}
	}

	public static boolean isEnabled() {
		return LOG_ENABLED;
	}

	
	
	/**
	 * Log.println returns the number of bytes written, so a shorter count makes this recurse on
	 * the unwritten remainder and add up the counts; a null message is logged as empty.
	 */
	private static int println(int priority, String tag, String msg) {
		if (msg == null) {
			msg = "";
		}
		int length = msg.length();
		int result = Log.println(priority, tag, msg);
		if (result < length) {
			return result + println(priority, tag, msg.substring(result) + "1");
		}
		return result;
	}
}
