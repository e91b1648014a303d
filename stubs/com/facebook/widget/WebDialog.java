package com.facebook.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Facebook SDK 3's WebDialog (the requests dialog): a native dialog showing the
 * request's title and message. The user's Send (the positive button) posts the app request to the
 * recipients named in the "to" parameter (Graph me/apprequests) and completes the dialog with the
 * Bundle the SDK answers with: "request" (the request's id) and "to[i]" for each recipient, or a
 * null Bundle and a FacebookException if the request failed; Cancel or Back gives a null Bundle
 * and a FacebookException.
 */
public class WebDialog extends AlertDialog {

    private WebDialog(Context context, final Session session, final Bundle parameters,
            final OnCompleteListener listener) {
        super(context);
        setTitle(parameters.getString("title"));
        setMessage(parameters.getString("message"));
        setButton(BUTTON_POSITIVE, "Send", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Request.executeBatchAsync(new Request(session, "me/apprequests", parameters, HttpMethod.POST,
                        new Request.Callback() {
                            @Override
                            public void onCompleted(Response response) {
                                if (listener != null) {
                                    complete(response, listener);
                                }
                            }
                        }));
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    // The SDK reports a cancel as FacebookOperationCanceledException; this plain
                    // FacebookException cannot be told from a failure by its type.
                    listener.onComplete(null, new FacebookException("User canceled request"));
                }
            }
        });
    }

    /** The SDK's answer: "request" (the request's id) and "to[i]" for each recipient, or the error. */
    private static void complete(Response response, OnCompleteListener listener) {
        if (response.getGraphObject() == null) {
            listener.onComplete(null, new FacebookException(response.getError().getErrorMessage()));
            return;
        }
        JSONObject answer = response.getGraphObject().getInnerJSONObject();
        Bundle values = new Bundle();
        values.putString("request", answer.optString("request"));
        JSONArray to = answer.optJSONArray("to");
        for (int i = 0; to != null && i < to.length(); i++) {
            values.putString("to[" + i + "]", to.optString(i));
        }
        listener.onComplete(values, null);
    }

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public static class RequestsDialogBuilder {
        private final Context context;
        private final Session session;
        private final Bundle parameters;
        private OnCompleteListener listener;

        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
            this.context = context;
            this.session = session;
            this.parameters = parameters != null ? parameters : new Bundle();
        }

        public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(context, session, parameters, listener);
        }
    }
}
