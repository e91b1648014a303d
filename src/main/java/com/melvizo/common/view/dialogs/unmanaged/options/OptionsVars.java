/*
 * Holds the options links: a support base URL with query fragments to append, cid first with a
 * question mark and the rest with ampersands, plus fixed pages for about, terms and privacy.
 */
package com.melvizo.common.view.dialogs.unmanaged.options;

public class OptionsVars {
    public static final String SUPPORT_URL = "http://www.company.example/support/mobile/index.php";
    public static final String SUPPORT_URL_CID = "?cid=";
    public static final String SUPPORT_URL_NEW_CID = "&new_cid=";
    public static final String SUPPORT_URL_SIG = "&sig=";
    public static final String SUPPORT_URL_VENDOR = "&vendor=";
    public static final String ABOUT_URL = "http://game.example/android/about.php";
    public static final String TERMS_URL = "http://game.example/android/termsofuse.php";
    public static final String PRIVACY_URL = "http://game.example/android/privacy.php";   
}
