/*
 * Signs a user in with a Google account on the device, fetches their basic profile, and reports
 * each outcome to the game as a string notification. doLogin picks an account: a stored name, the
 * system account picker, or the first account found. continueLoginProcess then runs
 * AsyncLoginProcedure, which gets an OAuth token through GoogleAuthUtil, checks it against the
 * tokeninfo endpoint and stores it with its expiry in CommonBaseApplication.commonPrefs.
 * requestUserData later reads that stored token and calls the userinfo endpoint in AsyncMeRequest.
 * The picker and permission screens report back through onActivityResult by request code, and the
 * post, share and friend hooks do nothing here.
 */
package com.melvizo.common.model.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.utils.connection.ConnectionUtils;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.SocialUserData;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class GoogleAccountProxy extends AccountBaseProxy
{
    private static final String TAG = "GoogleAccountProxy";

    /**
     * GoogleAuthUtil reads the oauth2: prefix as a request for an access token for the scope that
     * follows, which here is the profile scope alone.
     */
    private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/userinfo.profile";
    /**
     * The token is appended as is to these query strings, so each URL must end with access_token=.
     */
    private static final String GOOGLE_REQUEST_ME_URL =
            "https://www.googleapis.com/oauth2/v1/userinfo?access_token=";
    private static final String GOOGLE_REQUEST_TOKEN_INFO =
            "https://www.googleapis.com/oauth2/v1/tokeninfo?access_token=";

    private static final String GOOGLE_OAUTH_TYPE             = "4";
    /**
     * Keys in CommonBaseApplication.commonPrefs; the expiry key holds an absolute time in seconds
     * since the epoch, as written by getTokenInfoAndSave.
     */
    private static final String GOOGLE_USER_ACCOUNT           = "google_user_account";
    private static final String GOOGLE_ACCESS_TOKEN           = "google_access_token";
    private static final String GOOGLE_ACCESS_TOKEN_EXPIRES   = "google_access_token_expires";
    /**
     * Request codes that onActivityResult tells apart; it acts on the picker code and on
     * REQUEST_CODE_RECOVER_FROM_AUTH_ERROR, while the Play services code is only passed to the
     * error dialog.
     */
    private static final int REQUEST_CODE_GOOGLE_ACCOUNT_CHOOSE = 1033;

    private static final int REQUEST_CODE_RECOVER_FROM_AUTH_ERROR = 1001;
    private static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1002;

    /**
     * Account name for the current login, set by doLogin or by the picker result and read by
     * fetchToken and AsyncMeRequest.
     */
    private String mUserAccount;

    public GoogleAccountProxy(String name, Activity activity)
    {
        super(name, activity, GOOGLE_OAUTH_TYPE);
        Logging.d(TAG, "google proxy created");
    }

    /**
     * commit writes synchronously, so the name is saved before the caller goes on, for example
     * before continueLoginProcess starts the background fetch.
     */
    public static void storeGoogleUserAccount(String googleUserAccount)
    {
        CommonBaseApplication.commonPrefs.edit()
                                   .putString(GOOGLE_USER_ACCOUNT, googleUserAccount)
                                   .commit();
    }

    public static String getGoogleUserAccount()
    {
        return CommonBaseApplication.commonPrefs.getString(GOOGLE_USER_ACCOUNT, null);
    }

    /**
     * expires is an absolute time in seconds since the epoch, not a duration; the token and the
     * expiry are written in one commit.
     */
    public static void storeGoogleAccessToken(String accessToken, int expires)
    {
        CommonBaseApplication.commonPrefs.edit().putString(GOOGLE_ACCESS_TOKEN, accessToken)
                                   .putInt(GOOGLE_ACCESS_TOKEN_EXPIRES, expires)
                                   .commit();
    }

    public static String getGoogleAccessToken()
    {
        return CommonBaseApplication.commonPrefs.getString(GOOGLE_ACCESS_TOKEN, null);
    }

    /**
     * Removes the account name and the token, so the next doLogin chooses an account again; the
     * expiry entry is left in place.
     */
    public static void clearGoogleAccountData()
    {
        SharedPreferences.Editor editor = CommonBaseApplication.commonPrefs.edit();
        editor.remove(GOOGLE_USER_ACCOUNT);
        editor.remove(GOOGLE_ACCESS_TOKEN);
        editor.commit();
    }

    @Override
    public void postAction(int actionType, Bundle params)
    {
        // this method is not relevant by google
    }

    @Override
    public void shareAction(int actionType, Bundle data)
    {
        // this method is not relevant by google
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // this method is not relevant by google
    }

    /**
     * The two checks run in turn. A successful picker result with a name stores it and starts the
     * token fetch, while a cancelled picker or a missing name sends no notification. Results for
     * the recovery request code go to handleAuthorizeResult.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUEST_CODE_GOOGLE_ACCOUNT_CHOOSE && resultCode == Activity.RESULT_OK)
        {
            mUserAccount = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if (mUserAccount != null)
            {
                storeGoogleUserAccount(mUserAccount);
                continueLoginProcess();
            }
        }
        if (requestCode == REQUEST_CODE_RECOVER_FROM_AUTH_ERROR)
        {
            handleAuthorizeResult(activity, resultCode, data);
            return;
        }
    }

    /**
     * Turns the result of the permission screen opened from onPostExecute into a notification:
     * RESULT_OK sends account_login, RESULT_CANCELED sends the rejection notice, and any other
     * code sends nothing.
     */
    private void handleAuthorizeResult(Activity activity, int resultCode, Intent data)
    {
        // A null intent is ignored unless the result code is RESULT_CANCELED.
        if (data == null && resultCode != Activity.RESULT_CANCELED)
        {
            return;
        }
        if (resultCode == Activity.RESULT_OK)
        {
            Logging.d(TAG, "Retrying");
            sendGameNotification("account_login");
            return;
        }
        else if (resultCode == Activity.RESULT_CANCELED)
        {
            Logging.e(TAG, "premission rejected.");
            sendGameNotification("managed_dialog_user_permission_reject");
            return;
        }
    }

    /**
     * Chooses the account in one of three ways. A stored name goes straight to the token fetch.
     * With no stored name on API 26 or later, the system picker is shown and the flow resumes in
     * onActivityResult. On older versions the first Google account from AccountManager is stored
     * and used; for example, with API 25 and two accounts, accounts[0] wins, and an empty list
     * ends with account_login_failed.
     */
    @Override
    public void doLogin()
    {
        mUserAccount = getGoogleUserAccount();
        if (mUserAccount == null && Build.VERSION.SDK_INT >= 26)
        {
            // No account is preselected and no account list is allowed beyond the type; only
            // Google accounts are offered, the chooser is not forced (false), and no text or
            // add-account options are given.
            Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                                                           new String[] { "com.google" },
                                                           false, null,
                                                           null, null, null);
            getActivity().startActivityForResult(intent, REQUEST_CODE_GOOGLE_ACCOUNT_CHOOSE);
        }
        else if (mUserAccount == null)
        {
            String[] accounts = getAccountNames();
            if (accounts.length > 0)
            {
                storeGoogleUserAccount(accounts[0]);
                mUserAccount = accounts[0];
                continueLoginProcess();
            }
            else
            {
                sendGameNotification("account_login_failed");
            }
        }
        else
        {
            continueLoginProcess();
        }
    }

    @Override
    public void doLogout()
    {
        // Only the stored preferences are cleared; mUserAccount keeps its value until the next
        // doLogin overwrites it.
        clearGoogleAccountData();
    }

    @Override
    public void requestUserData()
    {
        // AsyncTask's threading rules require it to be created and executed on the UI thread, so
        // the task is posted there from whatever thread calls this.
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AsyncMeRequest task = new AsyncMeRequest();
                task.execute();
            }
        });
    }

    @Override
    public void requestFriendsToInvite(final boolean forceRequest,
            final HttpConnectionManager.IConnectionListener listener)
    {
        // this method is not relevant for google
    }

    @Override
    public void inviteFriendsToApp(boolean revoke, Activity activity, String requestMessage,
            HttpConnectionManager.IConnectionListener completeListener)
    {
        // this method is not relevant for google
    }

    @Override
    public void sendGiftToFriend(Activity activity, String friendId, String caption,
            HttpConnectionManager.IConnectionListener listener)
    {
        // this method is not relevant for google
    }

    @Override
    public URL getImageUrl(float width, float height)
    {
        // Google accounts give no profile image here, so callers get null for any size.
        return null;
    }

    @Override
    public String getAccessToken()
    {
        // Returns the stored token as is, with no expiry check; it is null before the first
        // successful login or after clearGoogleAccountData.
        return getGoogleAccessToken();
    }

    /**
     * Calls the userinfo endpoint with the stored token. A result of true means setUserData was
     * called, and onPostExecute turns the boolean into one of two notifications.
     */
    private class AsyncMeRequest extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        protected Boolean doInBackground(Void... params)
        {
            try
            {
                String token = getAccessToken();

                URL connectURL = new URL(GOOGLE_REQUEST_ME_URL + token);
                HttpURLConnection connection = (HttpURLConnection)connectURL.openConnection();
                int response = connection.getResponseCode();

                if (response == HttpURLConnection.HTTP_OK)
                {
                    InputStream is = (connection).getInputStream();
                    String responseString = ConnectionUtils.readResponse(is);

                    is.close();
                    JSONObject jsonObj = new JSONObject(responseString);
                    // optString returns an empty string for a missing field, so an absent id or
                    // given_name gives empty values rather than an exception.
                    String userId  = jsonObj.optString("id");
                    String firstName   = jsonObj.optString("given_name");

                    // Only the id, the first name and the account name are filled; the two other
                    // text fields are passed as empty strings.
                    setUserData(new SocialUserData(userId, firstName, "", "", mUserAccount,
                                                   getAuthType()));
                }
                else if (response == HttpURLConnection.HTTP_UNAUTHORIZED)
                {
                    if (getActivity() != null)
                    {
                        // On 401 the token is removed from the GoogleAuthUtil cache, so a later
                        // getToken fetches a new one; the copy in the preferences remains.
                        GoogleAuthUtil.invalidateToken(getActivity(), token);
                    }
                    InputStream err = connection.getErrorStream();
                    Logging.e(TAG, "Server auth error: " + ConnectionUtils.readResponse(err));
                    return false;
                }
                else
                {
                    Logging.e(TAG, "Server returned the following error code: " + response);
                    return false;
                }
                return true;
            }
            catch (Exception e)
            {
                // Network, JSON and any other exceptions all end here as false, with nothing
                // logged.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);
            if (result)
            {
                sendGameNotification(
                        "request_user_data_received");
            }
            else
            {
                sendGameNotification(
                        "managed_dialog_request_user_data_failed");
            }
        }
    }

    /**
     * Copies the names of the device's Google accounts in the order AccountManager returns them,
     * giving an empty array when there are none.
     */
    private String[] getAccountNames()
    {
        AccountManager mAccountManager = AccountManager.get(getActivity());
        Account[] accounts = mAccountManager.getAccountsByType(
                GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
        String[] names = new String[accounts.length];
        for (int i = 0; i < names.length; i++)
        {
            names[i] = accounts[i].name;
        }
        return names;
    }

    @Override
    public boolean isSocial()
    {
        return false;
    }

    private void continueLoginProcess()
    {
        // Called from doLogin and onActivityResult. The task is posted to the UI thread for the
        // same AsyncTask reason as in requestUserData, and the token network work then runs in the
        // background.
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AsyncLoginProcedure task = new AsyncLoginProcedure();
                task.execute();
            }
        });
    }

    /**
     * The result strings form a small state machine. fetchToken yields OK, NO_GOOGLE_PLAY,
     * FIX_PERMISSIONS or FAILED, and only OK goes on to getTokenInfoAndSave, which yields
     * SUCCESSFUL or FAILED. onPostExecute then acts on the final value on the UI thread.
     */
    private class AsyncLoginProcedure extends AsyncTask<Void, Void, String>
    {

        private static final String TOKEN_FETCH_OK = "token_fetch_ok";
        private static final String TOKEN_FETCH_NO_GOOGLE_PLAY = "token_fetch_no_google_play";
        private static final String TOKEN_FETCH_FIX_PERMISSIONS = "token_fetch_fix_permissions";
        private static final String TOKEN_FAILED = "token_failed";
        private static final String TOKEN_SUCCESSFUL = "token_successful";
        /**
         * Filled by fetchToken on the worker thread and read by getTokenInfoAndSave within the
         * same doInBackground call.
         */
        private String accessToken = null;
        /**
         * Set only together with TOKEN_FETCH_FIX_PERMISSIONS, which is the only case in which
         * onPostExecute reads it.
         */
        private Intent userRecoverableExceptionIntent = null;

        @Override
        protected String doInBackground(Void... arg0)
        {
            // Starts as TOKEN_FAILED, so an IOException from fetchToken, which is swallowed below,
            // still reports a failed login.
            String result = TOKEN_FAILED;
            try
            {
                result = fetchToken();
            }
            catch (Exception e)
            {
            }
            if (result.equals(TOKEN_FETCH_OK))
            {
                result = getTokenInfoAndSave(accessToken);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (result.equals(TOKEN_SUCCESSFUL))
            {
                AccountProxyFactory.saveLastUsedAccount(TAG);
                sendGameNotification("account_login_ok");
            }
            else if (result.equals(TOKEN_FAILED))
            {
                sendGameNotification("account_login_failed");
            }
            else if (result.equals(TOKEN_FETCH_FIX_PERMISSIONS))
            {
                // Opens the Google Play services screen where the user can grant access; its
                // result comes back to onActivityResult under
                // REQUEST_CODE_RECOVER_FROM_AUTH_ERROR.
                getActivity().startActivityForResult(userRecoverableExceptionIntent,
                                                     REQUEST_CODE_RECOVER_FROM_AUTH_ERROR);
            }
            else if (result.equals(TOKEN_FETCH_NO_GOOGLE_PLAY))
            {
                Activity activity = getActivity();
                // The exception's own code is not kept, so availability is checked again here to
                // get the error code for the dialog.
                int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
                showErrorDialog(activity, code);
            }
        }

        /**
         * Shows the Google Play services error dialog for the given
         * availability error code on the UI thread.
         */
        private void showErrorDialog(final Activity activity,
                final int availabilityErrorCode)
        {
            // This is called from onPostExecute, which is already on the UI thread, so
            // runOnUiThread runs the block at once.
            activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    Logging.e(TAG,
                            "calling error dialog, code = " + availabilityErrorCode);
                    // getErrorDialog returns null for a code it cannot resolve; the catch then
                    // logs the exception instead of letting it crash the app.
                    try
                    {
                        GooglePlayServicesUtil.getErrorDialog(
                                availabilityErrorCode, activity,
                                REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR).show();
                    }
                    catch (Exception e)
                    {
                        Logging.e(TAG, e.getMessage());
                    }
                }
            });
        }

        /**
         * Validates the token and stores it together with its expiration
         * time in seconds since the epoch.
         */
        private String getTokenInfoAndSave(String token)
        {
            try
            {
                URL googleURL = new URL(GOOGLE_REQUEST_TOKEN_INFO + token);
                HttpURLConnection connection = (HttpURLConnection)googleURL
                        .openConnection();

                int responseCode = connection.getResponseCode();

                InputStream is = null;
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    is = connection.getInputStream();

                    String responseString = ConnectionUtils.readResponse(is);
                    JSONObject jsonObj = new JSONObject(responseString);
                    int expiresIn = jsonObj.optInt("expires_in");
                    long currentTime = System.currentTimeMillis();
                    // expires_in is the number of seconds left, and currentTime * 0.001 turns
                    // milliseconds into seconds. For example, expires_in 3599 at 1,700,000,000,000
                    // ms gives 1,700,003,599. A missing expires_in reads as 0, so the stored
                    // expiry is simply the current time.
                    int storageExpirationTime = expiresIn + (int) (currentTime * 0.001);

                    storeGoogleAccessToken(token, storageExpirationTime);

                    is.close();

                    return TOKEN_SUCCESSFUL;
                }
                else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST)
                {
                    Logging.w(TAG, "at getTokenInfo method: response = " + responseCode);
                    return TOKEN_FAILED;
                }
                else
                {
                    Logging.w(TAG, "at getTokenInfo method: response = " + responseCode);
                    return TOKEN_FAILED;
                }
            }
            catch (Exception e)
            {
                Logging.e(TAG, e.getMessage());
                return TOKEN_FAILED;
            }
        }

        /**
         * Maps the outcome of GoogleAuthUtil.getToken to a result string. The order of the catches
         * matters: GooglePlayServicesAvailabilityException extends UserRecoverableAuthException,
         * which extends GoogleAuthException. The last catch leaves TOKEN_FAILED, and an
         * IOException is thrown on to doInBackground.
         */
        private String fetchToken()
                throws IOException
        {
            String result = TOKEN_FAILED;
            try
            {
                // This is a blocking network call that must not run on the UI thread, which is why
                // it is reached only from doInBackground.
                accessToken = GoogleAuthUtil.getToken(getActivity(), mUserAccount, SCOPE);

                result = TOKEN_FETCH_OK;
            }
            catch (GooglePlayServicesAvailabilityException playEx)
            {
                // The Google Play services APK is old, disabled, or not
                // present; an error dialog is shown afterwards.
                Logging.e(TAG, "Could not connect to google services! playEx = " + playEx.toString());
                result = TOKEN_FETCH_NO_GOOGLE_PLAY;
            }
            catch (UserRecoverableAuthException userAuthEx)
            {
                // Unable to authenticate, such as when the user has not yet
                // granted
                // the app access to the account, but the user can fix this.
                // Forward the user to an activity in Google Play services.
                Logging.e(TAG, "Unable to authenticate! " + userAuthEx.toString());
                // This intent starts the Google Play services activity that lets the user fix the
                // access problem; onPostExecute launches it.
                userRecoverableExceptionIntent = userAuthEx.getIntent();
                result = TOKEN_FETCH_FIX_PERMISSIONS;
            }
            catch (GoogleAuthException fatalException)
            {
                // Some other type of unrecoverable exception has occurred.
                Logging.e(
                        TAG,
                        "Could not connect to google services! Unrecoverable error "
                                + fatalException.getMessage());
            }

            return result;
        }
    }
}
