/*
 * Unlike the SDK, which sends a POST's parameters in the request body, this stub puts every
 * parameter into the URL's query string whatever the method, and sends no body.
 */
package com.facebook;

import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for Facebook SDK 3's Request: a Graph API call, made as a real HTTPS request to
 * https://graph.facebook.com/<path>?access_token=<the session's token>&<parameters>, off the main
 * thread; each callback gets its Response on the main thread. A "me" request asks for the fields
 * id, name, first_name, email, gender and birthday.
 */
public class Request {

    private static final String GRAPH_URL = "https://graph.facebook.com/";

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, final GraphUserCallback callback) {
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,first_name,email,gender,birthday");
        return new Request(session, "me", parameters, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(Response response) {
                if (callback != null) {
                    callback.onCompleted(response.getGraphUser(), response);
                }
            }
        });
    }

    /**
     * Returns nothing, where the SDK returns its RequestAsyncTask. The requests also run one after
     * another on a pool thread as separate HTTP calls, not as one batch call as the SDK makes.
     */
    public static void executeBatchAsync(final Request... requests) {
        new AsyncTask<Void, Void, Response[]>() {
            @Override
            protected Response[] doInBackground(Void... unused) {
                Response[] responses = new Response[requests.length];
                for (int i = 0; i < requests.length; i++) {
                    responses[i] = requests[i].executeAndWait();
                }
                return responses;
            }

            @Override
            protected void onPostExecute(Response[] responses) {
                for (int i = 0; i < requests.length; i++) {
                    if (requests[i].callback != null) {
                        requests[i].callback.onCompleted(responses[i]);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    Response executeAndWait() {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            if (session != null && session.getAccessToken() != null) {
                appendParameter(query, "access_token", session.getAccessToken());
            }
            for (String key : parameters.keySet()) {
                appendParameter(query, key, String.valueOf(parameters.get(key)));
            }
            connection = (HttpURLConnection) new URL(GRAPH_URL + graphPath + "?" + query).openConnection();
            connection.setRequestMethod(httpMethod.name());
            int statusCode = connection.getResponseCode();
            InputStream body = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new Response(statusCode, body == null ? "" : read(body));
        } catch (IOException e) {
            // The SDK keeps the exception itself in the error. Here only its toString text
            // survives, as the error message.
            return new Response(new FacebookRequestError(e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void appendParameter(StringBuilder query, String key, String value)
            throws UnsupportedEncodingException {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }
}
