/*
 * Maps the short response codes from ExtensionResponseVars to longer event names, kept in one
 * static map that every caller shares. initialize empties the map and registers the common codes,
 * and add lets code in this package or in subclasses register more. Call initialize before get.
 * Each code may be added once per initialization, because a second add is reported through
 * ErrorUtils.throwException. get passes a code with no entry to ErrorUtils.throwException and
 * otherwise returns its event name.
 */
package com.melvizo.common.utils.sfs;

import com.melvizo.common.utils.development.ErrorUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonSfsUtil {
    private static final String TAG = CommonSfsUtil.class.getSimpleName();

    /**
     * A single static instance, so entries added anywhere stay visible to every get until the next
     * initialize.
     */
    private static final ExtensionResponseMap extensionResponseMap = new ExtensionResponseMap();

    /**
     * Clearing first lets initialize run again without the common codes tripping the duplicate
     * check in add.
     */
    protected static void initialize() {
        extensionResponseMap.clearAll();
        addCommonSfsExtensionResponseEvents();
    }

    protected static void add(final String key, final String value) {
        extensionResponseMap.add(key, value);
    }

    public static String get(final String key) {
        return extensionResponseMap.get(key);
    }

    /**
     * Registers 21 entries whose keys are all distinct, so this step never reports a duplicate.
     * RES_RIA, RES_USER_SEAT and RES_SEAT_STRUCTURE get no entry here, so get on them fails unless
     * they are added later.
     */
    private static void addCommonSfsExtensionResponseEvents(){
        add(ExtensionResponseVars.LOGIN_OK, "sfs_login_ok");
        add(ExtensionResponseVars.LOGIN_ERROR, "sfs_login_error");
        add(ExtensionResponseVars.ERROR_MESSAGE, "sfs_error_message");
        add(ExtensionResponseVars.BONUS, "sfs_bonus");
        add(ExtensionResponseVars.BONUS_EMPTY, "sfs_bonus_empty");
        add(ExtensionResponseVars.MONEY_UPDATE, "sfs_money_update");
        add(ExtensionResponseVars.HAPPY_HOUR_STATUS, "sfs_happy_hour_status");
        add(ExtensionResponseVars.HAPPY_HOUR_UPDATE, "sfs_happy_hour_update");
        add(ExtensionResponseVars.FRENZY_STASUS, "sfs_frenxy_status");
        add(ExtensionResponseVars.FRENZY_UPDATE, "sfs_frenzy_update");
        add(ExtensionResponseVars.UNLOCKED_ACHIEVEMENT, "sfs_new_achievement_unlocked");
        add(ExtensionResponseVars.MONEY_UPDATE_SEAT, "sfs_money_update_seat");
        add(ExtensionResponseVars.RES_SENT_MONEY, "sfs_sent_money");
        add(ExtensionResponseVars.HOURLY_BONUS, "sfs_hourly_bonus");
        add(ExtensionResponseVars.GAME_DIALOG, "sfs_game_dialog");
        add(ExtensionResponseVars.CHALLENGE_STATUS, "sfs_challenge");
        add(ExtensionResponseVars.RES_USER_PROFILE, "sfs_user_profile");
        add(ExtensionResponseVars.RES_USER_ACHIEVEMENTS, "sfs_user_achievements");
        add(ExtensionResponseVars.RES_USER_INVENTORY, "sfs_user_ineventory");
        add(ExtensionResponseVars.RES_GAME_USER_INVENTORY, "sfs_game_user_inventory");
        add(ExtensionResponseVars.RES_WIELD_INVENTORY, "sfs_wield_item");
    }

    private static class ExtensionResponseMap {
        private final Map<String, String> map = new HashMap<>();

        private void add(final String key, final String value) {
            // put returns the previous value, so a non-null result means the key already existed.
            // By the time of the report, the new value has already replaced the old one.
            if (map.put(key, value) != null)
                ErrorUtils.throwException(TAG, key + " been overridden with new value");
        }

        private String get(final String key) {
            String value = map.get(key);

            // A missing key, or a key added with a null value, lands here.
            if (value == null) {
                ErrorUtils.throwException(TAG, key + " not exists");
            }

            return value;
        }

        private void clearAll() {
            map.clear();
        }
    }
}
