/*
 * Wraps ConnectionUtils.openJsonUrl in two calling styles. The asynchronous one starts a new
 * Thread per request and reports through a RequestListener. The synchronous one blocks and returns
 * the body or null. In the asynchronous path the exception type picks which listener method runs,
 * and every callback runs on that background thread, not on the caller's. RequestListener's
 * default failure handlers log the error and pass its message to an optional
 * HttpConnectionManager.IConnectionListener.
 */
package com.melvizo.common.utils.connection;

import android.os.Bundle;

import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

public class HttpConnectionHelper {

	private static final String TAG = HttpConnectionHelper.class.getSimpleName();
	
	
	/**
	 * With an empty Bundle the POST body is "{}".
	 */
	public static void jsonRequest(String urlPath, RequestListener requestListener) {
		jsonRequest(urlPath, new Bundle(), requestListener);
	}
	
	/**
	 * Returns at once; the result or failure arrives later on the new thread.
	 */
	public static void jsonRequest(final String urlPath, final Bundle bundle, final RequestListener requestListener) {
		new Thread(new Runnable() {
			public void run() {
				openJsonUrl(urlPath, bundle, requestListener);
			}
		}).start();
	}
	
	
	private static void openJsonUrl(String urlPath, Bundle bundle, RequestListener requestListener) {
		try {
            String resp = ConnectionUtils.openJsonUrl(urlPath, bundle);
            if (requestListener != null) {
            	requestListener.onComplete(resp);
            }
        } catch (MalformedURLException e) {
        	if (requestListener != null) {
            	requestListener.onMalformedURLException(e);
            }
        } catch (SocketTimeoutException e) {
        	if (requestListener != null) {
            	requestListener.onSocketTimeoutException(e);
            }
        } catch (IOException e) {
        	if (requestListener != null) {
            	requestListener.onIOException(e);
            }
        } catch (Exception e) {
        	if (requestListener != null) {
            	requestListener.onUnknownException(e);
            }
        }
	}
	
	
	public static String jsonRequest(String urlPath, Bundle bundle) {
		return openJsonUrl(urlPath, bundle);
	}
	
	/**
	 * Every failure is logged at debug level and ends in the null return below, so callers cannot
	 * tell failure types apart.
	 */
	private static String openJsonUrl(String urlPath, Bundle bundle) {
		try {
            return ConnectionUtils.openJsonUrl(urlPath, bundle);
        } catch (MalformedURLException e) {
        	Logging.d(TAG, e.getMessage());
        } catch (SocketTimeoutException e) {
        	Logging.d(TAG, e.getMessage());
        } catch (IOException e) {
        	Logging.d(TAG, e.getMessage());
        } catch (Exception e) {
        	Logging.d(TAG, e.getMessage());
        }
		return null;
	}
	
	
	/**
	 * Subclasses must implement onComplete and may override any failure handler; the connection
	 * listener may be null.
	 */
	public static abstract class RequestListener {
		
		private HttpConnectionManager.IConnectionListener connectionListener;
		
		public RequestListener(HttpConnectionManager.IConnectionListener connectionListener) {
			this.connectionListener = connectionListener;
		}
		
		public abstract void onComplete(String response);
		
		/**
		 * All four failure handlers behave the same way: log, print the stack trace, then report
		 * the message as a data failure.
		 */
		public void onIOException(IOException e) {
			Logging.e(TAG, e.getMessage());
			ErrorUtils.showStackTrace(e);
			if (connectionListener != null) {
				connectionListener.onDataFailed(e.getMessage());
			}
		}
		
		public void onMalformedURLException(MalformedURLException e) {
			Logging.e(TAG, e.getMessage());
			ErrorUtils.showStackTrace(e);
			if (connectionListener != null) {
				connectionListener.onDataFailed(e.getMessage());
			}
		}
		
		public void onSocketTimeoutException(SocketTimeoutException e) {
			Logging.e(TAG, e.getMessage());
			ErrorUtils.showStackTrace(e);
			if (connectionListener != null) {
				connectionListener.onDataFailed(e.getMessage());
			}
		}
		
		public void onUnknownException(Exception e) {
			Logging.e(TAG, e.getMessage());
			ErrorUtils.showStackTrace(e);
			if (connectionListener != null) {
				connectionListener.onDataFailed(e.getMessage());
			}
		}
		
	}

}
