/*
 * Part of the stand-in for the game's servers (see StandinServer): the HTTPS services on
 * 127.0.0.1:443, one route a host name and path, with the certificate the build makes for those
 * host names. Sign-in services answer the tokens the sign-in stand-ins hand out.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class WebServices {

    /** The oldest app version (versionCode) the auth server lets in, and the newest there is. */
    static final int MIN_VERSION = 1;
    int latestVersion = 1;
    static final int GOOGLE_TOKEN_LIFETIME = 3600;
    static final int SMART_FOX_ID = 1;
    static final int BLUE_BOX_ID = 2;

    /**
     * The item catalogue: id, name, value, -, material, image path, category, type. The profile
     * sells Masks, Flags, Artifacts and Drinks (Lobby keeps where each is worn); the client drops
     * Hand Items.
     */
    static final String[] ITEMS = {
        "101,Carnival Mask,50000,0,feathers,masks/carnival_mask.png,Masks,wearable",
        "102,Golden Mask,500000,0,gold,masks/golden_mask.png,Masks,wearable",
        "201,Cocktail,5000,0,glass,drinks/cocktail.png,Drinks,drink",
        "301,Lucky Flag,10000,0,cloth,flags/lucky_flag.png,Flags,wearable",
        "401,Golden Dice,20000,0,gold,artifacts/golden_dice.png,Artifacts,artifact",
        "501,Cigar,2000,0,leaf,hand/cigar.png,Hand Items,hand",
    };

    /**
     * The events: type, name, description, and the hour of the day (UTC) each one starts. The
     * types are the ids of the messages that start them (Lobby), as the app's events.xml has them.
     */
    static final String[][] EVENTS = {
        {"2", "Happy Hour", "Every pot you win pays a bonus", "20"},
        {"3", "Challenge", "Win the challenge's hands for crowns", "16"},
        {"6", "Frenzy", "Double experience on every hand", "12"},
    };

    /**
     * The achievements of each game: id, icon, short description, description, how to, room. The
     * ids and icons are those of the app's achievements/ach_db.xml.
     */
    static final String[][] ACHIEVEMENTS = {
        {"1", "poker_achievement_aa", "Pocket Aces", "Win a hand holding two aces", "Two aces in the hole", "Table 5"},
        {"2", "poker_achievement_kk", "Pocket Kings", "Win a hand holding two kings", "Two kings in the hole", "Table 5"},
        {"3", "poker_achievement_flush", "Flush", "Win a hand with a flush", "Five cards of one suit", "Table 10"},
        {"4", "poker_achievement_straight", "Straight", "Win a hand with a straight", "Five cards in a row", "Table 10"},
        {"5", "poker_achievement_fullhouse", "Full House", "Win a hand with a full house", "Three of a kind and a pair", "Table 50"},
        {"6", "poker_achievement_stflush", "Straight Flush", "Win a hand with a straight flush", "Five in a row of one suit", "Table 100"},
    };

    /** A service: answers the request's parameters (query and JSON body) or throws a Refusal. */
    interface Route {
        String answer(Map<String, String> params) throws Refusal;
    }

    /** A file (an image): answers the request's parameters or throws a Refusal. */
    interface File {
        byte[] answer(Map<String, String> params) throws Refusal;
    }

    /** A number in a path (a user's id), which a file's path names as "*". */
    private static final Pattern ID = Pattern.compile("/(\\d+)/");

    static final class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Users users;
    final Map<String, Route> routes = new HashMap<String, Route>();
    /** Files (images), by host name and path; a path's id stands as "*" and comes as the parameter "id". */
    final Map<String, File> files = new HashMap<String, File>();
    /** Set by the tests' hooks: auth requests still to fail, the oldest version let in, the more-games button. */
    private int failingAuths;
    private int oldestVersion = MIN_VERSION;
    private boolean mauDau;
    final Push push;
    /** Friends, gifts and promotions (set by Social): the auth answer offers a promotion it holds. */
    Social social;

    WebServices(Users users) throws Exception {
        this.users = users;
        routes.put("auth.example/mobile/droid/" + StandinServer.AUTH_URL, this::auth);
        routes.put("graph.facebook.com/me", this::facebookMe);
        routes.put("www.googleapis.com/oauth2/v1/userinfo", this::googleUserInfo);
        routes.put("www.googleapis.com/oauth2/v1/tokeninfo", this::googleTokenInfo);
        routes.put("game-server.example/items/items2.html", params -> String.join("<br>", ITEMS));
        routes.put("game-server.example/mobile/events.php", this::events);
        routes.put("game-server.example/achievements/achievements_android.json", params -> achievements());
        push = new Push(users, routes);
        routes.put("games.example/facebook_connect/open_graph/mobile.php", params -> Lobby.openGraph(users, params));

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(StandinServer.KEY_STORE)) {
            keys.load(in, StandinServer.STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, StandinServer.STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(StandinServer.HTTP_HOST, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::serve);
        server.start();
    }

    private void serve(HttpExchange exchange) {
        int status = 200;
        String body;
        try {
            if (sendFile(files, exchange)) {
                return;
            }
            String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
            Route route = routes.get(host + exchange.getRequestURI().getPath());
            if (route == null) {
                throw new Refusal(404, "no service at " + host + exchange.getRequestURI().getPath());
            }
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!request.isBlank()) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(request).getAsJsonObject().entrySet()) {
                    params.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            synchronized (users) {
                body = route.answer(params);
            }
        } catch (Refusal e) {
            status = e.status;
            body = "{\"error\":\"" + e.getMessage() + "\"}";
        } catch (RuntimeException | IOException e) {
            status = 400;
            body = "{\"error\":\"bad request\"}";
        }
        reply(exchange, status, body.startsWith("{") || body.startsWith("[")
                ? "application/json; charset=utf-8" : "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with the request's file among these, or its refusal; false if none of them is at its path. */
    static boolean sendFile(Map<String, File> files, HttpExchange exchange) {
        String path = exchange.getRequestHeaders().getFirst("Host").split(":")[0] + exchange.getRequestURI().getPath();
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        File file = files.get(path);
        Matcher id = ID.matcher(path);
        if (file == null && id.find()) {
            params.put("id", id.group(1));
            file = files.get(id.replaceFirst("/*/"));
        }
        if (file == null) {
            return false;
        }
        try {
            byte[] bytes = file.answer(params);
            reply(exchange, 200, URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes)), bytes);
        } catch (Refusal e) {
            reply(exchange, e.status, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            reply(exchange, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
        }
        return true;
    }

    /** A plain image of one colour, in this format ("png", "jpg"). */
    static byte[] image(String format, int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) {
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        } catch (Exception e) {
            // the client went away
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private Users.Account account(Map<String, String> params) throws Refusal {
        Users.Account account = users.byToken(params.get("access_token"));
        if (account == null) {
            throw new Refusal(401, "invalid access token");
        }
        return account;
    }

    /** Graph API /me: the Facebook user of the token, only the fields asked for when fields= is given. */
    private String facebookMe(Map<String, String> params) throws Refusal {
        Users.Account account = account(params);
        if (!account.facebook) {
            throw new Refusal(401, "not a Facebook token");
        }
        // Without fields= this stub answers every field below, unlike the Graph API, which by
        // default answers only id and name. Here name is the first name alone, where the Graph API
        // gives the user's full name.
        JsonObject me = new JsonObject();
        me.addProperty("id", String.valueOf(account.id));
        me.addProperty("name", account.firstName);
        me.addProperty("first_name", account.firstName);
        me.addProperty("email", account.email);
        me.addProperty("gender", account.gender);
        me.addProperty("birthday", account.birthday);
        if (params.containsKey("fields")) {
            me.keySet().retainAll(Arrays.asList(("id," + params.get("fields")).split(",")));
        }
        return me.toString();
    }

    private Users.Account googleAccount(Map<String, String> params) throws Refusal {
        Users.Account account = account(params);
        if (account.facebook) {
            throw new Refusal(401, "not a Google token");
        }
        return account;
    }

    private String googleUserInfo(Map<String, String> params) throws Refusal {
        Users.Account account = googleAccount(params);
        JsonObject info = new JsonObject();
        info.addProperty("id", String.valueOf(account.id));
        info.addProperty("given_name", account.firstName);
        // Here name is the first name alone, where Google's userinfo gives the full name beside
        // given_name.
        info.addProperty("name", account.firstName);
        info.addProperty("email", account.email);
        return info.toString();
    }

    private String googleTokenInfo(Map<String, String> params) throws Refusal {
        Users.Account account;
        try {
            account = googleAccount(params);
        } catch (Refusal e) {
            throw new Refusal(400, "invalid_token");
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_id", String.valueOf(account.id));
        info.addProperty("email", account.email);
        // In this stub expires_in is always GOOGLE_TOKEN_LIFETIME (3600), however long ago the
        // token was handed out. Google's tokeninfo instead answers the seconds the token still has
        // left, so a client here never sees a token near its end.
        info.addProperty("expires_in", GOOGLE_TOKEN_LIFETIME);
        return info.toString();
    }

    void failAuth(int times) {
        synchronized (users) {
            failingAuths = times;
        }
    }

    void requireVersion(int versionCode) {
        synchronized (users) {
            oldestVersion = versionCode;
        }
    }

    void showMauDau(boolean shown) {
        synchronized (users) {
            mauDau = shown;
        }
    }

    /** The auth request: checks the token against the id and oauth type, answers the credentials. */
    private String auth(Map<String, String> params) throws Refusal {
        if (failingAuths > 0) {
            failingAuths--;
            throw new Refusal(503, "the auth server is down");
        }
        Users.Account account = users.byToken(params.get("token"));
        if (account == null || !(account.facebook ? "1" : "4").equals(params.get("n"))) {
            throw new Refusal(403, "invalid token");
        }
        if (!String.valueOf(account.id).equals(params.get("id"))) {
            throw new Refusal(403, "the id is not the token's user");
        }
        int version = Integer.parseInt(params.getOrDefault("v", "0"));
        JsonObject answer = new JsonObject();
        answer.addProperty("did", account.did);
        answer.addProperty("cid", account.cid);
        answer.addProperty("dsig", account.dsig);
        answer.addProperty("csig", account.csig);
        answer.addProperty("ssig", account.ssig);
        answer.addProperty("droid_version", oldestVersion);
        answer.addProperty("update_available", version < latestVersion);
        answer.addProperty("new_player", account.isNew);
        answer.addProperty("maudau", mauDau);
        answer.add("smart_foxes", server(SMART_FOX_ID));
        answer.add("blue_boxes", server(BLUE_BOX_ID));
        answer.add("bonus_dialog", social.bonusDialog(account, params.get("notification_code")));
        long dailyBonus = account.payDailyBonus();
        if (dailyBonus > 0) {
            answer.addProperty("daily_bonus", dailyBonus);
        }
        account.isNew = false;
        return answer.toString();
    }

    private static JsonArray server(int id) {
        JsonObject server = new JsonObject();
        server.addProperty("id", id);
        server.addProperty("ip", StandinServer.GAME_HOST);
        JsonArray servers = new JsonArray();
        servers.add(server);
        return servers;
    }

    /** The events of the game asked for, each with the seconds until it next starts. */
    private String events(Map<String, String> params) {
        JsonArray events = new JsonArray();
        if (StandinServer.GAME_TYPE.equals(params.get("game"))) {
            LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
            for (String[] event : EVENTS) {
                LocalDateTime start = now.truncatedTo(ChronoUnit.DAYS).withHour(Integer.parseInt(event[3]));
                if (!start.isAfter(now)) {
                    start = start.plusDays(1);
                }
                JsonObject json = new JsonObject();
                json.addProperty("EventType", event[0]);
                json.addProperty("EventTypeDescription", event[1]);
                json.addProperty("EventDescription", event[2]);
                json.addProperty("Diff", ChronoUnit.SECONDS.between(now, start));
                events.add(json);
            }
        }
        return events.toString();
    }

    private static String achievements() {
        JsonArray list = new JsonArray();
        for (String[] achievement : ACHIEVEMENTS) {
            JsonObject json = new JsonObject();
            json.addProperty("achid", achievement[0]);
            json.addProperty("icon", achievement[1]);
            json.addProperty("sdesc", achievement[2]);
            json.addProperty("desc", achievement[3]);
            json.addProperty("howto", achievement[4]);
            json.addProperty("room_name", achievement[5]);
            list.add(json);
        }
        JsonObject games = new JsonObject();
        games.add(StandinServer.GAME_TYPE, list);
        return games.toString();
    }
}
