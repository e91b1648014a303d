/*
 * Reports throwables to a remote endpoint and acts as the process-wide uncaught-exception handler.
 * An uncaught crash is first posted with trace type 0 and then handed to the handler that was
 * installed before this one. log2remote is also the shared sink for MelvizoSafeException, whose
 * callers choose the trace type, such as TRACE_TYPE_WARNNING. Each report joins user and device
 * ids, the TraceData values and details parsed from the throwable into one Bundle sent through
 * HttpConnectionHelper.
 */
package com.melvizo.common.utils.crashreport;

import android.os.Bundle;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.utils.connection.HttpConnectionHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class MelvizoExceptionHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Public so callers can tag non-fatal reports; uncaught crashes always use TRACE_TYPE_CRASH.
	 */
	public static final int TRACE_TYPE_WARNNING = 1;
	private static final int TRACE_TYPE_CRASH = 0;
	

	private static final String KEY_ANDROID_ID = "androidId";
	private static final String KEY_CASINO_ID = "cid";
	private static final String KEY_NEW_CASINO_ID = "new_cid";
	private static final String KEY_ERROR_SOURCE = "classMethodName";
	private static final String KEY_ERROR = "error";
	private static final String KEY_STACK_TRACE = "stackTrace";
	private static final String KEY_APP_VERSION = "app_version";
	private static final String KEY_APP_PACKAGE = "app_package";
	private static final String KEY_DEVICE = "device";
	private static final String KEY_OS_VERSION = "android_version";
	private static final String KEY_TRACE_TYPE = "trace_type";
	private static final String URL = "https://reports.example/mobile/droid/crash.php";
	
	private Thread.UncaughtExceptionHandler defaultExceptionHandler;

	// constructor
	public MelvizoExceptionHandler(Thread.UncaughtExceptionHandler pDefaultExceptionHandler) {
		defaultExceptionHandler = pDefaultExceptionHandler;
	}

	// default exception handler
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// Reporting runs before delegating because the delegated handler may end the process.
		log2remote(e, TRACE_TYPE_CRASH);
		defaultExceptionHandler.uncaughtException(t, e); 
	}
	
	
	/**
	 * A null throwable sends nothing. Any exception while building or sending the report is
	 * printed and swallowed, so the crash path still reaches the delegated handler.
	 */
	public static void log2remote(Throwable throwable, int traceType) {
		if (throwable != null) {
			try {
				String androidId = CommonBaseApplication.androidId;
				String casinoId = AuthServerProxy.getUserCidForCrashOnly();
				String newCasinoId = AuthServerProxy.getUserNewCidForCrashOnly();

				Throwable e = throwable;
				String methodName = "Unknown";
				if (e.getStackTrace() != null && e.getStackTrace().length > 0) {
					// The source is the class and method of the top stack frame, for example
					// "com.x.Foo.bar"; it stays "Unknown" when the trace is empty.
					methodName = e.getStackTrace()[0].getClassName() + "."
							+ e.getStackTrace()[0].getMethodName();
				}
				Writer writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				e.printStackTrace(printWriter);
				String errorStacktrace = writer.toString();
				String error = "Unknown";
				// The first line of a printed trace is the throwable's toString, for example
				// "java.lang.IllegalStateException: boom", which becomes the short error text.
				String[] elements = errorStacktrace.split("\n");
				if (elements.length > 0) {
					error = elements[0];
				}

				Bundle params = new Bundle();
				params.putString(KEY_ERROR, error);
				params.putString(KEY_ERROR_SOURCE, methodName);
				params.putString(KEY_ANDROID_ID, androidId);
				params.putString(KEY_CASINO_ID, casinoId);
				params.putString(KEY_NEW_CASINO_ID, newCasinoId);
				params.putString(KEY_STACK_TRACE, errorStacktrace);
				params.putString(KEY_APP_VERSION, TraceData.APP_VERSION);
				params.putString(KEY_APP_PACKAGE, TraceData.APP_PACKAGE);
				params.putString(KEY_DEVICE, TraceData.DEVICE_MODEL);
				params.putString(KEY_OS_VERSION, TraceData.ANDROID_VERSION);
				params.putInt(KEY_TRACE_TYPE, traceType);

				HttpConnectionHelper.jsonRequest(URL, params, null);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
