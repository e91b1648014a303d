package com.google.android.gms.auth;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Stand-in for Play services' GoogleAuthUtil: signs in a local account. The OAuth2 token of an
 * account is "g." + its name (the stand-in server answers tokeninfo and userinfo for it); an empty
 * account or scope is refused with a GoogleAuthException.
 */
public final class GoogleAuthUtil {

    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        // This works on any thread here; Play services refuses the main thread.
        if (TextUtils.isEmpty(accountName)) {
            throw new GoogleAuthException("BadUsername");
        }
        if (TextUtils.isEmpty(scope)) {
            throw new GoogleAuthException("Unknown scope");
        }
        return "g." + accountName;
    }

    public static void invalidateToken(Context context, String token) {
        // tokens are derived from the account, not cached, so there is nothing to drop
    }
}
