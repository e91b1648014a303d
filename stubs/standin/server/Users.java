/*
 * Part of the stand-in for the game's servers (see StandinServer): the users it holds, one record
 * a sign-in account, made on first sight of the account's token. The sign-in stand-ins hand out
 * "fb." + account name as the Facebook token and "g." + account name as the Google one.
 */
package standin.server;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Users {

    static final long START_MONEY = 100000;
    static final long DAILY_BONUS = 25000;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** One user: the sign-in account's profile, the credentials the auth server gave, the game state. */
    static final class Account {
        final boolean facebook;
        final long id;
        /** The sign-in account's name, as the sign-in stand-ins' tokens carry it. */
        final String account;
        final String firstName;
        final String email;
        final String gender = "";
        final String birthday = "";
        final String did;
        final String cid = secret();
        final String dsig = secret();
        final String csig = secret();
        final String ssig = secret();
        boolean isNew = true;
        long money = START_MONEY;
        long exp;
        int customerLevel;
        int lastRoom = -1;
        long hourlyBonusAt = System.currentTimeMillis();
        LocalDate dailyBonusDay;
        final Map<Integer, Integer> achievements = new LinkedHashMap<Integer, Integer>();
        /** The profile's poker statistics, from the hands the tables have seen the user play. */
        int handsPlayed;
        int handsWon;
        Ranking bestHand;
        long highestWin;
        /** The Open Graph shares the user made, each its action and its data. */
        final List<String> shared = new ArrayList<String>();

        Account(boolean facebook, long id, String account) {
            this.facebook = facebook;
            this.id = id;
            this.account = account;
            String local = account.split("@")[0];
            firstName = Character.toUpperCase(local.charAt(0)) + local.substring(1);
            email = account.contains("@") ? account : account + "@example.com";
            // the game server's user name: "1:" + Facebook id, "0:" + id for the others
            did = (facebook ? "1:" : "0:") + id;
        }

        /** Pays the daily bonus if none was paid today, and says how much was paid. */
        long payDailyBonus() {
            if (LocalDate.now().equals(dailyBonusDay)) {
                return 0;
            }
            dailyBonusDay = LocalDate.now();
            money += DAILY_BONUS;
            return DAILY_BONUS;
        }
    }

    private final Map<String, Account> byToken = new HashMap<String, Account>();
    private final Map<String, Account> byName = new HashMap<String, Account>();
    private long nextId = 100001;

    /** The account a token names ("fb.<account>" or "g.<account>"), or null for a malformed token. */
    synchronized Account byToken(String token) {
        boolean facebook = token != null && token.startsWith("fb.");
        if (token == null || token.length() < (facebook ? 4 : 3) || !(facebook || token.startsWith("g."))) {
            return null;
        }
        Account account = byToken.get(token);
        if (account == null) {
            account = new Account(facebook, nextId++, token.substring(facebook ? 3 : 2));
            byToken.put(token, account);
            byName.put(account.did, account);
        }
        return account;
    }

    /** The account with this game-server user name (the auth answer's did), or null. */
    synchronized Account byName(String name) {
        return byName.get(name);
    }

    private static String secret() {
        return new BigInteger(64, RANDOM).toString(16);
    }
}
