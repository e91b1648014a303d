/*
 * Part of the stand-in for the game's servers (see StandinServer): the SmartFoxServer 1.x game
 * server, on 127.0.0.2:443 (socket) and 127.0.0.2:80 (BlueBox), one JSON object a line each way as
 * the it.gotoandplay.smartfoxclient stand-in speaks it. It logs users in with the auth server's
 * credentials, pushes the room list, joins rooms, relays public (chat) messages to the sender's
 * room, and hands each extension command to its handler (the poker tables' are in Tables).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GameServer {

    static final int LOBBY = 1;

    /** An extension command's handler: the sender and the command's parameters. */
    interface Handler {
        void handle(Session session, String[] params);
    }

    /** A room of the zone: its variables, the users in it. */
    static final class Room {
        final int id;
        final String name;
        final int maxUsers;
        final Map<String, String> variables = new LinkedHashMap<String, String>();
        final Set<Session> members = new LinkedHashSet<Session>();

        Room(int id, String name, int maxUsers, String... variables) {
            this.id = id;
            this.name = name;
            this.maxUsers = maxUsers;
            for (int i = 0; i < variables.length; i += 2) {
                this.variables.put(variables[i], variables[i + 1]);
            }
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("name", name);
            json.add("vars", strings(variables));
            return json;
        }
    }

    /** A client's connection, and the user once logged in. */
    static final class Session {
        final PrintWriter out;
        Users.Account user;
        Room room;

        /** A connection's session, or a stand-in player's, whose messages go nowhere. */
        Session(OutputStream stream) {
            out = new PrintWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8), true);
        }

        void send(String type, Object... keysAndValues) {
            JsonObject message = new JsonObject();
            message.addProperty("t", type);
            for (int i = 0; i < keysAndValues.length; i += 2) {
                Object value = keysAndValues[i + 1];
                message.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value
                        : value instanceof Number ? new JsonPrimitive((Number) value)
                        : new JsonPrimitive(String.valueOf(value)));
            }
            out.println(message);
        }

        /** An extension response in the "xml" format: an object with its command in "_cmd". */
        void sendXml(String cmd, JsonObject data) {
            data.addProperty("_cmd", cmd);
            send("xt", "fmt", "xml", "data", data);
        }

        /** An extension response in the "str" format: the command, the room, then the parameters. */
        void sendStr(String cmd, Object... params) {
            JsonArray data = new JsonArray();
            data.add(cmd);
            data.add(String.valueOf(room == null ? -1 : room.id));
            for (Object param : params) {
                data.add(String.valueOf(param));
            }
            send("xt", "fmt", "str", "data", data);
        }

        /** An extension response in the "json" format: an object with its command in "cmd". */
        void sendJson(String cmd, JsonObject data) {
            data.addProperty("cmd", cmd);
            send("xt", "fmt", "json", "data", data);
        }

        JsonObject userJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", user.id);
            json.addProperty("name", user.did);
            Map<String, String> variables = new HashMap<String, String>();
            variables.put("FullName", user.firstName);
            json.add("vars", strings(variables));
            return json;
        }
    }

    private final Users users;
    final Map<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
    private final Set<Session> sessions = new LinkedHashSet<Session>();
    /** The extension commands, one handler each; the lobby's are put here, the tables add theirs. */
    final Map<String, Handler> handlers = new HashMap<String, Handler>();
    final Tables tables;
    final Lobby lobby;
    private ServerSocket socketPort;
    private Thread socketAcceptor;
    /** Set by the tests' hooks: no answers at all, logins refused, room joins refused. */
    private boolean silent;
    private boolean refuseLogins;
    private boolean roomsClosed;

    GameServer(Users users) throws IOException {
        this.users = users;
        lobby = new Lobby(users);
        handlers.put("qswr", lobby::spin);
        handlers.put("qupro", lobby::profile);
        handlers.put("aou", lobby::achievements);
        handlers.put("gui", lobby::inventory);
        handlers.put("qbsi", lobby::buy);
        handlers.put("qwi", lobby::wear);
        handlers.put("qri", lobby::takeOff);
        String type = StandinServer.GAME_TYPE;
        for (Room room : new Room[] {
            new Room(LOBBY, "Lobby", 1000),
            new Room(2, "Table 5", 9, "GameType", type, "MinBet", "500", "MaxBuyIn", "10000", "exp", "0", "Alvl", "0"),
            new Room(3, "Table 10", 9, "GameType", type, "MinBet", "1000", "MaxBuyIn", "20000", "exp", "0", "Alvl", "0"),
            new Room(4, "Table 50", 9, "GameType", type, "MinBet", "5000", "MaxBuyIn", "100000", "exp", "1000", "Alvl", "1"),
            new Room(5, "Table 100", 5, "GameType", type, "MinBet", "10000", "MaxBuyIn", "200000", "exp", "0", "Alvl", "2",
                    "lock", "3_2"),
        }) {
            rooms.put(room.id, room);
        }
        tables = new Tables(this, users);
        refuseSocket(false);
        listen(bind(80));
    }

    private static ServerSocket bind(int port) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(StandinServer.GAME_HOST, port));
        return server;
    }

    /** Closes the socket port, so connections to it are refused, or opens it again. */
    synchronized void refuseSocket(boolean refuse) throws IOException {
        if (refuse && socketPort != null) {
            socketPort.close();
            socketPort = null;
            try {
                // the port is gone for good only once its accepting thread has left accept()
                socketAcceptor.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else if (!refuse && socketPort == null) {
            socketPort = bind(443);
            socketAcceptor = listen(socketPort);
        }
    }

    void sendAdminMessage(String message) {
        synchronized (users) {
            for (Session session : sessions) {
                if (session.user != null) {
                    session.send("admin", "msg", message);
                }
            }
        }
    }

    void silence(boolean silent) {
        synchronized (users) {
            this.silent = silent;
        }
    }

    void refuseLogins(boolean refuse) {
        synchronized (users) {
            refuseLogins = refuse;
        }
    }

    void closeRooms(boolean closed) {
        synchronized (users) {
            roomsClosed = closed;
        }
    }

    /** An admin message to the sessions of the user signed in with this account. */
    void sendAdminMessage(String account, String message) {
        synchronized (users) {
            for (Session session : sessionsOf(account)) {
                session.send("admin", "msg", message);
            }
        }
    }

    /** Closes the connections of this account's user; each session then ends as when its client goes. */
    void dropConnection(String account) {
        synchronized (users) {
            for (Session session : sessionsOf(account)) {
                session.out.close();
            }
        }
    }

    /** An error message (the extension's "err": message, type, id) to this account's user. */
    void sendError(String account, int id, String type, String message) {
        synchronized (users) {
            for (Session session : sessionsOf(account)) {
                session.sendStr("err", message, type, id);
            }
        }
    }

    private List<Session> sessionsOf(String account) {
        List<Session> found = new ArrayList<Session>();
        for (Session session : sessions) {
            if (session.user != null && session.user.account.equals(account)) {
                found.add(session);
            }
        }
        return found;
    }

    private Thread listen(final ServerSocket server) {
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    final Socket socket = server.accept();
                    Thread reader = new Thread(() -> serve(socket), "stand-in game session");
                    reader.setDaemon(true);
                    reader.start();
                }
            } catch (IOException e) {
                // the port was closed
            }
        }, "stand-in game server :" + server.getLocalPort());
        acceptor.setDaemon(true);
        acceptor.start();
        return acceptor;
    }

    private void serve(Socket socket) {
        Session session = null;
        try (Socket s = socket) {
            session = new Session(s.getOutputStream());
            synchronized (users) {
                sessions.add(session);
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                JsonObject message = JsonParser.parseString(line).getAsJsonObject();
                synchronized (users) {
                    receive(session, message);
                }
            }
        } catch (Exception e) {
            // the client went away or sent what is not a message: the session ends
        }
        synchronized (users) {
            if (session != null) {
                leaveRoom(session);
                sessions.remove(session);
            }
        }
    }

    private void receive(Session session, JsonObject message) {
        if (silent) {
            return;
        }
        String type = message.get("t").getAsString();
        if ("login".equals(type)) {
            login(session, message.get("zone").getAsString(), message.get("name").getAsString(),
                    message.get("pass").getAsString());
        } else if ("autoJoin".equals(type)) {
            join(session, rooms.get(LOBBY));
        } else if ("pubMsg".equals(type) && session.room != null) {
            // a public message goes to everyone in the sender's room, the sender too
            for (Session member : session.room.members) {
                member.send("pubMsg", "roomId", session.room.id, "userId", session.user.id, "msg",
                        message.get("msg").getAsString());
            }
        } else if ("xt".equals(type) && session.user != null
                && StandinServer.EXTENSION.equals(message.get("ext").getAsString())) {
            Handler handler = handlers.get(message.get("cmd").getAsString());
            JsonArray array = message.getAsJsonArray("params");
            String[] params = new String[array.size()];
            for (int i = 0; i < params.length; i++) {
                params[i] = array.get(i).getAsString();
            }
            if (handler != null) {
                handler.handle(session, params);
            } else {
                System.out.println("stand-in game server: no handler for " + message.get("cmd"));
            }
        }
    }

    /**
     * Logs in with the auth answer's did as the name and its dsig as the password (the client adds
     * its version after a comma): logOK with the user's data and the room list, else logKO.
     */
    private void login(Session session, String zone, String name, String password) {
        Users.Account user = users.byName(name);
        JsonObject answer = new JsonObject();
        if (refuseLogins || !StandinServer.ZONE.equals(zone) || user == null
                || !user.dsig.equals(password.split(",")[0])) {
            answer.addProperty("err", refuseLogins ? "the zone is full" : StandinServer.ZONE.equals(zone)
                    ? "wrong user name or password" : "no such zone");
            session.sendXml("logKO", answer);
            return;
        }
        session.user = user;
        answer.addProperty("id", String.valueOf(user.id));
        answer.addProperty("name", user.did);
        answer.addProperty("FullName", user.firstName);
        answer.addProperty("availableMoney", String.valueOf(user.money));
        answer.addProperty("exp", String.valueOf(user.exp));
        long wait = (user.hourlyBonusAt - System.currentTimeMillis()) / 1000;
        answer.addProperty("t", String.valueOf(Math.max(0, wait)));
        answer.addProperty("custlevel", String.valueOf(user.customerLevel));
        answer.addProperty("lastRoom", String.valueOf(user.lastRoom));
        JsonObject achievements = new JsonObject();
        for (Map.Entry<Integer, Integer> achievement : user.achievements.entrySet()) {
            JsonObject json = new JsonObject();
            json.addProperty("achId", achievement.getKey());
            json.addProperty("achLevel", achievement.getValue());
            achievements.add(String.valueOf(achievement.getKey()), json);
        }
        answer.add("achList", achievements);
        session.sendXml("logOK", answer);
        lobby.loggedIn(session);
        sendRoomList(session);
    }

    private void sendRoomList(Session session) {
        JsonArray list = new JsonArray();
        for (Room room : rooms.values()) {
            list.add(room.toJson());
        }
        session.send("roomList", "rooms", list);
    }

    /** Joins a room: onJoinRoom with the room's users for the user, onUserEnterRoom for the others. */
    void join(Session session, Room room) {
        if (session.user == null) {
            session.send("joinKO", "error", "log in before joining a room");
            return;
        }
        if (roomsClosed) {
            session.send("joinKO", "error", room.name + " is closed");
            return;
        }
        if (room.members.size() >= room.maxUsers) {
            session.send("joinKO", "error", room.name + " is full");
            return;
        }
        leaveRoom(session);
        for (Session member : room.members) {
            member.send("userEnter", "roomId", room.id, "user", session.userJson());
        }
        room.members.add(session);
        session.room = room;
        JsonObject json = room.toJson();
        JsonArray members = new JsonArray();
        for (Session member : room.members) {
            members.add(member.userJson());
        }
        json.add("users", members);
        session.send("joinOk", "room", json);
        tables.joined(session, room);
    }

    void leaveRoom(Session session) {
        Room room = session.room;
        if (room != null) {
            room.members.remove(session);
            session.room = null;
            for (Session member : room.members) {
                member.send("userLeave", "roomId", room.id, "userId", session.user.id);
            }
            tables.left(session, room);
        }
    }

    /** An extension response in the "str" format to each session of the user. */
    void sendStr(Users.Account user, String cmd, Object... params) {
        for (Session session : sessions) {
            if (session.user == user) {
                session.sendStr(cmd, params);
            }
        }
    }

    private static JsonObject strings(Map<String, String> map) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            json.addProperty(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
