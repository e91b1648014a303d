/*
 * Part of the stand-in for the game's servers (see StandinServer): the chips store. It answers the
 * billing packages request from what it holds for the user (VIP points and level, a sale, a
 * special offer), serves the special offer's and the sale's images, and verifies Google Play and
 * Amazon purchases: only a purchase token that the store's own server confirmed as paid (a test's
 * call, confirmPurchase) and that was not credited before is verified. A verified purchase credits
 * the package's chips, times the user's VIP multiplier, and the game server tells the user's client
 * the new total (smu).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

final class Store {

    /** The chip packages: store id, price, chips (in cents), VIP points, badge (1 most popular, 2 best value). */
    static final Object[][] PACKAGES = {
        {"chips_1", "$1.99", 200000L, 2, 0},
        {"chips_2", "$4.99", 600000L, 5, 0},
        {"chips_3", "$9.99", 1500000L, 10, 1},
        {"chips_4", "$19.99", 3500000L, 20, 0},
        {"chips_5", "$49.99", 10000000L, 50, 0},
        {"chips_6", "$99.99", 25000000L, 100, 2},
    };

    /** The VIP points each level starts at (level 0 is the first), and each level's chips multiplier. */
    static final long[] LEVEL_POINTS = {0, 100, 300, 1000, 3000, 10000};
    static final double[] MULTIPLIERS = {1, 1.5, 2, 2.5, 3, 4};

    /** On sale, every package gives half as many chips again for the same price. */
    static final double SALE = 1.5;
    static final String SALE_HEADER = "Sale! 50% more chips";
    static final String HEADER = "Get More Chips!";

    /** The special offer: its store id, texts, prices and chips (in cents). */
    static final String OFFER_ID = "special_offer_1";
    static final String OFFER_TITLE = "Special Offer!";
    static final String OFFER_SUBTITLE = "Just for you, for a short time";
    static final String OFFER_OLD_PRICE = "$19.99";
    static final String OFFER_NEW_PRICE = "$9.99";
    static final long OFFER_OLD_CHIPS = 3500000L;
    static final long OFFER_CHIPS = 7000000L;

    /** The images, on the assets host: the client adds "_android.jpg" to the special offer's. */
    static final String IMAGES = "assets.example/store/";
    static final String OFFER_IMAGE = IMAGES + "special_offer";
    static final String SALE_IMAGE = IMAGES + "sale_banner.jpg";

    /** What the store holds for a user: VIP points, a sale, a special offer's end, the data's version. */
    static final class Customer {
        long points;
        boolean sale;
        long offerEnds;
        int version = 1;
    }

    private final Users users;
    private final GameServer game;
    private final Map<Users.Account, Customer> customers = new HashMap<Users.Account, Customer>();
    /** The purchase tokens the stores confirmed as paid and not credited yet, with their store ids. */
    private final Map<String, String> paid = new HashMap<String, String>();

    Store(Users users, WebServices web, GameServer game) {
        this.users = users;
        this.game = game;
        web.routes.put("game-server.example/mobile/droid/billing.php", this::packages);
        web.routes.put("game-server.example/mobile/droid/verify_purchase.php", this::verifyGoogle);
        web.routes.put("game-server.example/mobile/droid//verifyPurchaseAmazon.php", this::verifyAmazon);
        web.files.put(OFFER_IMAGE + "_android.jpg", params -> WebServices.image("jpg", 240, 120, 0xC03030));
        web.files.put(SALE_IMAGE, params -> WebServices.image("jpg", 320, 48, 0x30A030));
    }

    /** Hook: the user of this Facebook account gets the sale. */
    void startSale(String account) {
        Customer customer = customer(users.byToken("fb." + account));
        customer.sale = true;
        customer.version++;
    }

    /** Hook: the user of this Facebook account gets the special offer for this many seconds. */
    void offerSpecial(String account, int seconds) {
        Customer customer = customer(users.byToken("fb." + account));
        customer.offerEnds = System.currentTimeMillis() + seconds * 1000L;
        customer.version++;
    }

    /** Hook: the store (Google Play or Amazon) confirms that this purchase of the store id is paid. */
    void confirm(String storeId, String purchaseToken) {
        paid.put(purchaseToken, storeId);
    }

    private Customer customer(Users.Account account) {
        Customer customer = customers.get(account);
        if (customer == null) {
            customer = new Customer();
            customers.put(account, customer);
        }
        return customer;
    }

    /**
     * The user of the request's credentials, as the auth server gave them: cid and csig carry the
     * did and dsig, new_cid and new_csig the cid and csig.
     */
    private Users.Account account(Map<String, String> params) throws WebServices.Refusal {
        Users.Account account = users.byName(params.get("cid"));
        if (account == null || !account.dsig.equals(params.get("csig")) || !account.cid.equals(params.get("new_cid"))
                || !account.csig.equals(params.get("new_csig"))) {
            throw new WebServices.Refusal(403, "invalid credentials");
        }
        return account;
    }

    private static String chips(long cents) {
        return String.format("$%,d", cents / 100);
    }

    private long offerSecondsLeft(Customer customer) {
        return Math.max(0, (customer.offerEnds - System.currentTimeMillis()) / 1000);
    }

    /** The billing packages request: the packages, sale and VIP data, and a special offer if one runs. */
    private String packages(Map<String, String> params) throws WebServices.Refusal {
        Users.Account account = account(params);
        Customer customer = customer(account);
        JsonObject regular = new JsonObject();
        regular.addProperty("is_sale", customer.sale);
        regular.addProperty("headerTxt", customer.sale ? SALE_HEADER : HEADER);
        regular.addProperty("bg", customer.sale ? "https://" + SALE_IMAGE : "");
        int level = account.customerLevel;
        regular.addProperty("level", level);
        regular.addProperty("points", customer.points);
        regular.addProperty("points_to_next", level + 1 < LEVEL_POINTS.length ? LEVEL_POINTS[level + 1] - customer.points : 0);
        regular.addProperty("multiplier", MULTIPLIERS[level]);
        regular.addProperty("version", customer.version);
        JsonArray packages = new JsonArray();
        for (Object[] item : PACKAGES) {
            JsonObject json = new JsonObject();
            json.addProperty("id", (String) item[0]);
            json.addProperty("price", (String) item[1]);
            json.addProperty("old_price", (String) item[1]);
            json.addProperty("coins", chips(chips(customer, (Long) item[2])));
            json.addProperty("old_coins", chips((Long) item[2]));
            json.addProperty("lp", (Integer) item[3]);
            json.addProperty("badge", (Integer) item[4]);
            packages.add(json);
        }
        regular.add("packages", packages);
        JsonObject answer = new JsonObject();
        answer.add("regular", regular);
        long secondsLeft = offerSecondsLeft(customer);
        if (secondsLeft > 0) {
            JsonObject special = new JsonObject();
            special.addProperty("title", OFFER_TITLE);
            special.addProperty("subtitle", OFFER_SUBTITLE);
            special.addProperty("old_price", OFFER_OLD_PRICE);
            special.addProperty("new_price", OFFER_NEW_PRICE);
            special.addProperty("old_coins", chips(OFFER_OLD_CHIPS));
            special.addProperty("new_coins", chips(OFFER_CHIPS));
            special.addProperty("store_id", OFFER_ID);
            special.addProperty("bg_url", "https://" + OFFER_IMAGE);
            special.addProperty("time_left", secondsLeft);
            answer.add("special", special);
        }
        return answer.toString();
    }

    /** A package's chips for the customer: more while the sale runs. */
    private static long chips(Customer customer, long chips) {
        return customer.sale ? Math.round(chips * SALE) : chips;
    }

    /** Google Play: the signed purchase data names the store id and the purchase token. */
    private String verifyGoogle(Map<String, String> params) throws WebServices.Refusal {
        Users.Account account = account(params);
        JsonObject purchase = JsonParser.parseString(params.get("signed_data")).getAsJsonObject();
        if (!purchase.get("packageName").getAsString().equals(params.get("package_name"))) {
            return "0";
        }
        return credit(account, purchase.get("purchaseToken").getAsString(), purchase.get("productId").getAsString());
    }

    /** Amazon: the purchase token alone; the store id is the one Amazon confirmed for it. */
    private String verifyAmazon(Map<String, String> params) throws WebServices.Refusal {
        Users.Account account = account(params);
        String purchaseToken = params.get("signed_data");
        return credit(account, purchaseToken, paid.get(purchaseToken));
    }

    /**
     * Credits a confirmed purchase once: its chips, times the VIP multiplier, and its VIP points;
     * the client hears the new total. "1" when credited, else "0".
     */
    private String credit(Users.Account account, String purchaseToken, String storeId) {
        if (storeId == null || !storeId.equals(paid.get(purchaseToken))) {
            return "0";
        }
        Customer customer = customer(account);
        long chips;
        int points;
        if (OFFER_ID.equals(storeId) && offerSecondsLeft(customer) > 0) {
            chips = OFFER_CHIPS;
            points = 0;
            customer.offerEnds = 0;
        } else {
            Object[] item = null;
            for (Object[] candidate : PACKAGES) {
                if (candidate[0].equals(storeId)) {
                    item = candidate;
                }
            }
            if (item == null) {
                return "0";
            }
            chips = chips(customer, (Long) item[2]);
            points = (Integer) item[3];
        }
        paid.remove(purchaseToken);
        account.money += Math.round(chips * MULTIPLIERS[account.customerLevel]);
        customer.points += points;
        while (account.customerLevel + 1 < LEVEL_POINTS.length && customer.points >= LEVEL_POINTS[account.customerLevel + 1]) {
            account.customerLevel++;
        }
        customer.version++;
        game.sendStr(account, "smu", account.money);
        return "1";
    }
}
