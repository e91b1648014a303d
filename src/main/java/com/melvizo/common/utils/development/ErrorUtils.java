/*
 * Development aids gated by one static flag that is off by default. While the flag is off,
 * showException, throwException, exception and showStackTrace return without doing anything.
 * Enabling it turns them into a dialog, thrown RuntimeExceptions or a printed trace. getErrorTrace
 * ignores the flag and builds a smaller error Bundle than the remote crash report, with no user
 * ids, app version or package.
 */
package com.melvizo.common.utils.development;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.melvizo.common.utils.crashreport.TraceData;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class ErrorUtils {

	private static boolean isEnabled = false;

	public static boolean isEnabled() {
		return isEnabled;
	}

	public static void setEnabled(boolean isEnabled) {
		ErrorUtils.isEnabled = isEnabled;
	}

	public static void showException(final Activity activity,
			final String tag, final String strMessage) {
		if (!isEnabled()) {
			return;
		}
		// A Dialog must be created and shown on the UI thread, so the work is posted there; the
		// text goes only into the title.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Dialog dialog = new Dialog(activity);
				dialog.setTitle(tag + " " + strMessage);
				dialog.show();
			}
		});
	}

	public static void throwException(String tag, String message) {
		if (isEnabled()) {
			throw new RuntimeException(tag + ": " + message);
		}
	}

	public static void exception(Exception e) {
		if (isEnabled()) {
			// Wrapping lets checked exceptions be rethrown unchecked, with the original kept as
			// the cause.
			throw new RuntimeException(e);
		}
	}

	public static void showStackTrace(Exception e) {
		if (!isEnabled()) {
			return;
		}
		e.printStackTrace();
	}

	/**
	 * Returns an empty Bundle for a null throwable, and a partly filled one if building it throws,
	 * since that exception is swallowed.
	 */
	public final static Bundle getErrorTrace(Throwable throwable) {

		Bundle params = new Bundle();
		if (throwable != null) {
			try {
				String methodName = "Unknown";
				if (throwable.getStackTrace() != null && throwable.getStackTrace().length > 0) {
					methodName = throwable.getStackTrace()[0].getClassName()
							+ "." + throwable.getStackTrace()[0].getMethodName();
				}
				Writer writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				throwable.printStackTrace(printWriter);
				String errorStacktrace = writer.toString();
				String error = "Unknown";
				String[] elements = errorStacktrace.split("\n");
				if (elements.length > 0) {
					error = elements[0];
				}

				// These keys use snake_case and differ from those in MelvizoExceptionHandler, so the
				// two payloads are not interchangeable.
				params.putString("error", error);
				params.putString("class_method_name", methodName);
				params.putString("stack_trace", errorStacktrace);
				params.putString("device", TraceData.DEVICE_MODEL);
				params.putString("android_version", TraceData.ANDROID_VERSION);

			} catch (Exception e) {
			}
		}
		return params;
	}
}
