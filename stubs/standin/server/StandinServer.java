/*
 * Stand-in for the game's servers, which can't be had: its auth server and HTTP services (HTTPS on
 * 127.0.0.1:443, reached through the host names the app names, which the build's hosts file maps
 * there) and its SmartFoxServer 1.x game server (127.0.0.2:443 in socket mode, 127.0.0.2:80 for the
 * BlueBox fallback), which speaks the framing of the it.gotoandplay.smartfoxclient stand-in. A plain
 * program that lets the app run: it answers from what it is sent and what it holds (users, money,
 * credentials). Start it on its own with main, or in-process with start(); binding ports 443 and
 * 80 needs root.
 */
package standin.server;

import java.lang.reflect.Method;

public final class StandinServer {

    /** The values the app's meta-data name: authUrl, gameServerZone, gameServerXtPref, gameType. */
    public static final String AUTH_URL = "auth.php";
    public static final String ZONE = "TexasHoldem";
    public static final String EXTENSION = "poker";
    public static final String GAME_TYPE = "poker";

    static final String HTTP_HOST = "127.0.0.1";
    static final String GAME_HOST = "127.0.0.2";
    static final String KEY_STORE = "target/standin/server.p12";
    static final String STORE_PASSWORD = "standin";

    /** One server a JVM, whichever class loader started it: the running one is kept here. */
    private static final String RUNNING = "standin.server.running";

    final Users users = new Users();
    final WebServices web;
    final GameServer game;

    private StandinServer() throws Exception {
        web = new WebServices(users);
        game = new GameServer(users);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server: HTTPS on " + HTTP_HOST + ":443, game server on " + GAME_HOST
                + ":443 and :80 (BlueBox)");
        Thread.currentThread().join();
    }

    /** Starts the server once; later calls, from any class loader, leave the running one as it is. */
    public static void start() throws Exception {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(RUNNING) == null) {
                System.getProperties().put(RUNNING, new StandinServer());
            }
        }
    }

    /** Test hook: makes the game server's socket port refuse connections (true) or take them again. */
    public static void refuseSocket(boolean refuse) throws Exception {
        call("refuse", refuse);
    }

    /** Test hook: sends an admin message (e.g. "!kick") to every user logged in to the game server. */
    public static void sendAdminMessage(String message) throws Exception {
        call("admin", message);
    }

    /**
     * Test hook: the first cards of the next hand dealt to this (Facebook) account's user, in
     * dealing order: one card to each player from the one after the dealer, then a second round,
     * then the flop, turn and river. The rest of the deck is shuffled.
     */
    public static void nextDeck(String account, String... cards) throws Exception {
        call("deck", account, cards);
    }

    /** Test hook: a stand-in player comes to this (Facebook) account's user's table and sits at this seat. */
    public static void seatStandIn(String account, int seat) throws Exception {
        call("standIn", account, seat);
    }

    void deck(String account, String[] cards) {
        synchronized (users) {
            game.tables.nextDeck(users.byToken("fb." + account), cards);
        }
    }

    void standIn(String account, Integer seat) {
        synchronized (users) {
            game.tables.seatStandIn(users.byToken("fb." + account), seat);
        }
    }

    void refuse(boolean refuse) throws Exception {
        game.refuseSocket(refuse);
    }

    void admin(String message) {
        game.sendAdminMessage(message);
    }

    private static void call(String name, Object... arguments) throws Exception {
        Object running = System.getProperties().get(RUNNING);
        for (Method method : running.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(running, arguments);
            }
        }
    }
}
