package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Facebook SDK 3's TokenCachingStrategy: keeps a session's access token and granted
 * permissions in the app's SharedPreferences, so that a later Session starts with the token loaded.
 */
public class TokenCachingStrategy {

    private static final String TOKEN = "token";
    private static final String PERMISSIONS = "permissions";

    private final SharedPreferences preferences;

    /**
     * The SDK's class is abstract; this one is concrete.
     */
    public TokenCachingStrategy(Context context) {
        preferences = context.getSharedPreferences("com.facebook.TokenCachingStrategy", Context.MODE_PRIVATE);
    }

    String loadToken() {
        return preferences.getString(TOKEN, null);
    }

    List<String> loadPermissions() {
        return new ArrayList<String>(preferences.getStringSet(PERMISSIONS, new HashSet<String>()));
    }

    void save(String token, List<String> permissions) {
        Set<String> granted = new HashSet<String>(permissions);
        preferences.edit().putString(TOKEN, token).putStringSet(PERMISSIONS, granted).commit();
    }

    void clear() {
        preferences.edit().clear().commit();
    }
}
