package com.facebook.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.Session;

/**
 * Stand-in for Facebook SDK 3's WebDialog (the requests dialog): a native dialog showing the
 * request's title and message. The user's Send (the positive button) completes it with the Bundle
 * the SDK answers with: "request" (a new request id) and "to[i]" for each recipient named in the
 * "to" parameter; Cancel or Back gives a null Bundle and a FacebookException.
 */
public class WebDialog extends AlertDialog {

    private WebDialog(Context context, final Bundle parameters, final OnCompleteListener listener) {
        super(context);
        setTitle(parameters.getString("title"));
        setMessage(parameters.getString("message"));
        setButton(BUTTON_POSITIVE, "Send", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle values = new Bundle();
                values.putString("request", String.valueOf(System.currentTimeMillis()));
                int i = 0;
                for (String recipient : TextUtils.split(parameters.getString("to", ""), ",")) {
                    if (!recipient.isEmpty()) {
                        values.putString("to[" + i++ + "]", recipient);
                    }
                }
                if (listener != null) {
                    listener.onComplete(values, null);
                }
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
                    listener.onComplete(null, new FacebookException("User canceled request"));
                }
            }
        });
    }

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public static class RequestsDialogBuilder {
        private final Context context;
        private final Bundle parameters;
        private OnCompleteListener listener;

        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
            this.context = context;
            this.parameters = parameters != null ? parameters : new Bundle();
        }

        public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(context, parameters, listener);
        }
    }
}
