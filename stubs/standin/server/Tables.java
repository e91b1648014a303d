/*
 * Part of the stand-in for the game's servers (see StandinServer): the game server's poker tables.
 * A quick join (qaj) opens a table at the stakes asked for (play now: the lowest) with a stand-in
 * opponent in its last seat, joins the user to it and seats him in the first free seat with the
 * largest buy-in he can afford. Hands of Texas Hold'em follow while two players, a user among
 * them, have chips: blinds, the deal, turns with the timer (a user whose time runs out folds and
 * stands up), check, call, raise, fold and all-in, flop, turn and river, the showdown (Ranking),
 * winners and pots. The stand-in opponent thinks a moment, then checks or calls; he leaves the
 * table when he has lost his chips. Also: sitting down (sc), standing up (su), leaving (lr),
 * sending chips (sm), and the tables' minimum bets (rBets) to whoever enters the lobby. Money is
 * in cents, as the client counts it.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class Tables {

    static final int FIRST_TABLE_ID = 1000;
    /** A new hand starts this long after a second player sits down, or after the last hand. */
    static final long HAND_PAUSE_MS = 3000;
    /** How long the stand-in opponent thinks before he acts. */
    static final long THINK_MS = 1000;
    /** The turn time of a normal table (the client's default); the join request may ask for another. */
    static final int NORMAL_SPEED = 15;
    /** The most a player may buy in with, in minimum bets; the least is one minimum bet. */
    static final long MAX_BUY_IN = 20;
    /** Experience for each hand played, and as much again for each pot won. */
    static final long EXP_PER_HAND = 10;
    /** What sending chips costs the sender on top of the chips sent. */
    static final long SEND_COMMISSION_PERCENT = 10;
    static final int ERROR_NOT_ENOUGH_MONEY = 1;
    static final int ERROR_SEAT_TAKEN = 12;

    private enum Action { FOLD, CALL, RAISE }

    /** A taken seat: who sits there, his chips, and his part in the hand being played. */
    private static final class Seat {
        final int number;
        final GameServer.Session player;
        final boolean standIn;
        long stack;
        String[] cards;
        boolean inHand, folded, allIn, acted;
        long streetBet, handBet;

        Seat(int number, GameServer.Session player, boolean standIn, long stack) {
            this.number = number;
            this.player = player;
            this.standIn = standIn;
            this.stack = stack;
        }
    }

    /** A table: its room, stakes, seats (1 to the number of seats) and the hand being played. */
    private static final class Table {
        final GameServer.Room room;
        final long minBet;
        final int betTime;
        final Seat[] seats;
        int dealer;
        boolean playing;
        List<String> deck;
        final List<String> board = new ArrayList<String>();
        int street;
        int turn = -1;
        long currentBet;
        long lastRaise;
        /** Counts the table's steps; a timed step runs only if no other step came after it was set. */
        int step;

        Table(GameServer.Room room, long minBet, int betTime) {
            this.room = room;
            this.minBet = minBet;
            this.betTime = betTime;
            seats = new Seat[room.maxUsers + 1];
        }

        long bigBlind() {
            return minBet / 10;
        }

        /** The seats from the one after this seat number round the table, this one last. */
        List<Seat> after(int number) {
            List<Seat> order = new ArrayList<Seat>();
            for (int i = 1; i < seats.length; i++) {
                Seat seat = seats[(number + i - 1) % (seats.length - 1) + 1];
                if (seat != null) {
                    order.add(seat);
                }
            }
            return order;
        }

        List<Seat> live() {
            List<Seat> live = new ArrayList<Seat>();
            for (Seat seat : after(dealer)) {
                if (seat.inHand && !seat.folded) {
                    live.add(seat);
                }
            }
            return live;
        }

        Seat of(GameServer.Session session) {
            for (Seat seat : seats) {
                if (seat != null && seat.player == session) {
                    return seat;
                }
            }
            return null;
        }
    }

    private final GameServer server;
    private final Users users;
    private final Map<GameServer.Room, Table> tables = new HashMap<GameServer.Room, Table>();
    /** The cards a test has set for the next hand dealt to a user. */
    private final Map<Users.Account, List<String>> nextDecks = new HashMap<Users.Account, List<String>>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stand-in tables");
        thread.setDaemon(true);
        return thread;
    });
    private int nextTableId = FIRST_TABLE_ID;
    private int nextStandIn = 1;

    Tables(GameServer server, Users users) {
        this.server = server;
        this.users = users;
        server.handlers.put("qaj", this::quickJoin);
        server.handlers.put("lr", this::leave);
        server.handlers.put("sc", this::sit);
        server.handlers.put("su", (session, params) -> stand(session));
        server.handlers.put("qfld", (session, params) -> act(session, Action.FOLD, 0));
        server.handlers.put("qcll", (session, params) -> act(session, Action.CALL, 0));
        server.handlers.put("qrse", (session, params) -> act(session, Action.RAISE, Long.parseLong(params[0])));
        server.handlers.put("sm", this::sendMoney);
    }

    /** Test hook: the first cards of the next hand dealt to this user, in dealing order. */
    void nextDeck(Users.Account account, String[] cards) {
        nextDecks.put(account, new ArrayList<String>(Arrays.asList(cards)));
    }

    /** Test hook: a stand-in player comes to this user's table and sits down at this seat. */
    void seatStandIn(Users.Account account, int number) {
        for (Table table : new ArrayList<Table>(tables.values())) {
            if (table.room.members.stream().anyMatch(member -> member.user == account)
                    && table.seats[number] == null) {
                seatStandIn(table, number);
            }
        }
    }

    /** Whoever enters the lobby learns the tables' minimum bets. */
    void joined(GameServer.Session session, GameServer.Room room) {
        if (room.id == GameServer.LOBBY) {
            TreeSet<Long> bets = new TreeSet<Long>();
            for (GameServer.Room table : server.rooms.values()) {
                if (table.variables.containsKey("GameType")) {
                    bets.add(Long.parseLong(table.variables.get("MinBet")));
                }
            }
            session.sendStr("rBets", bets.toArray());
        }
    }

    /** A player left a table's room: his seat is free again; a table with no user left closes. */
    void left(GameServer.Session session, GameServer.Room room) {
        Table table = tables.get(room);
        if (table == null) {
            return;
        }
        Seat seat = table.of(session);
        if (seat != null) {
            unseat(table, seat);
        }
        for (GameServer.Session member : room.members) {
            Seat other = table.of(member);
            if (other == null || !other.standIn) {
                return;
            }
        }
        tables.remove(room);
        table.step++;
        room.members.clear();
    }

    /**
     * qaj: with no parameters (play now) the table of the lowest minimum bet, else the one of the
     * minimum bet asked for, with the turn time and the number of seats asked for.
     */
    private void quickJoin(GameServer.Session session, String[] params) {
        GameServer.Room template = null;
        for (GameServer.Room room : server.rooms.values()) {
            if (room.variables.containsKey("GameType")) {
                long minBet = Long.parseLong(room.variables.get("MinBet"));
                if (params.length >= 3 ? minBet == Long.parseLong(params[0])
                        : template == null || minBet < Long.parseLong(template.variables.get("MinBet"))) {
                    template = room;
                }
            }
        }
        if (template == null) {
            error(session, "There is no table at these stakes", "Tables", ERROR_NOT_ENOUGH_MONEY);
            return;
        }
        GameServer.Room room = new GameServer.Room(nextTableId++, template.name,
                params.length >= 3 ? Integer.parseInt(params[2]) : template.maxUsers);
        room.variables.putAll(template.variables);
        Table table = new Table(room, Long.parseLong(template.variables.get("MinBet")),
                params.length >= 3 ? Integer.parseInt(params[1]) : NORMAL_SPEED);
        tables.put(room, table);
        seatStandIn(table, table.seats.length - 1);

        server.join(session, room);
        List<Object> structure = new ArrayList<Object>();
        for (Seat seat : table.after(0)) {
            structure.addAll(Arrays.asList(seat.number, seat.player.user.id, seat.stack, seat.player.user.money, "", "",
                    0, seat.player.user.exp, ""));
        }
        session.sendStr("sstruct", structure.toArray());
        session.sendJson("rstate", roomState(table, session));
        long buyIn = Math.min(MAX_BUY_IN * table.minBet, session.user.money);
        if (buyIn >= table.minBet) {
            seat(table, free(table), session, false, buyIn);
        }
    }

    private static int free(Table table) {
        for (int number = 1; number < table.seats.length; number++) {
            if (table.seats[number] == null) {
                return number;
            }
        }
        return -1;
    }

    /** The table as a user arriving finds it: the players in the hand, the board, turn and dealer. */
    private static JsonObject roomState(Table table, GameServer.Session to) {
        JsonObject state = new JsonObject();
        JsonArray players = new JsonArray();
        for (Seat seat : table.live()) {
            JsonObject player = new JsonObject();
            player.addProperty("s", seat.number);
            player.addProperty("pot", seat.streetBet);
            player.addProperty("allin", seat.allIn);
            if (seat.player == to) {
                JsonArray cards = new JsonArray();
                cards.add(seat.cards[0]);
                cards.add(seat.cards[1]);
                player.add("cards", cards);
            }
            players.add(player);
        }
        state.add("act", players);
        JsonArray board = new JsonArray();
        for (String card : table.board) {
            board.add(card);
        }
        state.add("flp", board);
        state.addProperty("curTrn", table.turn);
        state.addProperty("dealer", table.playing ? table.dealer : -1);
        state.add("sseats", new JsonArray());
        return state;
    }

    private void seatStandIn(Table table, int number) {
        Users.Account account = users.byToken("g.player" + nextStandIn++);
        GameServer.Session standIn = new GameServer.Session(OutputStream.nullOutputStream());
        standIn.user = account;
        server.join(standIn, table.room);
        seat(table, number, standIn, true, Math.min(MAX_BUY_IN * table.minBet, account.money));
    }

    /** sc: seat number and buy-in. */
    private void sit(GameServer.Session session, String[] params) {
        Table table = tables.get(session.room);
        if (table == null || table.of(session) != null) {
            return;
        }
        int number = Integer.parseInt(params[0]);
        long buyIn = Long.parseLong(params[1]);
        if (number < 1 || number >= table.seats.length || table.seats[number] != null) {
            error(session, "This seat has just been taken", "Seat taken", ERROR_SEAT_TAKEN);
        } else if (buyIn < table.minBet || buyIn > MAX_BUY_IN * table.minBet || buyIn > session.user.money) {
            error(session, "You do not have enough coins for this buy-in", "Buy-in", ERROR_NOT_ENOUGH_MONEY);
        } else {
            seat(table, number, session, false, buyIn);
        }
    }

    private void seat(Table table, int number, GameServer.Session player, boolean standIn, long buyIn) {
        Users.Account user = player.user;
        user.money -= buyIn;
        table.seats[number] = new Seat(number, player, standIn, buyIn);
        all(table, "us", user.id, number, buyIn, user.money, "", "", 0, user.exp, "");
        if (!table.playing) {
            later(table, HAND_PAUSE_MS, () -> startHand(table));
        }
    }

    /** su: the user stands up; his chips go back to his money. */
    private void stand(GameServer.Session session) {
        Table table = tables.get(session.room);
        Seat seat = table == null ? null : table.of(session);
        if (seat != null) {
            stand(table, seat);
        }
    }

    private void stand(Table table, Seat seat) {
        unseat(table, seat);
        all(table, "ust", seat.player.user.id, seat.number, seat.player.user.money);
    }

    /**
     * A player leaves his seat: out of the hand if he is in one, his chips back to his money, whose
     * new total he is told (smu).
     */
    private void unseat(Table table, Seat seat) {
        if (table.playing && seat.inHand && !seat.folded) {
            if (table.turn == seat.number) {
                act(table, seat, Action.FOLD, 0);
            } else {
                fold(table, seat);
                if (table.live().size() == 1) {
                    winAlone(table, table.live().get(0));
                }
            }
        }
        table.seats[seat.number] = null;
        seat.player.user.money += seat.stack;
        seat.player.sendStr("smu", seat.player.user.money);
    }

    /** lr: the room's id; the user goes back to the lobby. */
    private void leave(GameServer.Session session, String[] params) {
        if (session.room != null && String.valueOf(session.room.id).equals(params[0])) {
            server.join(session, server.rooms.get(GameServer.LOBBY));
        }
    }

    /**
     * sm: the receiver's name and the amount, which goes from the sender's money to the
     * receiver's; the sender pays the commission on top, as the send-chips dialog warns.
     */
    private void sendMoney(GameServer.Session session, String[] params) {
        Users.Account to = users.byName(params[0]);
        long amount = Long.parseLong(params[1]);
        Users.Account from = session.user;
        long charged = amount + amount * SEND_COMMISSION_PERCENT / 100;
        if (to == null || amount <= 0 || charged > from.money) {
            error(session, "You do not have enough coins to send", "Send chips", ERROR_NOT_ENOUGH_MONEY);
            return;
        }
        from.money -= charged;
        to.money += amount;
        for (GameServer.Session member : session.room.members) {
            member.sendStr("sm", from.id, to.id, amount, from.money, to.money);
        }
    }

    private void startHand(Table table) {
        List<Seat> players = new ArrayList<Seat>();
        for (Seat seat : table.after(table.dealer)) {
            if (seat.stack > 0) {
                players.add(seat);
            }
        }
        // stand-in players play only with a user
        if (players.size() < 2 || players.stream().allMatch(seat -> seat.standIn)) {
            table.playing = false;
            return;
        }
        table.playing = true;
        all(table, "clr");
        table.dealer = players.get(0).number;
        players.add(players.remove(0));
        table.board.clear();
        table.street = 0;
        for (Seat seat : table.seats) {
            if (seat != null) {
                seat.inHand = players.contains(seat);
                seat.folded = seat.allIn = seat.acted = false;
                seat.streetBet = seat.handBet = 0;
            }
        }

        Seat small = players.size() == 2 ? players.get(1) : players.get(0);
        Seat big = players.size() == 2 ? players.get(0) : players.get(1);
        pay(small, table.minBet / 20);
        pay(big, table.bigBlind());
        table.currentBet = Math.max(small.streetBet, big.streetBet);
        table.lastRaise = table.bigBlind();
        all(table, "blnds", table.dealer, small.number, small.streetBet, small.stack, small.player.user.money,
                big.number, big.streetBet, big.stack, big.player.user.money);

        table.deck = deck(players);
        List<Object> order = new ArrayList<Object>();
        for (int i = 0; i < players.size(); i++) {
            Seat seat = players.get(i);
            seat.cards = new String[] {table.deck.get(i), table.deck.get(players.size() + i)};
            order.add(seat.number);
            seat.player.user.handsPlayed++;
        }
        table.deck.subList(0, 2 * players.size()).clear();
        all(table, "deal", order.toArray());
        for (Seat seat : players) {
            seat.player.sendStr("dealh", seat.cards[0], seat.cards[1]);
        }
        next(table, big);
    }

    /** A shuffled deck, under the cards a test set for one of these players, if it did. */
    private List<String> deck(List<Seat> players) {
        List<String> deck = new LinkedList<String>();
        for (Seat seat : players) {
            List<String> set = nextDecks.remove(seat.player.user);
            if (set != null) {
                deck.addAll(set);
            }
        }
        List<String> rest = new ArrayList<String>();
        for (char rank : Ranking.RANKS.toCharArray()) {
            for (char suit : "cdhs".toCharArray()) {
                String card = "" + rank + suit;
                if (!deck.contains(card)) {
                    rest.add(card);
                }
            }
        }
        Collections.shuffle(rest);
        deck.addAll(rest);
        return deck;
    }

    private static void pay(Seat seat, long amount) {
        amount = Math.min(amount, seat.stack);
        seat.stack -= amount;
        seat.streetBet += amount;
        seat.handBet += amount;
        seat.allIn = seat.stack == 0;
    }

    /** qfld, qcll (check or call) and qrse (raise to this street bet): the player whose turn it is. */
    private void act(GameServer.Session session, Action action, long amount) {
        Table table = tables.get(session.room);
        Seat seat = table == null ? null : table.of(session);
        if (seat != null && table.playing && table.turn == seat.number) {
            act(table, seat, action, amount);
        }
    }

    private void act(Table table, Seat seat, Action action, long amount) {
        table.step++;
        table.turn = -1;
        long before = seat.streetBet;
        if (action == Action.FOLD) {
            fold(table, seat);
        } else if (action == Action.CALL && table.currentBet == seat.streetBet) {
            all(table, "schk", seat.number);
        } else {
            long to = action == Action.CALL ? table.currentBet : Math.max(amount, table.currentBet + table.lastRaise);
            pay(seat, to - seat.streetBet);
            if (seat.streetBet > table.currentBet) {
                table.lastRaise = Math.max(table.lastRaise, seat.streetBet - table.currentBet);
                table.currentBet = seat.streetBet;
                for (Seat other : table.live()) {
                    other.acted = false;
                }
            }
            all(table, seat.allIn ? "sain" : seat.streetBet > before && action == Action.RAISE ? "srse" : "scll",
                    seat.number, seat.streetBet, seat.stack, seat.player.user.money);
        }
        seat.acted = true;
        List<Seat> live = table.live();
        if (live.size() == 1) {
            winAlone(table, live.get(0));
        } else {
            next(table, seat);
        }
    }

    private void fold(Table table, Seat seat) {
        seat.folded = true;
        seat.player.user.exp += EXP_PER_HAND;
        all(table, "sfld", seat.number, seat.player.user.exp);
    }

    /** The turn passes to the next player who has to act after this one, or the street ends. */
    private void next(Table table, Seat after) {
        for (Seat seat : table.after(after.number)) {
            if (seat.inHand && !seat.folded && !seat.allIn && (!seat.acted || seat.streetBet < table.currentBet)) {
                turn(table, seat);
                return;
            }
        }
        endStreet(table);
    }

    private void turn(Table table, Seat seat) {
        table.turn = seat.number;
        if (!seat.standIn) {
            seat.player.sendStr("sropt", Math.min(table.currentBet + table.lastRaise, seat.streetBet + seat.stack),
                    seat.streetBet + seat.stack);
        }
        all(table, "play", seat.number);
        // the stand-in opponent checks or calls; a user who lets his time run out folds and stands up
        later(table, seat.standIn ? THINK_MS : table.betTime * 1000L, () -> {
            act(table, seat, seat.standIn ? Action.CALL : Action.FOLD, 0);
            if (!seat.standIn) {
                stand(table, seat);
            }
        });
    }

    /** The street's bets go to the pot; the next street is dealt, or the hand is shown down. */
    private void endStreet(Table table) {
        all(table, "tpots", pot(table));
        for (Seat seat : table.seats) {
            if (seat != null) {
                seat.streetBet = 0;
                seat.acted = false;
            }
        }
        table.currentBet = 0;
        table.lastRaise = table.bigBlind();
        if (table.street == 3) {
            showdown(table);
            return;
        }
        table.street++;
        int cards = table.street == 1 ? 3 : 1;
        List<String> dealt = new ArrayList<String>(table.deck.subList(0, cards));
        table.deck.subList(0, cards).clear();
        table.board.addAll(dealt);
        all(table, table.street == 1 ? "flop" : table.street == 2 ? "trn" : "rvr", dealt.toArray());
        int canAct = 0;
        for (Seat seat : table.live()) {
            canAct += seat.allIn ? 0 : 1;
        }
        if (canAct < 2) {
            endStreet(table);
        } else {
            next(table, table.seats[table.dealer] != null ? table.seats[table.dealer] : table.live().get(0));
        }
    }

    private static long pot(Table table) {
        long pot = 0;
        for (Seat seat : table.seats) {
            pot += seat != null && seat.inHand ? seat.handBet : 0;
        }
        return pot;
    }

    /** A hand won, shown down with this hand or (null) won when everyone else folded. */
    private static void won(Users.Account user, Ranking hand, long amount) {
        user.handsWon++;
        user.highestWin = Math.max(user.highestWin, amount);
        if (hand != null && (user.bestHand == null || hand.compareTo(user.bestHand) > 0)) {
            user.bestHand = hand;
        }
    }

    /** Everyone else folded: the last player wins the pot without showing. */
    private void winAlone(Table table, Seat winner) {
        long pot = pot(table);
        all(table, "tpots", pot);
        winner.stack += pot;
        winner.player.user.exp += 2 * EXP_PER_HAND;
        won(winner.player.user, null, pot);
        all(table, "dwin", winner.number, pot, 0, winner.stack, winner.player.user.money, winner.player.user.exp);
        endHand(table);
    }

    /**
     * The players still in show their cards; each pot (the main pot, then a side pot for each
     * all-in below the others) goes to the best hand of the players who put in that much.
     */
    private void showdown(Table table) {
        List<Seat> live = table.live();
        List<Object> shown = new ArrayList<Object>(table.board);
        Map<Seat, Ranking> hands = new HashMap<Seat, Ranking>();
        for (Seat seat : live) {
            shown.addAll(Arrays.asList(seat.number, seat.cards[0], seat.cards[1]));
            List<String> seven = new ArrayList<String>(table.board);
            seven.addAll(Arrays.asList(seat.cards));
            hands.put(seat, Ranking.best(seven.toArray(new String[0])));
            seat.player.user.exp += EXP_PER_HAND;
        }
        all(table, "sdwn", shown.toArray());

        TreeSet<Long> levels = new TreeSet<Long>();
        for (Seat seat : live) {
            levels.add(seat.handBet);
        }
        JsonArray pots = new JsonArray();
        long below = 0;
        for (long level : levels) {
            long amount = 0;
            for (Seat seat : table.seats) {
                if (seat != null && seat.inHand) {
                    amount += Math.max(0, Math.min(seat.handBet, level) - below);
                }
            }
            List<Seat> winners = new ArrayList<Seat>();
            for (Seat seat : live) {
                if (seat.handBet >= level) {
                    int better = winners.isEmpty() ? 1 : hands.get(seat).compareTo(hands.get(winners.get(0)));
                    if (better > 0) {
                        winners.clear();
                    }
                    if (better >= 0) {
                        winners.add(seat);
                    }
                }
            }
            below = level;
            if (amount == 0) {
                continue;
            }
            JsonArray won = new JsonArray();
            for (Seat winner : winners) {
                winner.stack += amount / winners.size() + (winner == winners.get(0) ? amount % winners.size() : 0);
                winner.player.user.exp += EXP_PER_HAND;
                won(winner.player.user, hands.get(winner), amount / winners.size());
                JsonObject json = new JsonObject();
                json.addProperty("best5", String.join(" ", hands.get(winner).best));
                json.addProperty("avlMoney", winner.player.user.money);
                json.addProperty("mos", winner.stack);
                json.addProperty("seatNum", winner.number);
                won.add(json);
            }
            JsonObject pot = new JsonObject();
            pot.addProperty("potAfterRake", amount);
            pot.addProperty("rake", 0);
            pot.addProperty("hnameid", hands.get(winners.get(0)).category);
            pot.add("winners", won);
            pots.add(pot);
        }
        JsonArray exp = new JsonArray();
        for (Seat seat : live) {
            JsonObject json = new JsonObject();
            json.addProperty("seatNum", seat.number);
            json.addProperty("exp", seat.player.user.exp);
            exp.add(json);
        }
        JsonObject results = new JsonObject();
        results.add("exp", exp);
        results.add("pots", pots);
        for (GameServer.Session member : table.room.members) {
            member.sendJson("swin", results.deepCopy());
        }
        endHand(table);
    }

    /** A stand-in opponent out of chips leaves; a user out of chips stands up; then the next hand. */
    private void endHand(Table table) {
        table.playing = false;
        table.turn = -1;
        for (Seat seat : table.seats) {
            if (seat != null && seat.stack == 0) {
                if (seat.standIn) {
                    server.leaveRoom(seat.player);
                } else {
                    stand(table, seat);
                }
            }
        }
        if (tables.containsKey(table.room)) {
            later(table, HAND_PAUSE_MS, () -> startHand(table));
        }
    }

    private static void all(Table table, String cmd, Object... params) {
        for (GameServer.Session member : table.room.members) {
            member.sendStr(cmd, params);
        }
    }

    private static void error(GameServer.Session session, String message, String title, int id) {
        session.sendStr("err", message, title, id);
    }

    /** Runs this step of the table after the delay, unless another step of the table came first. */
    private void later(Table table, long delayMs, Runnable step) {
        int expected = ++table.step;
        clock.schedule(() -> {
            synchronized (users) {
                if (table.step == expected && tables.containsKey(table.room)) {
                    step.run();
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }
}
