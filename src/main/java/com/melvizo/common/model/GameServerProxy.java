/*
 * Wraps one SmartFox client connection for a single game zone and turns its events into game
 * notifications. The constructor reads the zone name and XT message prefix from activity metadata,
 * registers this object for a fixed set of client events, and arms nothing until a request is
 * sent. Each incoming event first goes to the subclass's handleEventLocally and is then looked up
 * in invocationsSfsTable to pick the notification name. Outgoing XT requests and login arm one
 * shared 30-second Handler timeout, and any incoming event cancels it. initializeServersInfo must
 * run before connectBlueBox or getServerIdInternal, since both read the server data it stores.
 */
package com.melvizo.common.model;

import android.app.Activity;
import android.os.Handler;

import com.melvizo.common.controller.gameserver.connect.ServersInfo;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.GameServerData;

import it.gotoandplay.smartfoxclient.ISFSEventListener;
import it.gotoandplay.smartfoxclient.SFSEvent;
import it.gotoandplay.smartfoxclient.SmartFoxClient;
import it.gotoandplay.smartfoxclient.data.Room;
import it.gotoandplay.smartfoxclient.data.User;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * An abstract class of the common behavior of game room proxy
 */
public abstract class GameServerProxy extends CommonBaseProxy implements
        ISFSEventListener {

    private static final String TAG = GameServerProxy.class.getSimpleName();
    private static final String PXY = "game_server_proxy";
    /**
     * Port for the HTTP (BlueBox) fallback, assigned to the client in connectBlueBox; socket
     * connections use SERVER_PORT instead.
     */
    private static final int BLUEBOX_PORT = 80;
    private static final int SERVER_PORT = 443;
    /**
     * Milliseconds handed to postDelayed, so the timeout fires 30 s after the first unanswered
     * request.
     */
    private static final int TIMEOUT_TIME = 30000;
    /**
     * Returned by getServerIdInternal when there is no connected IP or the IP matches no known
     * server.
     */
    public final static int SERVER_ID_NONE = -1;
    /**
     * Appended to the password in requestLogin through clientVersion(), e.g. password "pw" is sent
     * as "pw,android3.0".
     */
    private static final String CLIENT_VERSION = ",android3.0";
    /**
     * Command names passed as the message argument of sendXtMessage, always sent together with
     * xtMsgPrefix.
     */
    private static final String REQ_USER_INVENTORY = "gui";
    private static final String REQ_SELL_ITEM = "qssi";
    private static final String REQ_WIELD_ITEM = "qwi";
    private static final String REQ_ACTION_ITEM = "qia";

    private static final String REQ_BUY_TEM = "qbsi";
    private static final String REQ_REMOVE_ITEM = "qri";
    private static final String REQ_SEND_MONEY = "sm";

    // message prefix for all XT messages from the zone.
    protected final String xtMsgPrefix;
    private static final String REQ_JOIN_ROOM = "jr";
    private static final String REQ_LEAVE_ROOM = "lr";
    private static final String REQ_FILTERED_RLIST = "frl";
    private static final String QUICK_AUTO_JOIN = "qaj";
    private static final String REQ_MORE_MONEY = "gmc";
    private static final String REQ_HOURLY_BONUS = "qswr";
    private static final String REQUEST_USER_ACHIEVEMENTS = "aou";
    private static final String REQUEST_USER_PROFILE = "qupro";
    // current zone name
    private final String serverZone;

    /**
     * Created with new Handler() in the constructor, so it posts to the constructing thread's
     * Looper; that thread must have one.
     */
    private Handler timeoutTimerHandler;
    private Runnable timeoutTimerTask;
    /**
     * Guards startTimeoutCount so at most one timeout is pending; a second request while armed
     * does not restart the 30 s count.
     */
    private boolean isTimeoutActivated = false;
    protected SmartFoxClient client;
    /**
     * Maps SmartFox event names to notification names for handleEvent; emptied by
     * strictSfsInteraction.
     */
    protected HashMap<String, String> invocationsSfsTable = new HashMap<String, String>();
    /**
     * Built by initializeServersInfo from the lengths of the two server arrays and advanced by
     * connectBlueBox.
     */
    private ServersInfo serversInfo;// handle connection error smart fox second
    // and more tries
    private GameServerData[] smartFoxServers;
    private GameServerData[] blueBoxServers;

    public GameServerProxy(String pName, Activity aActivity) {
        super(pName);
        // Set before the SmartFoxClient is constructed; 5242880 is 5 × 1024 × 1024 bytes.
        System.setProperty("sfs.client.inDataMaxSize", "5242880");
        client = new SmartFoxClient(Logging.isEnabled());
        // Starts off so connectSmartFox uses a plain socket; connectBlueBox turns it on.
        client.smartConnect = false;
        // Standard Java networking property that makes IPv4 addresses preferred when resolving
        // hosts.
        System.setProperty("java.net.preferIPv6Addresses", "false");
        // initializeInvocationTable is overridable and called here, so an override runs before the
        // subclass's own field initializers.
        initializeInvocationTable();
        initializeGameServerEventListeners();

        // An empty result means the metadata key is absent or blank, which is reported through
        // ErrorUtils.throwException.
        serverZone = (String) MetaDataReader.getMetaDataValue(aActivity,
                "gameServerZone", "");

        if ("".equals(serverZone)) {
            ErrorUtils.throwException(TAG, "error while loading server zone");
        }

        // Every sendXtMessage call sends this prefix, so it must be loaded before any request.
        xtMsgPrefix = (String) MetaDataReader.getMetaDataValue(aActivity,
                "gameServerXtPref", "");

        if ("".equals(xtMsgPrefix)) {
            ErrorUtils.throwException(TAG, "error while loading zone message prefix");
        } 

        timeoutTimerHandler = new Handler();
        timeoutTimerTask = new Runnable() {
            @Override
            public void run() {
                // Resets isTimeoutActivated before notifying, so a later request can arm a fresh
                // timeout.
                clearTimeout();
                sendGameNotification("timeout_game_server");
            }
        };
    }

    // ////////////////////////////////////////////////////////////
    // GameServer EVENT HANDLING
    // ////////////////////////////////////////////////////////////
    protected void initializeGameServerEventListeners() {
        // Registers this object for twelve event names; removeGameServerEventListeners must list
        // the same names so nothing stays registered.
        client.addEventListener("onAdminMessage", this);
        client.addEventListener("onModMessage", this);
        client.addEventListener("onConnection", this);
        client.addEventListener("onConnectionLost", this);
        client.addEventListener("onJoinRoom", this);
        client.addEventListener("onJoinRoomError", this);
        client.addEventListener("onRoomListUpdate", this);
        client.addEventListener("onRoomVariablesUpdate", this);
        client.addEventListener("onPublicMessage", this);
        client.addEventListener("onExtensionResponse", this);
        client.addEventListener("onUserEnterRoom", this);
        client.addEventListener("onUserLeaveRoom", this);
    }

    /**
     * Mirror of initializeGameServerEventListeners, used by strictSfsInteraction before
     * disconnecting.
     */
    protected void removeGameServerEventListeners() {
        client.removeEventListener("onAdminMessage", this);
        client.removeEventListener("onModMessage", this);
        client.removeEventListener("onConnection", this);
        client.removeEventListener("onConnectionLost", this);
        client.removeEventListener("onJoinRoom", this);
        client.removeEventListener("onJoinRoomError", this);
        client.removeEventListener("onRoomListUpdate", this);
        client.removeEventListener("onRoomVariablesUpdate", this);
        client.removeEventListener("onPublicMessage", this);
        client.removeEventListener("onExtensionResponse", this);
        client.removeEventListener("onUserEnterRoom", this);
        client.removeEventListener("onUserLeaveRoom", this);
    }

    /**
     * Admin and moderator messages share one notification name; an event with no entry here
     * reaches the else branch of handleEvent.
     */
    protected void initializeInvocationTable() {
        invocationsSfsTable.put("onAdminMessage", "game_server_admin_message");
        invocationsSfsTable.put("onModMessage", "game_server_admin_message");
        invocationsSfsTable.put("onConnection", "game_server_connection_message");
        invocationsSfsTable.put("onConnectionLost", "game_server_connection_lost_message");
        invocationsSfsTable.put("onJoinRoom", "game_server_join_room_message");
        invocationsSfsTable.put("onJoinRoomError", "game_server_join_room_error_message");
        invocationsSfsTable.put("onRoomListUpdate", "game_server_room_list_update_message");
        invocationsSfsTable.put("onRoomVariablesUpdate", "game_server_room_var_update_message");
        invocationsSfsTable.put("onPublicMessage", "game_server_public_chat_message");
        invocationsSfsTable.put("onExtensionResponse", "game_server_extention_response_message");
        invocationsSfsTable.put("onUserLeaveRoom", "game_server_user_leave_room_response_message");
    }

    private void clearInvocationTable() {
        invocationsSfsTable.clear();
    }

    /**
     * Order matters: the timeout is cancelled first, then the subclass handles the event, then the
     * mapped notification is sent with the event params as its body.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleEvent(SFSEvent event) {
        if (invocationsSfsTable == null) {
            return;
        }

        Logging.d(TAG, "handle event " + event.getName());

        // Any incoming event cancels the pending timeout, not only the reply to the request that
        // armed it.
        clearTimeout();
        handleEventLocally(event);
        
        if (invocationsSfsTable
                .containsKey(event.getName())) {
            sendGameNotification(
                    invocationsSfsTable.get(event.getName()),
                        event.getParams());
                } else {
                    Logging.d(TAG, "************* missing event handler for: " + event.getName() + " *************");
                    ErrorUtils.throwException(TAG, "event " + event.getName() + " not handled");
                }
    }

    @Override
    public void onRegister() {
        super.onRegister();
        Logging.d(TAG, "onRegister");


    }

    /**
     * Unlike clearTimeout this leaves isTimeoutActivated set, so startTimeoutCount will not arm a
     * new timer until clearTimeout runs, for example on the next event.
     */
    public void clearTimeOutTimers() {
    	timeoutTimerHandler.removeCallbacks(timeoutTimerTask);
    }

    /**
     * Reports through ErrorUtils.throwException before delegating to the base class.
     */
    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        ErrorUtils.throwException(TAG, "onRemove not in use ???");
        super.onRemove();
    }

    /**
     * Listeners and the table are removed before disconnect, so events raised while disconnecting
     * are not delivered to this proxy.
     */
    public void strictSfsInteraction() {
        removeGameServerEventListeners();
        clearInvocationTable();
        disconnect();
    }

    /**
     * Exceptions from the client are caught and only their stack trace is shown, so callers never
     * see a failure here.
     */
    public void disconnect() {
        try {
            client.disconnect();
        } catch (Exception e) {
            ErrorUtils.showStackTrace(e);
        }
    }

    /**
     * Drops only the connection-lost listener first, so a deliberate disconnect does not produce
     * game_server_connection_lost_message; connectSmartFox adds it back.
     */
    public void disconnectVerification() {
        client.removeEventListener("onConnectionLost", this);
        disconnect();
    }

    public final boolean isConnected() {
        return client.isConnected();
    }

    /**
     * Connects on a new thread so the network call does not run on the calling thread; a thrown
     * exception becomes a game_server_retry notification.
     */
    public void connectSmartFox(final GameServerData smartFoxCurrentServer) {
        client.addEventListener("onConnectionLost", this);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logging.d(TAG, "Connecting to -----> " + smartFoxCurrentServer.getIp());
                    client.connect(smartFoxCurrentServer.getIp(), SERVER_PORT); // connect
                } catch (Exception e) {
                    Logging.d(TAG, "connection to SmartFox Server, ip: "
                                + smartFoxCurrentServer.getIp() + " has  failed!");
                    sendGameNotification("game_server_retry"); 
                }
            }
        }).start();
    }

    /**
     * Switches the client to HTTP on port 80 with smartConnect on, advances serversInfo, then
     * reports a failure through client.onError on a background thread; serversInfo must already
     * exist.
     */
    public void connectBlueBox(final GameServerData blueBoxCurrentServer) {
        Logging.d(TAG, "Connecting to BlueBox: " + blueBoxCurrentServer.getIp());
        client.blueBoxIpAddress = blueBoxCurrentServer.getIp();
        client.blueBoxPort = BLUEBOX_PORT;
        client.smartConnect = true;
        serversInfo.nextBlueBoxServer();

        new Thread(new Runnable() {
            @Override
            public void run() {
                client.onError(new Exception("SmartFox servers failed"));
            }
        }).start();
    }

    /**
     * Stores the arrays as given and sizes ServersInfo from their lengths; a null array throws at
     * .length.
     */
    public void initializeServersInfo(GameServerData[] smartFoxServers,
                                      GameServerData[] blueBoxServers) {
        this.smartFoxServers = smartFoxServers;
        this.blueBoxServers = blueBoxServers;
        serversInfo = new ServersInfo(this.smartFoxServers.length, this.blueBoxServers.length);
    }

    public ServersInfo getServersInfo() {
        return serversInfo;
    }

    public GameServerData[] getSmartFoxServers() {
        return smartFoxServers;
    }

    public GameServerData[] getBlueBoxServers() {
        return blueBoxServers;
    }

    /**
     * Picks the IP by connection mode: "socket" gives ipAddress, "http" gives blueBoxIpAddress,
     * anything else an empty string.
     */
    private String getConnectedServerIp() {
        String ip = "";
        String mode = client.getConnectionMode();
        if ("socket".equals(mode)) {
            ip = client.ipAddress;
        } else if ("http".equals(mode)) {
            ip = client.blueBoxIpAddress;
        } else {
            ip = "";
        }
        return ip;
    }

    /**
     * Only the first request after a reset arms the timer; later ones return early while it is
     * pending.
     */
    private void startTimeoutCount() {
        if (isTimeoutActivated) {
            return;
        }

        isTimeoutActivated = true;

        timeoutTimerHandler.postDelayed(timeoutTimerTask, TIMEOUT_TIME);
    }

    /**
     * Does nothing when no timeout is pending, so calling it on every event is cheap.
     */
    private void clearTimeout() {
        if (!isTimeoutActivated) {
            return;
        }

        timeoutTimerHandler.removeCallbacks(timeoutTimerTask);

        isTimeoutActivated = false;
    }

    public void removeItemAtAreaID(int areaId) {
        // IDs are sent as decimal strings, e.g. area 16 is sent as "16".
        sendXtMessage(REQ_REMOVE_ITEM, String.valueOf(areaId));
    }

    public void wieldItem(int aItemID) {
        sendXtMessage(REQ_WIELD_ITEM, String.valueOf(aItemID));
    }

    public void buyItem(int itemID) {
        sendXtMessage(REQ_BUY_TEM, String.valueOf(itemID));
    }

    public void requestUserInventory(String aUSernameToGetInventory) {
        sendXtMessage(REQ_USER_INVENTORY, aUSernameToGetInventory);
    }

    /**
     * Arms the timeout before logging in, so a silent server triggers timeout_game_server after 30
     * s.
     */
    public void requestLogin(final String aLoginName, final String aPassword) {
        startTimeoutCount();
        client.login(serverZone, aLoginName, aPassword + clientVersion());
    }

    /**
     * Calls the client directly, so unlike XT requests it arms no timeout.
     */
    public void requestAutoJoin() {
        client.autoJoin();
    }

    public void requestJoinRoom(final String... aParams) {
        sendXtMessage(REQ_JOIN_ROOM, aParams);
    }

    public void requestReconnectJoinRoom(final String... aParams) {
        // Builds the parameters with StringArrayUtil.concat from aParams plus the values "" and
        // "1".
        requestJoinRoom(StringArrayUtil.concat(aParams, "", "1"));
    }

    public void requestQuickJoinRoom(final String... aParams) {
        sendXtMessage(QUICK_AUTO_JOIN, aParams);
    }

    /**
     * Needs an active room with a non-negative id; otherwise the error is reported through
     * ErrorUtils.throwException and nothing is sent.
     */
    public void requestLeaveRoom() {
        if (client.getActiveRoom() == null
                || client.getActiveRoom().getId() < 0) {
            ErrorUtils.throwException(TAG, "You should join to room in order to leave it!");
        } else {
            sendXtMessage(REQ_LEAVE_ROOM, String.valueOf(client.getActiveRoom().getId()));
        }
    }

    @Deprecated
    public void requestFilteredRoomList() {
        // Sends a fixed parameter set "1", "1", "10".
        sendXtMessage(REQ_FILTERED_RLIST, "1", "1", "10");
    }

    public void requestMoreMoney() {
        sendXtMessage(REQ_MORE_MONEY);
    }

    public void requestHourlyBonus() {
        // Sends the fixed parameters "4" and "0".
        sendXtMessage(REQ_HOURLY_BONUS, "4", "0");
    }

    public void sendChatMessage(final String aMessage) {
        // Public chat goes straight to the client and does not arm the timeout.
        client.sendPublicMessage(aMessage);
    }

    /**
     * Each XT request arms the shared timeout; aParams may be empty, as in requestMoreMoney.
     */
    public void sendXtMessage(final String aMessage, final String... aParams) {
        startTimeoutCount();
        client.sendXtMessage(xtMsgPrefix, aMessage, aParams);
    }

    public int getRoomId() {
        return client.activeRoomId;
    }

    public final String getRoomName() {
        // Returns an empty string when the client has no room for the active id.
        final Room room = client.getRoom(getRoomId());

        final String result = room == null ? "" : room.getName();

        return result;
    }

    /**
     * Returns null when there is no active room.
     */
    public User getUser(int uid) {
        final Room room = client.getActiveRoom();
        User result = null;

        if (room != null) {
            result = room.getUser(uid);
        }

        return result;
    }

    /**
     * @return the id of the server that we are currently connected to,
     *         according to the list of smart fox servers or blue box servers.
     */
    public final int getServerIdInternal() {
        // Searches the SmartFox list first, then the BlueBox list, comparing IPs
        // case-insensitively; the first match's id wins, so an IP in both lists yields the
        // SmartFox id.
        final String currentServerId = getConnectedServerIp();

        if (StringUtils.isEmpty(currentServerId)) {
            return SERVER_ID_NONE;
        }

        for (final GameServerData gameServerData : smartFoxServers) {
            if (currentServerId.equalsIgnoreCase(gameServerData.getIp())) {
                return gameServerData.getId();
            }
        }

        for (final GameServerData gameServerData : blueBoxServers) {
            if (currentServerId.equalsIgnoreCase(gameServerData.getIp())) {
                return gameServerData.getId();
            }
        }

        return SERVER_ID_NONE;
    }

    /**
     * @param varName
     *            - room variable name.
     * @return the string value of a room variable in the current room.
     */
    protected String getRoomVariable(String varName) {
        // No null checks: requires an active room that has this variable.
        return client.getActiveRoom().getVariable(varName).getValue();
    }

    public void requestUserProfile(final String aUserName) {
        sendXtMessage(REQUEST_USER_PROFILE, aUserName);
    }

    public void requestUserAchievements(final String aUserName) {
        sendXtMessage(REQUEST_USER_ACHIEVEMENTS, aUserName);
    }

    public void sendMoney(final int uid, final long aAmount) {

        // Silently sends nothing if the user is not in the active room; the server receives the
        // user's name and the amount as a decimal string.
        final User user = getUser(uid);

        if (user != null) {
            sendXtMessage(REQ_SEND_MONEY, user.getName(), String.valueOf(aAmount));
        }
    }

    // suffix appended to the login password; subclasses may differ
    protected String clientVersion() {
        // Overridable so subclasses can send a different suffix with the login password.
        return CLIENT_VERSION;
    }

    /****************************/
    /* abstarct methods         */
    /****************************/
    /**
     * handle SFS events local and distinct from others
     *
     * @param event incoming event
     */
    protected abstract void handleEventLocally(SFSEvent event);
}
