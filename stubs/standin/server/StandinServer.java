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
    final Social social;

    private StandinServer() throws Exception {
        web = new WebServices(users);
        game = new GameServer(users);
        social = new Social(users, web, game);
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

    /**
     * Test hook: makes the two sign-in accounts (e.g. "alice", "bob") Facebook friends; the friend
     * has played the game already, or not yet.
     */
    public static void befriend(String account, String friend, boolean plays) throws Exception {
        call("friends", account, friend, plays);
    }

    /** Test hook: a friend sends the account a gift through the Facebook requests dialog. */
    public static void sendGift(String from, String to) throws Exception {
        call("gift", from, to);
    }

    /**
     * Test hook: a promotion paying this many cents, reached by its code (a push's, a link's); held
     * for an account (unless null), the auth answer offers it until he collects it.
     */
    public static void promote(String code, long cents, String account) throws Exception {
        call("promotion", code, cents, account);
    }

    void friends(String account, String friend, boolean plays) {
        social.befriend(account, friend, plays);
    }

    void gift(String from, String to) {
        social.gift(from, to);
    }

    void promotion(String code, long cents, String account) {
        social.promote(code, cents, account);
    }

    /** Test hook: makes the game server's socket port refuse connections (true) or take them again. */
    public static void refuseSocket(boolean refuse) throws Exception {
        call("refuse", refuse);
    }

    /** Test hook: sends an admin message (e.g. "!kick") to every user logged in to the game server. */
    public static void sendAdminMessage(String message) throws Exception {
        call("admin", message);
    }

    void refuse(boolean refuse) throws Exception {
        game.refuseSocket(refuse);
    }

    void admin(String message) {
        game.sendAdminMessage(message);
    }

    private static Object call(String name, Object... arguments) throws Exception {
        Object running = System.getProperties().get(RUNNING);
        for (Method method : running.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(running, arguments);
            }
        }
        return null;
    }
}
