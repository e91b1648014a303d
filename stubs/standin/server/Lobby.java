/*
 * Part of the stand-in for the game's servers (see StandinServer): the lobby's extension commands
 * (hourly bonus, profiles, achievements, items bought, worn and taken off) answered from what each
 * user holds, and the hooks for what starts on the server's side: an achievement unlocked, an
 * event's start, earnings and end, a bonus paid, an update released; and the Open Graph service
 * that shares land on. Each user's items, spins and running event are kept here.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Lobby {

    /** The hourly bonus wheel's prizes (in cents), paid in turn, one spin an hour. */
    static final long[] WHEEL = {20000, 500000, 200000, 1000000, 100000, 2500000, 50000, 5000000};
    static final long SPIN_WAIT_SECONDS = 3600;

    /** The wearing area and the inventory area of each item category the profile sells. */
    static final Map<String, Object[]> AREAS = new LinkedHashMap<String, Object[]>();

    static {
        AREAS.put("Flags", new Object[] {1, "flags"});
        AREAS.put("Drinks", new Object[] {2, "cdrink"});
        AREAS.put("Artifacts", new Object[] {9, "artifacts"});
        AREAS.put("Masks", new Object[] {16, "cmask"});
    }

    /**
     * The events' start messages: event type (the message id; a happy hour is 2), the happy hour's
     * bonus percent, the frenzy's experience factor, the duration.
     */
    static final int CHALLENGE = 3;
    static final int FRENZY = 6;
    static final int HAPPY_HOUR_PERCENT = 20;
    static final int FRENZY_FACTOR = 2;
    static final int EVENT_SECONDS = 3600;

    /**
     * The challenge: its title, the prize a crown, and its achievements (id, how many to win), ids
     * of the app's achievements/ach_challenge_db.xml.
     */
    static final String CHALLENGE_TITLE = "Weekend Challenge";
    static final long CHALLENGE_PRIZE = 100000;
    static final int[][] CHALLENGE_ACHIEVEMENTS = {{1, 3}, {3, 2}, {4, 2}};

    /** What the lobby keeps of a user: the connection, items owned (inventory id to item id), worn. */
    static final class Player {
        GameServer.Session session;
        final Map<Integer, Integer> items = new LinkedHashMap<Integer, Integer>();
        final Map<Integer, Integer> worn = new LinkedHashMap<Integer, Integer>();
        int spins;
        /** The type of the event running for the user (0 for none), and what it earned so far. */
        int event;
        long earned;
    }

    private final Users users;
    private final Map<Users.Account, Player> players = new LinkedHashMap<Users.Account, Player>();
    private int nextInventoryId = 1;

    Lobby(Users users) {
        this.users = users;
    }

    private Player player(Users.Account user) {
        Player player = players.get(user);
        if (player == null) {
            player = new Player();
            players.put(user, player);
        }
        return player;
    }

    /** After logOK: the user's items and what is worn. */
    void loggedIn(GameServer.Session session) {
        player(session.user).session = session;
        sendInventory(session, true);
    }

    /** qswr: the wheel's next prize once the hour has passed, else how long is left. */
    void spin(GameServer.Session session, String[] params) {
        Users.Account user = session.user;
        long wait = (user.hourlyBonusAt - System.currentTimeMillis()) / 1000;
        JsonObject answer = new JsonObject();
        if (wait > 0) {
            answer.addProperty("err", "the next bonus is not due yet");
            answer.addProperty("next", wait);
        } else {
            Player player = player(user);
            long win = WHEEL[player.spins++ % WHEEL.length];
            user.money += win;
            user.hourlyBonusAt = System.currentTimeMillis() + SPIN_WAIT_SECONDS * 1000;
            answer.addProperty("tWin", win);
            answer.addProperty("avl", user.money);
            answer.addProperty("next", SPIN_WAIT_SECONDS);
        }
        session.sendJson("rswr", answer);
    }

    /** qupro: a user's poker statistics. */
    void profile(GameServer.Session session, String[] params) {
        Users.Account user = users.byName(params[0]);
        if (user == null) {
            return;
        }
        JsonObject poker = new JsonObject();
        poker.addProperty("handsPlayed", user.handsPlayed);
        poker.addProperty("handsWon", user.handsWon);
        if (user.bestHand != null) {
            // the hand's category, then its five cards
            poker.addProperty("bestHand", user.bestHand.category + " " + String.join(" ", user.bestHand.best));
        }
        JsonObject answer = new JsonObject();
        answer.add("poker", poker);
        answer.addProperty("hwin", user.highestWin);
        session.sendJson("supro", answer);
    }

    /** aou: a user's achievements, id and level in turn. */
    void achievements(GameServer.Session session, String[] params) {
        Users.Account user = users.byName(params[0]);
        if (user == null) {
            return;
        }
        Object[] pairs = new Object[user.achievements.size() * 2];
        int i = 0;
        for (Map.Entry<Integer, Integer> achievement : user.achievements.entrySet()) {
            pairs[i++] = achievement.getKey();
            pairs[i++] = achievement.getValue();
        }
        session.sendStr("ual", pairs);
    }

    /** gui: another user's items, those worn marked as in use. */
    void inventory(GameServer.Session session, String[] params) {
        Users.Account user = users.byName(params[0]);
        if (user == null) {
            return;
        }
        Player player = player(user);
        JsonObject inventory = new JsonObject();
        for (Map.Entry<Integer, Integer> item : player.items.entrySet()) {
            String[] fields = item(item.getValue());
            JsonObject json = new JsonObject();
            json.addProperty("itemId", item.getValue());
            json.addProperty("itemArea", area(fields));
            json.addProperty("inventoryID", item.getKey());
            json.addProperty("iconUrl", fields[5]);
            json.addProperty("using", player.worn.containsValue(item.getValue()) ? 1 : 0);
            inventory.add(String.valueOf(item.getKey()), json);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("uid", user.did);
        answer.add("inv", inventory);
        session.sendJson("gui", answer);
    }

    /** qbsi: buys an item of the catalogue that the user can pay for. */
    void buy(GameServer.Session session, String[] params) {
        String[] fields = item(Integer.parseInt(params[0]));
        Users.Account user = session.user;
        if (fields == null || area(fields) == 0) {
            session.sendStr("err", "This item is not for sale", "Items", 5);
        } else if (user.money < Long.parseLong(fields[2])) {
            session.sendStr("err", "Not enough coins", "Items", 5);
        } else {
            user.money -= Long.parseLong(fields[2]);
            player(user).items.put(nextInventoryId++, Integer.parseInt(fields[0]));
            sendInventory(session, false);
            session.sendStr("smu", user.money);
        }
    }

    /** qwi: wears an owned item in its area. */
    void wear(GameServer.Session session, String[] params) {
        Player player = player(session.user);
        Integer itemId = player.items.get(Integer.parseInt(params[0]));
        if (itemId != null) {
            int area = area(item(itemId));
            player.worn.put(area, itemId);
            session.sendStr("swi", itemId, area, params[0], "null");
        }
    }

    /** qri: takes off what is worn in an area. */
    void takeOff(GameServer.Session session, String[] params) {
        int area = Integer.parseInt(params[0]);
        if (player(session.user).worn.remove(area) != null) {
            session.sendStr("swi", -1, area, 0, "null");
        }
    }

    /** siu: the items owned, by inventory area, and on the first one what is worn. */
    private void sendInventory(GameServer.Session session, boolean init) {
        Player player = player(session.user);
        JsonObject inventory = new JsonObject();
        for (Map.Entry<Integer, Integer> item : player.items.entrySet()) {
            String[] fields = item(item.getValue());
            String areaName = (String) AREAS.get(fields[6])[1];
            if (!inventory.has(areaName)) {
                inventory.add(areaName, new JsonArray());
            }
            JsonObject json = new JsonObject();
            json.addProperty("desc", fields[1]);
            json.addProperty("itemArea", String.valueOf(area(fields)));
            json.addProperty("inventoryId", String.valueOf(item.getKey()));
            json.addProperty("itemId", fields[0]);
            json.addProperty("iconURL", fields[5]);
            inventory.getAsJsonArray(areaName).add(json);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("init", String.valueOf(init));
        answer.add("inventory", inventory);
        JsonArray worn = new JsonArray();
        for (Map.Entry<Integer, Integer> item : player.worn.entrySet()) {
            JsonObject json = new JsonObject();
            json.addProperty("id", item.getValue());
            json.addProperty("ia", item.getKey());
            worn.add(json);
        }
        answer.add("ditems", worn);
        session.sendXml("siu", answer);
    }

    /** The catalogue's fields of an item, or null. */
    static String[] item(int itemId) {
        for (String item : WebServices.ITEMS) {
            String[] fields = item.split(",");
            if (Integer.parseInt(fields[0]) == itemId) {
                return fields;
            }
        }
        return null;
    }

    /** The area an item is worn in, 0 for what is not sold here. */
    private static int area(String[] fields) {
        Object[] area = AREAS.get(fields[6]);
        return area == null ? 0 : (Integer) area[0];
    }

    private GameServer.Session online(String account) {
        for (Map.Entry<Users.Account, Player> player : players.entrySet()) {
            if (player.getKey().email.split("@")[0].equals(account) && player.getValue().session != null) {
                return player.getValue().session;
            }
        }
        throw new IllegalArgumentException(account + " is not logged in to the game server");
    }

    void unlock(String account, int id, int level) {
        GameServer.Session session = online(account);
        Users.Account user = session.user;
        Integer before = user.achievements.put(id, level);
        int crowns = 0;
        for (int crown : user.achievements.values()) {
            crowns += crown;
        }
        // the client reads the achievement at [3] and its level at [5]
        session.sendStr("ua", user.did, id, before == null ? 0 : before, level, crowns, 0, 0);
    }

    void start(String account, int type) {
        GameServer.Session session = online(account);
        Player player = player(session.user);
        player.event = type;
        player.earned = 0;
        JsonObject message = new JsonObject();
        message.addProperty("id", type);
        if (type == CHALLENGE) {
            message.addProperty("title", CHALLENGE_TITLE);
            message.addProperty("prize", CHALLENGE_PRIZE);
            message.addProperty("endSec", EVENT_SECONDS);
            JsonArray list = new JsonArray();
            for (int[] achievement : CHALLENGE_ACHIEVEMENTS) {
                JsonObject json = new JsonObject();
                json.addProperty("cid", achievement[0]);
                json.addProperty("gname", StandinServer.GAME_TYPE);
                json.addProperty("amount", achievement[1]);
                list.add(json);
            }
            message.add("achList", list);
        } else {
            message.addProperty("per", type == FRENZY ? FRENZY_FACTOR : HAPPY_HOUR_PERCENT);
            message.addProperty("durSec", EVENT_SECONDS);
        }
        session.sendJson("msg", message);
    }

    /** The user's play earns this much in the running event (chips, or experience in a frenzy). */
    void earn(String account, long amount) {
        GameServer.Session session = online(account);
        Player player = player(session.user);
        player.earned += amount;
        session.sendStr(player.event == FRENZY ? "sdeb" : "shhb", amount, player.earned);
    }

    /**
     * The running event ends for the user with this prize: coins for a happy hour or a challenge
     * (a crown's prize for each crown won), experience for a frenzy.
     */
    void end(String account, long prize) {
        GameServer.Session session = online(account);
        Users.Account user = session.user;
        int event = player(user).event;
        player(user).event = 0;
        if (event == CHALLENGE) {
            JsonObject message = new JsonObject();
            JsonObject achievements = new JsonObject();
            for (int[] achievement : CHALLENGE_ACHIEVEMENTS) {
                JsonObject json = new JsonObject();
                json.addProperty("achId", achievement[0]);
                json.addProperty("amount", achievement[1]);
                json.addProperty("achLevel", user.achievements.getOrDefault(achievement[0], 0));
                achievements.add(String.valueOf(achievement[0]), json);
            }
            if (prize > 0) {
                user.money += prize;
                message.addProperty("id", 4);
                message.addProperty("tprize", prize);
                message.addProperty("avl", user.money);
                message.addProperty("bPrize", CHALLENGE_PRIZE);
                message.addProperty("crowns", prize / CHALLENGE_PRIZE);
                JsonObject data = new JsonObject();
                data.add("ach", achievements);
                message.add("cdata", data);
            } else {
                message.addProperty("id", 5);
                message.add("ach", achievements);
            }
            session.sendJson("msg", message);
        } else if (prize == 0) {
            session.sendStr("shhz", event == FRENZY ? 6 : 1);
        } else if (event == FRENZY) {
            user.exp += prize;
            session.sendStr("shhe", prize, user.exp, 6);
        } else {
            bonus(account, 1, prize);
        }
    }

    /** Pays a bonus of a type the client knows (1 happy hour, 2 live payment, 3 gift claimed). */
    void bonus(String account, int type, long amount) {
        GameServer.Session session = online(account);
        session.user.money += amount;
        session.sendStr("shhe", amount, session.user.money, type);
    }

    /**
     * The Open Graph service: a share of the Facebook user whose token it carries, kept as its
     * action and its data.
     */
    static String openGraph(Users users, Map<String, String> params) throws WebServices.Refusal {
        Users.Account user = users.byToken(params.get("at"));
        if (user == null || !user.facebook || !("1:" + user.id).equals(params.get("cuid"))) {
            throw new WebServices.Refusal(403, "not the token's Facebook user");
        }
        user.shared.add(params.get("action") + " " + params.get("params"));
        return "{}";
    }

    /** Test hook: what the user has shared through Open Graph, each its action and its data. */
    @SuppressWarnings("unchecked")
    public static List<String> shared(String account) throws Exception {
        return new ArrayList<String>((List<String>) call("posts", account));
    }

    List<String> posts(String account) {
        for (Users.Account user : players.keySet()) {
            if (user.email.split("@")[0].equals(account)) {
                return user.shared;
            }
        }
        return new ArrayList<String>();
    }

    /** Test hook: the game server tells the logged-in user of an achievement unlocked at a level. */
    public static void unlockAchievement(String account, int id, int level) throws Exception {
        call("unlock", account, id, level);
    }

    /** Test hook: an event of this type (2 happy hour, 3 challenge, 6 frenzy) starts for the user. */
    public static void startEvent(String account, int type) throws Exception {
        call("start", account, type);
    }

    /** Test hook: the user's play earns this much in the running happy hour or frenzy. */
    public static void earnInEvent(String account, long amount) throws Exception {
        call("earn", account, amount);
    }

    /** Test hook: the running event ends for the user, with this prize (0 for none). */
    public static void endEvent(String account, long prize) throws Exception {
        call("end", account, prize);
    }

    /** Test hook: the game server pays the user a bonus of this type (2 live payment, 3 gift). */
    public static void giveBonus(String account, int type, long amount) throws Exception {
        call("bonus", account, type, amount);
    }

    /** Test hook: the newest app version (versionCode) there is, which auth answers offer below it. */
    public static void releaseVersion(int versionCode) throws Exception {
        Object web = StandinServer.running("web");
        Field latest = web.getClass().getDeclaredField("latestVersion");
        latest.setAccessible(true);
        latest.setInt(web, versionCode);
    }

    /** Runs the method of the running server's lobby, whichever class loader holds it. */
    private static Object call(String name, Object... arguments) throws Exception {
        synchronized (StandinServer.running("users")) {
            return StandinServer.invoke(StandinServer.running("game", "lobby"), name, arguments);
        }
    }
}
