/*
 * Decides whether a cached profile image can be reused. It checks that the file exists on external
 * storage, that the image was saved within the last week, and that the stored account type matches
 * the current one. All state is kept in CommonBaseApplication.commonPrefs and written
 * synchronously with commit.
 */
package com.melvizo.common.model.account;

import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.utils.ThumbnailUtil;

public class ProfileImageManager
{
    private static final String TAG = "ProfileImageManager";

    private static final String PROFILE_IMAGE_TIMESTAMP = "profile_image_timestamp";
    private static final String PROFILE_IMAGE_ACCOUNT = "profile_image_account";

    /**
     * 7*24*60*60*1000 = 604,800,000 ms, which fits in an int before it is widened to long.
     */
    private static final long PROFILE_IMAGE_EXPERATION_TIME =
            7 /*days*/ * 24 /*hours*/ * 60 *60*1000; // week


    public static boolean isImageExistInExternal(String userId)
    {
        FileHandle file  = Gdx.files.external(ThumbnailUtil.getUserImagePath(userId));
        return file.exists();
    }

    /**
     * Compares the elapsed milliseconds with one week. When no timestamp is stored the default is
     * now, so the image counts as not expired.
     */
    public static boolean isBitmapExpired()
    {
        long imageTimestamp = restoreBitmapTimestamp();
        long currentTimestamp = System.currentTimeMillis();
        return ((currentTimestamp - imageTimestamp) > PROFILE_IMAGE_EXPERATION_TIME);
    }

    private static long restoreBitmapTimestamp()
    {
        long now = System.currentTimeMillis();
        return CommonBaseApplication.commonPrefs.getLong(PROFILE_IMAGE_TIMESTAMP, now);
    }

    public static void saveBitmapTimestamp()
    {
        long timestamp = System.currentTimeMillis();
        CommonBaseApplication.commonPrefs.edit().putLong(PROFILE_IMAGE_TIMESTAMP, timestamp).commit();
    }

    public static void saveBitmapAccountType(String type)
    {
        CommonBaseApplication.commonPrefs.edit().putString(PROFILE_IMAGE_ACCOUNT, type).commit();
    }

    private static String restoreImageAccount()
    {
        return CommonBaseApplication.commonPrefs.getString(PROFILE_IMAGE_ACCOUNT, "");
    }

    /**
     * An unset type reads as an empty string, so it matches only an empty argument; types must not
     * be null.
     */
    public static boolean isImageAccountTypeMatchInSharedPreferences(String types)
    {
        return types.equals(restoreImageAccount());
    }

    /**
     * Clears both entries, after which isBitmapExpired returns false until a new timestamp is
     * saved.
     */
    public static void cleanImageData()
    {
        SharedPreferences.Editor editor = CommonBaseApplication.commonPrefs.edit();
        editor.remove(PROFILE_IMAGE_ACCOUNT);
        editor.remove(PROFILE_IMAGE_TIMESTAMP);
        editor.commit();
    }
}
