/*
 * Logs that the game server could not be reached. Through BaseFailedCommand, the account type is
 * cleared before this log line runs.
 */
package com.melvizo.common.controller.gameserver.connect;

import com.melvizo.common.controller.base.BaseFailedCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerConnectFailedCmd extends BaseFailedCommand
{
	private static final String TAG = GameServerConnectFailedCmd.class.getSimpleName();
    private static final String CMD = "game_server_connect_failed";

    @Override
    public void execute(INotification notification)
    {
        super.execute(notification);
        Logging.d(TAG, "can't connect to game server");
    }
}
