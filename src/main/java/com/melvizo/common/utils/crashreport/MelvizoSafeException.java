/*
 * Sends non-fatal reports through MelvizoExceptionHandler.log2remote without throwing anything to
 * the caller. Each overload wraps its message, cause or both in a private RuntimeException
 * subclass and passes the caller's trace type on unchanged. Because that exception is built inside
 * createException, its top stack frame, reported as the source method, is that helper, and the
 * caller appears lower in the trace.
 */
package com.melvizo.common.utils.crashreport;

public class MelvizoSafeException {

	public static void send(String message, int traceType) {
		MelvizoExceptionHandler.log2remote(createException(message), traceType);
	}

	public static void send(Throwable throwable, int traceType) {
		MelvizoExceptionHandler.log2remote(createException(throwable), traceType);
	}

	public static void send(String message, Throwable throwable, int traceType) {
		MelvizoExceptionHandler.log2remote(createException(message, throwable),
				traceType);
	}

	@SuppressWarnings("serial")
	private static class SafeException extends RuntimeException {
		public SafeException(String message) {
			super(message);
		}

		public SafeException(String message, Throwable cause) {
			super(message, cause);
		}

		/**
		 * With only a cause, the message becomes the cause's toString, so the report's first line
		 * reads like "…SafeException: java.io.IOException: msg".
		 */
		public SafeException(Throwable cause) {
			super(cause);
		}
	}

	private static SafeException createException(String message) {
		return new SafeException(message);
	}

	private static SafeException createException(String message,
			Throwable cause) {
		return new SafeException(message, cause);
	}

	private static SafeException createException(Throwable cause) {
		return new SafeException(cause);
	}
}
