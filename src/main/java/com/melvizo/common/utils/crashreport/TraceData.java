/*
 * Process-wide crash metadata, each field "Unknown" until ExceptionHandler.register sets it.
 */
package com.melvizo.common.utils.crashreport;

public class TraceData {

	public static String APP_VERSION = "Unknown";
	public static String APP_PACKAGE = "Unknown";
	
	public static String DEVICE_MODEL = "Unknown";
	public static String ANDROID_VERSION = "Unknown";
	
}
