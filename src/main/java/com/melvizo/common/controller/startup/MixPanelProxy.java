/*
 * Holds the app's Mixpanel client: the constructor reads the project token through MetaDataReader
 * and asks MixpanelAPI for the instance bound to that activity and token, which getMixPanel then
 * hands out.
 */
package com.melvizo.common.controller.startup;

import android.app.Activity;
import android.content.Context;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.development.ErrorUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

/**
 * This proxy is used to hold the Mixpanel object.
 */
public class MixPanelProxy extends CommonBaseProxy {

    private static final String TAG = MixPanelProxy.class.getSimpleName();

    private final MixpanelAPI mixpanel;

    public MixPanelProxy(final String proxyName, final Activity activity) {
        super(proxyName, activity);
        mixpanel = MixpanelAPI.getInstance(activity, getMixPanelToken(activity));
    }

    public static String getMixPanelToken(final Context context) {
        // The cast fails with ClassCastException if the stored value is not a string; "" is the
        // fallback, and if the error report below returns, that empty token is still passed on to
        // MixpanelAPI.getInstance.
        final String token = (String) MetaDataReader.getMetaDataValue(context, "mixPanelToken", "");

        if("".equals(token)) {
            ErrorUtils.throwException(TAG, "Invalid Mixpanel token!");
        }

        return token;
    }

    public MixpanelAPI getMixPanel() {
        return mixpanel;
    }
}
