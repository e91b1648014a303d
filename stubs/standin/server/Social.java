/*
 * Part of the stand-in for the game's servers (see StandinServer): friends, gifts, invitations and
 * promotions. Friends are accounts the server holds (a test makes two of them friends); a friend
 * plays once he has signed in. It answers the Graph API's friend lists and app requests (the
 * requests dialog's gifts and invitations), and the game's gift, leaderboard, friends and
 * promotion services, from the friends, requests, money and promotions it holds.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Social {

    /** What one gift pays, in cents. */
    static final long GIFT_COINS = 1000;
    /** Gifts a user may accept a day, in all and from one friend; the rest wait. */
    static final int LIMIT_TOTAL_DAILY = 10;
    static final int LIMIT_FRIEND_DAILY = 1;
    static final int LIMIT_GIFTS_DELAY = 86400;
    /** The app request data of a gift (the client's FacebookAccountProxy.REQUEST_DATA_GIFT). */
    static final String GIFT = "req_type: 6";
    /** The message the client's gift request carries, with the friend's name. */
    static final String GIFT_MESSAGE = "%s, here are free chips for you. Come and play!";
    /** A promotion's background: the client asks for it with its suffix and ".jpg" added. */
    static final String PROMO_IMAGE = "https://assets.example/marketing/promo";
    static final String PROMO_IMAGE_PATH = "assets.example/marketing/promo_android.jpg";
    static final String PROMO_ACTION = "https://game-server.example/mobile/bonus/collect.php";

    /** An app request (a gift or an invitation) from one account to another. */
    static final class AppRequest {
        final String id;
        final Users.Account from;
        final Users.Account to;
        final String data;
        final String message;
        /** When it was accepted (ms), or 0 while it waits. */
        long acceptedAt;

        AppRequest(String id, Users.Account from, Users.Account to, String data, String message) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.data = data;
            this.message = message;
        }
    }

    /** A promotion: its code, what it pays, who collected it. */
    static final class Promotion {
        final String code;
        final long cents;
        final Set<Users.Account> collectedBy = new HashSet<Users.Account>();

        Promotion(String code, long cents) {
            this.code = code;
            this.cents = cents;
        }
    }

    private final Users users;
    private final GameServer game;
    private final Map<Users.Account, Set<Users.Account>> friends = new HashMap<Users.Account, Set<Users.Account>>();
    private final List<AppRequest> requests = new ArrayList<AppRequest>();
    private final Map<String, Promotion> promotions = new HashMap<String, Promotion>();
    /** The promotion held for a user, which the auth answer offers until he collects it. */
    private final Map<Users.Account, Promotion> held = new HashMap<Users.Account, Promotion>();
    private long nextRequest = 1;

    Social(Users users, WebServices web, GameServer game) {
        this.users = users;
        this.game = game;
        web.social = this;
        Map<String, WebServices.Route> routes = web.routes;
        routes.put("graph.facebook.com/me/friends", params -> graphFriends(params, true));
        routes.put("graph.facebook.com/me/invitable_friends", params -> graphFriends(params, false));
        routes.put("graph.facebook.com/me/apprequests", this::appRequests);
        routes.put("game-server.example/mobile/gifts.php", this::gifts);
        routes.put("game-server.example/mobile/collect_gifts.php", this::collectGifts);
        routes.put("game-server.example/facebook_connect/droid/appFriends.php", this::leaderboard);
        routes.put("game-server.example/mobile/friends/appFriends.php", this::friendsWaiting);
        routes.put("game-server.example/mobile/bonus/details.php", this::promoDetails);
        routes.put(PROMO_ACTION.substring("https://".length()), this::promoAction);
        web.files.put(PROMO_IMAGE_PATH, params -> WebServices.image("jpg", 320, 200, 0x206030));
    }

    /** Test hook: the two sign-in accounts become Facebook friends; the friend plays already or not. */
    void befriend(String account, String friend, boolean plays) {
        synchronized (users) {
            Users.Account a = users.byToken("fb." + account);
            Users.Account b = users.byToken("fb." + friend);
            if (plays) {
                b.isNew = false;
            }
            friendsOf(a).add(b);
            friendsOf(b).add(a);
        }
    }

    /** Test hook: a friend sends the account a gift, as the requests dialog does. */
    void gift(String from, String to) {
        synchronized (users) {
            Users.Account friend = users.byToken("fb." + to);
            request(users.byToken("fb." + from), friend, GIFT, String.format(GIFT_MESSAGE, friend.firstName));
        }
    }

    /** Test hook: a promotion reached by its code; held for an account (if given), the auth answer offers it. */
    void promote(String code, long cents, String account) {
        synchronized (users) {
            Promotion promotion = new Promotion(code, cents);
            promotions.put(code, promotion);
            if (account != null) {
                held.put(users.byToken("fb." + account), promotion);
            }
        }
    }

    private Set<Users.Account> friendsOf(Users.Account account) {
        return friends.computeIfAbsent(account, a -> new LinkedHashSet<Users.Account>());
    }

    private AppRequest request(Users.Account from, Users.Account to, String data, String message) {
        AppRequest request = new AppRequest(String.valueOf(nextRequest++), from, to, data, message);
        requests.add(request);
        return request;
    }

    /** The user a Graph request's token names. */
    private Users.Account facebookUser(Map<String, String> params) throws WebServices.Refusal {
        Users.Account account = users.byToken(params.get("access_token"));
        if (account == null || !account.facebook) {
            throw new WebServices.Refusal(401, "invalid access token");
        }
        return account;
    }

    /** The user a game service's credentials name: cid carries the auth answer's did, csig its dsig. */
    private Users.Account player(Map<String, String> params) throws WebServices.Refusal {
        Users.Account account = users.byName(params.get("cid"));
        if (account == null || !account.dsig.equals(params.get("csig"))) {
            throw new WebServices.Refusal(403, "invalid credentials");
        }
        return account;
    }

    private static String picture(Users.Account account) {
        return "https://graph.facebook.com/v2.3/" + account.id + "/picture";
    }

    /** Graph me/friends (the friends who play) or me/invitable_friends (those who don't yet). */
    private String graphFriends(Map<String, String> params, boolean playing) throws WebServices.Refusal {
        JsonArray data = new JsonArray();
        for (Users.Account friend : friendsOf(facebookUser(params))) {
            if (friend.isNew != playing) {
                JsonObject url = new JsonObject();
                url.addProperty("url", picture(friend));
                JsonObject picture = new JsonObject();
                picture.add("data", url);
                JsonObject json = new JsonObject();
                json.addProperty("id", String.valueOf(friend.id));
                json.addProperty("first_name", friend.firstName);
                json.add("picture", picture);
                data.add(json);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }

    /** Graph me/apprequests: a request (gift or invitation) to each friend named in "to". */
    private String appRequests(Map<String, String> params) throws WebServices.Refusal {
        Users.Account from = facebookUser(params);
        List<Users.Account> recipients = new ArrayList<Users.Account>();
        for (String id : params.getOrDefault("to", "").split(",")) {
            Users.Account to = users.byName("1:" + id.trim());
            if (to == null || !friendsOf(from).contains(to)) {
                throw new WebServices.Refusal(400, "not a friend: " + id);
            }
            recipients.add(to);
        }
        JsonArray to = new JsonArray();
        String id = null;
        for (Users.Account recipient : recipients) {
            id = request(from, recipient, params.get("data"), params.get("message")).id;
            to.add(String.valueOf(recipient.id));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("request", id);
        answer.add("to", to);
        return answer.toString();
    }

    private List<AppRequest> giftsWaiting(Users.Account account) {
        List<AppRequest> gifts = new ArrayList<AppRequest>();
        for (AppRequest request : requests) {
            if (request.to == account && GIFT.equals(request.data) && request.acceptedAt == 0) {
                gifts.add(request);
            }
        }
        return gifts;
    }

    /** The gifts waiting for the user, or with mode 2 their count. */
    private String gifts(Map<String, String> params) throws WebServices.Refusal {
        List<AppRequest> gifts = giftsWaiting(player(params));
        if ("2".equals(params.get("mode"))) {
            JsonObject answer = new JsonObject();
            answer.addProperty("total", gifts.size());
            return answer.toString();
        }
        JsonArray list = new JsonArray();
        for (AppRequest gift : gifts) {
            JsonObject from = new JsonObject();
            from.addProperty("id", "1:" + gift.from.id);
            from.addProperty("photo", picture(gift.from));
            JsonObject json = new JsonObject();
            json.addProperty("id", gift.id);
            json.addProperty("message", gift.message);
            json.add("from", from);
            list.add(json);
        }
        return list.toString();
    }

    /** Accepts the gifts named in ids, within the daily limits, and pays them. */
    private String collectGifts(Map<String, String> params) throws WebServices.Refusal {
        Users.Account account = player(params);
        long now = System.currentTimeMillis();
        long dayAgo = now - LIMIT_GIFTS_DELAY * 1000L;
        int accepted = 0;
        for (JsonElement id : JsonParser.parseString(params.get("ids")).getAsJsonArray()) {
            for (AppRequest gift : giftsWaiting(account)) {
                if (gift.id.equals(id.getAsString()) && acceptedSince(account, null, dayAgo) < LIMIT_TOTAL_DAILY
                        && acceptedSince(account, gift.from, dayAgo) < LIMIT_FRIEND_DAILY) {
                    gift.acceptedAt = now;
                    accepted++;
                }
            }
        }
        account.money += accepted * GIFT_COINS;
        JsonObject answer = new JsonObject();
        answer.addProperty("coins", accepted * GIFT_COINS);
        answer.addProperty("gifts", accepted);
        answer.addProperty("limit_total_daily", LIMIT_TOTAL_DAILY);
        answer.addProperty("limit_friend_daily", LIMIT_FRIEND_DAILY);
        answer.addProperty("limit_gifts_delay", LIMIT_GIFTS_DELAY);
        return answer.toString();
    }

    /** The gifts the user accepted since then, from one friend or (null) from all. */
    private int acceptedSince(Users.Account account, Users.Account from, long since) {
        int count = 0;
        for (AppRequest request : requests) {
            if (request.to == account && request.acceptedAt >= since && request.acceptedAt > 0
                    && (from == null || request.from == from)) {
                count++;
            }
        }
        return count;
    }

    /** The leaderboard: the user and the friends who play, keyed "1:<Facebook id>", money in chips. */
    private String leaderboard(Map<String, String> params) throws WebServices.Refusal {
        Users.Account account = player(params);
        List<Users.Account> board = new ArrayList<Users.Account>();
        board.add(account);
        for (Users.Account friend : friendsOf(account)) {
            if (!friend.isNew) {
                board.add(friend);
            }
        }
        JsonObject answer = new JsonObject();
        for (Users.Account player : board) {
            JsonObject json = new JsonObject();
            json.addProperty("First", player.firstName);
            json.addProperty("Photo", picture(player));
            json.addProperty("Money", player.money / 100);
            json.addProperty("Exp", player.exp);
            json.addProperty("Type", 1);
            answer.add("1:" + player.id, json);
        }
        return answer.toString();
    }

    /** The friends who play and got no gift from the user for a day, by name, keyed "1:<Facebook id>". */
    private String friendsWaiting(Map<String, String> params) throws WebServices.Refusal {
        Users.Account account = player(params);
        long dayAgo = System.currentTimeMillis() - LIMIT_GIFTS_DELAY * 1000L;
        List<Users.Account> waiting = new ArrayList<Users.Account>();
        for (Users.Account friend : friendsOf(account)) {
            if (!friend.isNew && giftsWaiting(friend).stream().noneMatch(gift -> gift.from == account)
                    && acceptedSince(friend, account, dayAgo) == 0) {
                waiting.add(friend);
            }
        }
        Collections.sort(waiting, (a, b) -> a.firstName.compareTo(b.firstName));
        JsonObject answer = new JsonObject();
        for (Users.Account friend : waiting) {
            JsonObject json = new JsonObject();
            json.addProperty("First", friend.firstName);
            json.addProperty("Photo", picture(friend));
            answer.add("1:" + friend.id, json);
        }
        return answer.toString();
    }

    /** The auth answer's bonus_dialog: the promotion a push's code names, or the one held for the user. */
    JsonObject bonusDialog(Users.Account account, String notificationCode) {
        Promotion promotion = promotions.getOrDefault(notificationCode, held.get(account));
        return promotion == null || promotion.collectedBy.contains(account) ? null : bonusDialog(promotion);
    }

    private static JsonObject bonusDialog(Promotion promotion) {
        JsonObject dialog = new JsonObject();
        dialog.addProperty("background", PROMO_IMAGE);
        dialog.addProperty("button_text", "Collect $" + promotion.cents / 100);
        dialog.addProperty("action", PROMO_ACTION);
        dialog.addProperty("bid", promotion.code);
        return dialog;
    }

    /** Promotion details: the bonus_dialog of the promotion a push's or a link's code names, if any. */
    private String promoDetails(Map<String, String> params) throws WebServices.Refusal {
        player(params);
        Promotion promotion = promotions.get(params.get("notification_code"));
        JsonObject answer = new JsonObject();
        if (promotion != null) {
            answer.add("bonus_dialog", bonusDialog(promotion));
        }
        return answer.toString();
    }

    /** Collects a promotion: pays it once a user (winCents 0 after that), and the game server tells his client. */
    private String promoAction(Map<String, String> params) throws WebServices.Refusal {
        Users.Account account = player(params);
        Promotion promotion = promotions.get(params.get("bid"));
        if (promotion == null) {
            throw new WebServices.Refusal(404, "no such promotion");
        }
        long win = promotion.collectedBy.add(account) ? promotion.cents : 0;
        account.money += win;
        if (win > 0) {
            game.sendStr(account, "smu", account.money);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("winCents", win);
        return answer.toString();
    }
}
