/*
 * Handles a rejected user permission by running BaseFailedCommand's shared failure handling and
 * logging it. Like RequestUserDataFailedCmd, its CMD names a managed dialog notification while the
 * class sends nothing itself.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.BaseFailedCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * UserPremissionRejectCmd -> User premission has been rejected.
 * */
public class UserPremissionRejectCmd extends BaseFailedCommand
{
    private static final String CMD = "managed_dialog_user_permission_reject";
    private static final String TAG = UserPremissionRejectCmd.class.getSimpleName();

    @Override
    public void execute( INotification notification )
    {
        super.execute( notification );
        Logging.d( TAG, "User premission rejected" );
    }
}
