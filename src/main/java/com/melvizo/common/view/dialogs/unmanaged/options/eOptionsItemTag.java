/*
 * Tags for the options rows; OptionsDialog adds them in this order, with one logout tag.
 */
package com.melvizo.common.view.dialogs.unmanaged.options;

public enum eOptionsItemTag {
	MUSIC_ITEM,
    RATE_ITEM,
    SUPPORT_ITEM,
    ABOUT_ITEM,
    TERMS_ITEM,
    PRIVACY_ITEM,
    FACEBOOK_LOGOUT_ITEM,
    GOOGLE_LOGOUT_ITEM
}
