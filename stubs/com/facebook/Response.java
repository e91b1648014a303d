/*
 * Only status 200 counts as success here, where the SDK accepts any 2xx answer that has no error
 * object, so a 201 with a JSON body becomes an error.
 */
package com.facebook;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Facebook SDK 3's Response: the answer to a Graph request, either its JSON object
 * (getGraphObject) or, for a failed request, a FacebookRequestError (getError).
 */
public class Response {

    private final JsonGraphObject graphObject;
    private final FacebookRequestError error;
    private final String rawResponse;

    Response(int statusCode, String body) {
        rawResponse = body;
        JSONObject json = null;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            // not JSON: reported below as an error
        }
        JSONObject serverError = json == null ? null : json.optJSONObject("error");
        if (statusCode == 200 && json != null && serverError == null) {
            graphObject = new JsonGraphObject(json);
            error = null;
        } else {
            graphObject = null;
            error = new FacebookRequestError(serverError != null ? serverError.optString("message")
                    : "HTTP " + statusCode + ": " + body);
        }
    }

    Response(FacebookRequestError error) {
        this.graphObject = null;
        this.error = error;
        this.rawResponse = null;
    }

    public final FacebookRequestError getError() {
        return error;
    }

    public final GraphObject getGraphObject() {
        return graphObject;
    }

    GraphUser getGraphUser() {
        return graphObject;
    }

    @Override
    public String toString() {
        return "{Response: " + (error != null ? "error: " + error : "body: " + rawResponse) + "}";
    }

    private static final class JsonGraphObject implements GraphUser {
        private final JSONObject json;

        JsonGraphObject(JSONObject json) {
            this.json = json;
        }

        @Override
        public JSONObject getInnerJSONObject() {
            return json;
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }
}
