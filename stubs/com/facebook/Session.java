/*
 * The SDK's checks on the order of calls are not made here. Calls that throw in the SDK change
 * state silently instead, as noted on openForRead and requestNewReadPermissions.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Facebook SDK 3's Session: signs in a local account. Opening a session (or asking for
 * new permissions) starts, for result on the activity given, an Intent with action
 * "com.facebook.sdk.LOGIN" and the String list extra "permissions", with request code 0xface. The
 * user's choice comes back through onActivityResult: RESULT_OK with a String extra "account" (the
 * local account chosen) opens the session with access token "fb." + account and the permissions
 * asked for, none declined; any other result fails the login (CLOSED_LOGIN_FAILED), or leaves a
 * new-permissions request unanswered. Token and permissions are cached, as the SDK does, so a
 * later session starts CREATED_TOKEN_LOADED and opens without the login screen. Status callbacks
 * are called on each change of state.
 */
public class Session {

    public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xface;

    private static final String LOGIN_ACTION = "com.facebook.sdk.LOGIN";
    private static final String SAVED_SESSION = "com.facebook.sdk.Session";
    private static final String TOKEN = "token";
    private static final String PERMISSIONS = "permissions";
    private static final String STATE = "state";

    private static Session activeSession;

    private final TokenCachingStrategy tokenCache;
    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private SessionState state;
    private String accessToken;
    private ArrayList<String> permissions;
    private AuthorizationRequest pendingRequest;

    public Session(Context context) {
        this(context, null);
    }

    private Session(Context context, TokenCachingStrategy cache) {
        tokenCache = cache != null ? cache : new TokenCachingStrategy(context);
        accessToken = tokenCache.loadToken();
        permissions = new ArrayList<String>(tokenCache.loadPermissions());
        state = accessToken != null ? SessionState.CREATED_TOKEN_LOADED : SessionState.CREATED;
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    /**
     * Only stores the session. The SDK also closes the previous active session and broadcasts the
     * change, and neither is done here.
     */
    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session(activity);
        if (!allowLoginUI && session.state != SessionState.CREATED_TOKEN_LOADED) {
            return null;
        }
        setActiveSession(session);
        session.openForRead(new OpenRequest(activity).setCallback(callback));
        return session;
    }

    public static void saveSession(Session session, Bundle bundle) {
        if (session != null && bundle != null) {
            Bundle saved = new Bundle();
            saved.putString(TOKEN, session.accessToken);
            saved.putStringArrayList(PERMISSIONS, session.permissions);
            saved.putString(STATE, session.state.name());
            bundle.putBundle(SAVED_SESSION, saved);
        }
    }

    public static Session restoreSession(Context context, TokenCachingStrategy cachingStrategy,
            StatusCallback callback, Bundle bundle) {
        Bundle saved = bundle == null ? null : bundle.getBundle(SAVED_SESSION);
        if (saved == null) {
            return null;
        }
        Session session = new Session(context, cachingStrategy);
        session.accessToken = saved.getString(TOKEN);
        session.permissions = saved.getStringArrayList(PERMISSIONS);
        session.state = SessionState.valueOf(saved.getString(STATE));
        if (session.state == SessionState.OPENING) {
            // the login screen that was waiting did not survive the restart
            session.state = SessionState.CREATED;
        }
        if (callback != null) {
            session.addCallback(callback);
        }
        return session;
    }

    public final SessionState getState() {
        return state;
    }

    public final boolean isOpened() {
        return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
    }

    public final boolean isClosed() {
        return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final List<String> getPermissions() {
        return Collections.unmodifiableList(permissions);
    }

    public final List<String> getDeclinedPermissions() {
        return Collections.emptyList();
    }

    public final void addCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * There is no check that the session is already open, where the SDK throws. Calling this on an
     * opened session moves it back to OPENING and starts the login screen again.
     */
    public final void openForRead(OpenRequest openRequest) {
        if (openRequest.callback != null) {
            addCallback(openRequest.callback);
        }
        if (state == SessionState.CREATED_TOKEN_LOADED) {
            setState(SessionState.OPENED, null);
            return;
        }
        setState(SessionState.OPENING, null);
        startLogin(openRequest);
    }

    /**
     * The SDK throws when the session is not open. Here the login screen starts anyway, and if an
     * account is chosen, onActivityResult opens the session as a first login.
     */
    public final void requestNewReadPermissions(NewPermissionsRequest newPermissionsRequest) {
        startLogin(newPermissionsRequest);
    }

    public final void requestNewPublishPermissions(NewPermissionsRequest newPermissionsRequest) {
        startLogin(newPermissionsRequest);
    }

    private void startLogin(AuthorizationRequest request) {
        pendingRequest = request;
        Intent intent = new Intent(LOGIN_ACTION).putStringArrayListExtra(PERMISSIONS, request.permissions);
        request.activity.startActivityForResult(intent, request.requestCode);
    }

    public final boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        AuthorizationRequest request = pendingRequest;
        if (request == null || requestCode != request.requestCode) {
            return false;
        }
        pendingRequest = null;
        boolean newPermissions = isOpened();
        String account = data == null ? null : data.getStringExtra("account");
        if (resultCode == Activity.RESULT_OK && (newPermissions || !TextUtils.isEmpty(account))) {
            if (!TextUtils.isEmpty(account)) {
                accessToken = "fb." + account;
            }
            for (String permission : request.permissions) {
                if (!permissions.contains(permission)) {
                    permissions.add(permission);
                }
            }
            tokenCache.save(accessToken, permissions);
            setState(newPermissions ? SessionState.OPENED_TOKEN_UPDATED : SessionState.OPENED, null);
        } else {
            FacebookException error = new FacebookException(resultCode == Activity.RESULT_CANCELED
                    ? "User canceled log in." : "No account was chosen.");
            setState(newPermissions ? state : SessionState.CLOSED_LOGIN_FAILED, error);
        }
        return true;
    }

    public final void closeAndClearTokenInformation() {
        tokenCache.clear();
        accessToken = null;
        permissions.clear();
        switch (state) {
        case CREATED:
        case OPENING:
            setState(SessionState.CLOSED_LOGIN_FAILED, null);
            break;
        case CREATED_TOKEN_LOADED:
        case OPENED:
        case OPENED_TOKEN_UPDATED:
            setState(SessionState.CLOSED, null);
            break;
        default:
        }
    }

    /**
     * Callbacks run at once on the calling thread, before setState returns, where the SDK posts
     * them through a Handler to run later.
     */
    private void setState(SessionState newState, Exception exception) {
        state = newState;
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            callback.call(this, newState, exception);
        }
    }

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    /**
     * What a login screen is asked for: the activity that starts it and the permissions.
     */
    public static class AuthorizationRequest {
        final Activity activity;
        final int requestCode = DEFAULT_AUTHORIZE_ACTIVITY_CODE;
        ArrayList<String> permissions = new ArrayList<String>();
        StatusCallback callback;

        AuthorizationRequest(Activity activity) {
            this.activity = activity;
        }
    }

    public static final class OpenRequest extends AuthorizationRequest {

        public OpenRequest(Activity activity) {
            super(activity);
        }

        public final OpenRequest setPermissions(List<String> permissions) {
            this.permissions = new ArrayList<String>(permissions);
            return this;
        }

        public final OpenRequest setCallback(StatusCallback statusCallback) {
            this.callback = statusCallback;
            return this;
        }
    }

    public static final class NewPermissionsRequest extends AuthorizationRequest {

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            super(activity);
            this.permissions = new ArrayList<String>(permissions);
        }
    }
}
