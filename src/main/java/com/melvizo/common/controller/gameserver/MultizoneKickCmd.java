/*
 * Handles a kick caused by a multizone login: it drops the game server connection through the
 * proxy's disconnectVerification, then asks for the managed kick dialog by notification.
 */
package com.melvizo.common.controller.gameserver;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class MultizoneKickCmd extends CommonBaseSimpleCommand {

    private static final String TAG = MultizoneKickCmd.class.getSimpleName();
    private static final String CMD = "multizone_kick";

    @Override
    public void execute(INotification notification) {
        super.execute(notification);
        Logging.e(TAG, "kick due to multizone login happend!");
        GameServerProxy gameServerProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
        // Requires the game server proxy to be registered before this command runs.
        gameServerProxy.disconnectVerification();
        sendNotification("managed_dialog_multizone_kick");
    }
}
