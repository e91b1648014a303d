/*
 * Handles a failed user data request by running BaseFailedCommand's shared failure handling and
 * logging it. Its CMD value names a managed dialog notification, but this class sends nothing
 * itself.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.BaseFailedCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * RequestUserDataFailedCmd -> handles a failed request for the user data.
 * */
public class RequestUserDataFailedCmd extends BaseFailedCommand
{
    private static final String CMD = "managed_dialog_request_user_data_failed";
    private static final String TAG = RequestUserDataFailedCmd.class.getSimpleName();

    @Override
    public void execute( INotification notification )
    {
        super.execute( notification );

        Logging.d( TAG, "request user data failed" );
    }
}
