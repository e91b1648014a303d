/*
 * Part of the stand-in for the game's servers (see StandinServer): players' profiles as the game
 * server answers them: a player's poker record (hands played and won, best hand, biggest win, most
 * coins) from the hands the tables have seen him play (qupro), his achievements (aou) and his
 * inventory, which holds no items here (gui). Each request names the player by his user name.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Profiles {

    /** A player's record at the tables. */
    private static final class Record {
        int handsPlayed;
        int handsWon;
        Ranking bestHand;
    }

    private final Users users;
    private final Map<Users.Account, Record> records = new HashMap<Users.Account, Record>();

    Profiles(Map<String, GameServer.Handler> handlers, Users users) {
        this.users = users;
        handlers.put("qupro", this::profile);
        handlers.put("aou", this::achievements);
        handlers.put("gui", this::inventory);
    }

    private Record record(Users.Account account) {
        return records.computeIfAbsent(account, a -> new Record());
    }

    void played(Users.Account account) {
        record(account).handsPlayed++;
    }

    /** A hand won, shown down with this hand or (null) won when everyone else folded. */
    void won(Users.Account account, Ranking hand) {
        Record record = record(account);
        record.handsWon++;
        if (hand != null && (record.bestHand == null || hand.compareTo(record.bestHand) > 0)) {
            record.bestHand = hand;
        }
    }

    private void profile(GameServer.Session session, String[] params) {
        Users.Account account = users.byName(params[0]);
        if (account == null) {
            return;
        }
        Record record = record(account);
        JsonObject poker = new JsonObject();
        poker.addProperty("handsPlayed", record.handsPlayed);
        poker.addProperty("handsWon", record.handsWon);
        if (record.bestHand != null) {
            // the hand's category, then its five cards
            poker.addProperty("bestHand", record.bestHand.category + " " + String.join(" ", record.bestHand.best));
        }
        JsonObject profile = new JsonObject();
        profile.add("poker", poker);
        session.sendJson("supro", profile);
    }

    private void achievements(GameServer.Session session, String[] params) {
        Users.Account account = users.byName(params[0]);
        if (account != null) {
            List<Object> levels = new ArrayList<Object>();
            for (Map.Entry<Integer, Integer> achievement : account.achievements.entrySet()) {
                levels.add(achievement.getKey());
                levels.add(achievement.getValue());
            }
            session.sendStr("ual", levels.toArray());
        }
    }

    private void inventory(GameServer.Session session, String[] params) {
        JsonObject inventory = new JsonObject();
        inventory.addProperty("uid", params[0]);
        inventory.add("inv", new JsonObject());
        session.sendJson("gui", inventory);
    }
}
