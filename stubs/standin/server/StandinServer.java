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

import java.lang.reflect.Field;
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
    final Store store;
    final Social social;

    private StandinServer() throws Exception {
        web = new WebServices(users);
        game = new GameServer(users);
        store = new Store(users, web, game);
        social = new Social(users, web, game);
        new Pictures(users, web);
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

    /** Test hook: the auth server fails this many auth requests from now (503), as when it is down. */
    public static void failAuth(int times) throws Exception {
        call("authFailures", times);
    }

    /** Test hook: the oldest app version (versionCode) that the auth server lets in from now. */
    public static void requireVersion(int versionCode) throws Exception {
        call("oldestVersion", versionCode);
    }

    /** Test hook: the auth server asks the app to show its more-games button (true) from now, or not. */
    public static void showMauDau(boolean shown) throws Exception {
        call("mauDau", shown);
    }

    /** Test hook: the game server reads its messages and answers none (true), or answers again. */
    public static void silence(boolean silent) throws Exception {
        call("silent", silent);
    }

    /** Test hook: the game server answers every login with logKO (true), or logs users in again. */
    public static void refuseLogins(boolean refuse) throws Exception {
        call("refuseLogin", refuse);
    }

    /** Test hook: the game server refuses every room join (true), or lets users join again. */
    public static void closeRooms(boolean closed) throws Exception {
        call("closed", closed);
    }

    /** Test hook: sends an admin message to the game server's sessions of this sign-in account only. */
    public static void sendAdminMessage(String account, String message) throws Exception {
        call("adminTo", account, message);
    }

    /** Test hook: the game server drops its connections to this sign-in account, as when the network goes. */
    public static void dropConnection(String account) throws Exception {
        call("drop", account);
    }

    /** Test hook: sends this sign-in account an error ("err": message, type, id), as the game's extension does. */
    public static void sendError(String account, int id, String type, String message) throws Exception {
        call("error", account, id, type, message);
    }

    void authFailures(int times) {
        web.failAuth(times);
    }

    void oldestVersion(int versionCode) {
        web.requireVersion(versionCode);
    }

    void mauDau(boolean shown) {
        web.showMauDau(shown);
    }

    void silent(boolean silent) {
        game.silence(silent);
    }

    void refuseLogin(boolean refuse) {
        game.refuseLogins(refuse);
    }

    void closed(boolean closed) {
        game.closeRooms(closed);
    }

    void adminTo(String account, String message) {
        game.sendAdminMessage(account, message);
    }

    void drop(String account) {
        game.dropConnection(account);
    }

    void error(String account, int id, String type, String message) {
        game.sendError(account, id, type, message);
    }

    /** Test hook: the push registration id the server holds for the user of this sign-in token, or null. */
    public static String pushRegistration(String token) throws Exception {
        return (String) call("registration", token);
    }

    String registration(String token) {
        return web.push.registrationOf(users.byToken(token));
    }

    /** Test hook: the user of this Facebook account gets the store's sale. */
    public static void startSale(String account) throws Exception {
        call("sale", account);
    }

    /** Test hook: the user of this Facebook account gets the store's special offer for this many seconds. */
    public static void offerSpecial(String account, int seconds) throws Exception {
        call("offer", account, seconds);
    }

    /**
     * Test hook: the store (Google Play or Amazon) confirms to the game server that the purchase of
     * this store id with this purchase token is paid, so the server verifies it (once).
     */
    public static void confirmPurchase(String storeId, String purchaseToken) throws Exception {
        call("confirm", storeId, purchaseToken);
    }

    /**
     * Test hook: the user of this Facebook account now holds this much money (in cents); a client
     * logged in hears the new total (smu), as after any change of the user's money.
     */
    public static void setMoney(String account, long cents) throws Exception {
        call("money", account, cents);
    }

    /** Test hook: the money (in cents) that the server holds for the user of this Facebook account. */
    public static long heldMoney(String account) throws Exception {
        return (Long) call("held", account);
    }

    long held(String account) {
        synchronized (users) {
            return users.byToken("fb." + account).money;
        }
    }

    void money(String account, long cents) {
        synchronized (users) {
            Users.Account user = users.byToken("fb." + account);
            user.money = cents;
            game.sendStr(user, "smu", user.money);
        }
    }

    void sale(String account) {
        synchronized (users) {
            store.startSale(account);
        }
    }

    void offer(String account, int seconds) {
        synchronized (users) {
            store.offerSpecial(account, seconds);
        }
    }

    void confirm(String storeId, String purchaseToken) {
        synchronized (users) {
            store.confirm(storeId, purchaseToken);
        }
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

    /** A field of the running server, or a field of that field's value and so on ("game", "lobby"). */
    static Object running(String... fields) throws Exception {
        Object value = System.getProperties().get(RUNNING);
        for (String name : fields) {
            Field field = value.getClass().getDeclaredField(name);
            field.setAccessible(true);
            value = field.get(value);
        }
        return value;
    }

    /** Runs the named method of a part of the running server, whichever class loader holds it. */
    static Object invoke(Object target, String name, Object... arguments) throws Exception {
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(target, arguments);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static Object call(String name, Object... arguments) throws Exception {
        return invoke(running(), name, arguments);
    }
}
