/*
 * Picks the account proxy implementation from the account type saved in the shared common
 * preferences, and stores, reads and clears that type and a separate last-used account value
 * there. The saved type is matched case-insensitively against the simple class names of the
 * Facebook and Google proxies, and both are created under the proxy name account_proxy. Every
 * write uses commit, so it is saved synchronously.
 */
package com.melvizo.common.model.account;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.ActivityContextVO;

public class AccountProxyFactory {
	private static final String TAG = AccountProxyFactory.class.getSimpleName();
	private static final String ACCOUNT_TYPE = "account_type_key";
    private static final String LAST_USED_ACCOUNT = "last_used_account";
	
	public static AccountBaseProxy getAccount(ActivityContextVO contextVO) {
		// Stays null when no type is saved or it matches neither class name, so callers must
		// handle a null result.
		AccountBaseProxy account = null;
		
		final String accountType = getSavedAccountType();
		
		// Calling equalsIgnoreCase on the class name keeps a null saved type from throwing; e.g.
		// "googleaccountproxy" still selects GoogleAccountProxy.
		if(FacebookAccountProxy.class.getSimpleName().equalsIgnoreCase(accountType)) {
			account = new FacebookAccountProxy("account_proxy", contextVO);
		} else if(GoogleAccountProxy.class.getSimpleName().equalsIgnoreCase(accountType)) {
			account = new GoogleAccountProxy("account_proxy", contextVO.getActivity());
		}
		
		return account;
	}
	
	/**
	 * To be found again by getAccount, the value must be one of the proxy class simple names, in
	 * any letter case.
	 */
	public static void saveAccountType(String accountType) {
		Logging.d(TAG, "-- saving account type --");
		CommonBaseApplication.commonPrefs.edit().putString(ACCOUNT_TYPE, accountType).commit();
	}
	
	private static String getSavedAccountType() {
		Logging.d(TAG, "-- getting saved account type --");
		return CommonBaseApplication.commonPrefs.getString(ACCOUNT_TYPE, null);
	}
	
	public static void clearAccountType() {
		Logging.d(TAG, "-- clear account type --");
		CommonBaseApplication.commonPrefs.edit().remove(ACCOUNT_TYPE).commit();
	}

    public static void saveLastUsedAccount(String account) {
        Logging.d(TAG, "-- save last used account type --");
        CommonBaseApplication.commonPrefs.edit().putString(LAST_USED_ACCOUNT, account).commit();
    }

    public static String getSavedLastUsedAccount() {
        Logging.d(TAG, "-- get saved last used type --");
        // The empty-string default means this never returns null, so the comparisons below need no
        // null check.
        return CommonBaseApplication.commonPrefs.getString(LAST_USED_ACCOUNT, "");
    }

    /**
     * True when any non-empty last-used account is stored; the saved account type key plays no
     * part.
     */
    public static boolean isAccountExist() {
        if (getSavedLastUsedAccount().equalsIgnoreCase("")) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Compared case-insensitively; with nothing stored, only an empty name matches.
     */
    public static boolean isLastUsedAccount(String accountName) {
        return getSavedLastUsedAccount().equalsIgnoreCase(accountName);
    }
}
