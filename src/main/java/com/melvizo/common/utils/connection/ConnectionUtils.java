/*
 * Sends a POST request with a JSON body built from a Bundle and returns the response body as a
 * String, using a 10 s connect timeout and a 20 s read timeout. openJsonUrl converts the Bundle
 * through getJsonObjectFromBundle and runs the request on the calling thread, so it blocks until
 * the response or a timeout. readResponse separately drains any InputStream into a UTF-8 string.
 */
package com.melvizo.common.utils.connection;

import android.os.Bundle;

import com.melvizo.common.utils.development.Logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionUtils {

	private static String TAG = ConnectionUtils.class.getSimpleName();
	
	/**
	 * Values are in milliseconds: 10 * 1000 = 10000 ms to connect, and 20 * 1000 = 20000 ms of
	 * socket inactivity while reading.
	 */
	private static final int CON_TIMEOUT_TIME = 10 * 1000;
    private static final int READ_TIMEOUT_TIME = 20 * 1000;
    private static final char[] MULTIPART_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	
	
	
	
    /**
     * Reads until read returns -1 at end of stream, so a zero-length read writes nothing and the
     * loop continues.
     */
    public static String readResponse(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] temp = new byte[2048];
        int count;
        while ((count = is.read(temp, 0, temp.length)) >= 0) {
            out.write(temp, 0, count);
        }
        // Decoding the whole buffer once keeps a multibyte UTF-8 character intact even when it is
        // split across two 2048-byte reads.
        return new String(out.toByteArray(), "UTF-8");
    }
    
    
    
    public static String openJsonUrl(String urlString, Bundle parameters) throws Exception {
    	Logging.i(TAG, "Thread " + Thread.currentThread().getId() + " " + urlString);
    	
    	DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), CON_TIMEOUT_TIME);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), READ_TIMEOUT_TIME);
        HttpPost httpPost = new HttpPost(urlString);
        httpPost.setHeader("Cache-Control", "no-cache");
        JSONObject json = getJsonObjectFromBundle(parameters);
    	
        Logging.i(TAG, "bundle to json " + json.toString());
        
        StringEntity se = new StringEntity(json.toString(), "UTF-8"); 
        httpPost.setEntity(se);
        httpPost.setHeader("Content-type", "application/json");
        
        // BasicResponseHandler returns the body as a String and throws an HttpResponseException,
        // an IOException, for a status of 300 or above.
        return httpClient.execute(httpPost, new BasicResponseHandler());

    }
    
	/**
	 * Stores each value as its toString() text, so numbers and booleans arrive as JSON strings; a
	 * null value throws NullPointerException, and an empty Bundle gives "{}".
	 */
	private static JSONObject getJsonObjectFromBundle(Bundle parameters) throws JSONException {
		JSONObject result = new JSONObject();
		for(String key : parameters.keySet()) {
			result.put(key, parameters.get(key).toString());
		}
		return result;
	}
	
}
