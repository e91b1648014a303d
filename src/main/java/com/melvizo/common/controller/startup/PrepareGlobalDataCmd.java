/*
 * First step of StartupCmd: using the activity carried in the ActivityContextVO body, it switches
 * ErrorUtils on or off from the isDeveloperMode meta-data flag and then sets up image loading,
 * before any proxy is created.
 */
package com.melvizo.common.controller.startup;

import android.app.Activity;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.ImageLoaderUtils;
import com.melvizo.common.vo.ActivityContextVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * This command is used to load the base configuration for this game for either debug/release
 * mode.
 * {@link ActivityContextVO}
 */
public class PrepareGlobalDataCmd extends CommonBaseSimpleCommand {

    private static final String TAG = PrepareGlobalDataCmd.class.getSimpleName();

    @Override
    public void execute(final INotification notification) {
        super.execute(notification);

        final Activity activity = ((ActivityContextVO)notification.getBody()).getActivity();

        // Running first means error reporting already follows this flag during later startup
        // steps, such as MixPanelProxy's token check; false is the fallback value.
        ErrorUtils.setEnabled((Boolean) MetaDataReader.getMetaDataValue(activity, "isDeveloperMode", Boolean.valueOf(false)));

        ImageLoaderUtils.initImageLaoder(activity);
    }
}
