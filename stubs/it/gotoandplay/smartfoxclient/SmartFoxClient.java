/*
 * Stand-in for the SmartFoxServer 1.x Java client library (it.gotoandplay.smartfoxclient), which
 * can't be had: only the members this app calls. It talks to the stand-in game server
 * (standin.server.GameServer) over TCP, one JSON object a line each way, in socket mode to the
 * address given to connect, in "http" (BlueBox) mode to blueBoxIpAddress:blueBoxPort. Events are
 * dispatched to the listeners on the client's reader thread, as the library does.
 */
package it.gotoandplay.smartfoxclient;

import it.gotoandplay.smartfoxclient.data.Room;
import it.gotoandplay.smartfoxclient.data.SFSObject;
import it.gotoandplay.smartfoxclient.data.SFSVariable;
import it.gotoandplay.smartfoxclient.data.User;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the library's client, which exchanges XML or string messages ended by a zero byte, this
 * stub speaks only its own JSON lines, so it cannot talk to a real SmartFoxServer.
 */
public class SmartFoxClient {

    private static final int CONNECT_TIMEOUT = 5000;

    public boolean smartConnect = true;
    public String blueBoxIpAddress;
    public int blueBoxPort = 80;
    public String ipAddress;
    public int activeRoomId = -1;

    private final boolean debug;
    private final Map<String, CopyOnWriteArrayList<ISFSEventListener>> listeners =
            new ConcurrentHashMap<String, CopyOnWriteArrayList<ISFSEventListener>>();
    private final ConcurrentHashMap<Integer, Room> roomList = new ConcurrentHashMap<Integer, Room>();
    private Socket socket;
    private PrintWriter out;
    private String connectionMode = "disconnected";

    public SmartFoxClient(boolean debug) {
        this.debug = debug;
    }

    public void addEventListener(String event, ISFSEventListener listener) {
        listeners.computeIfAbsent(event, k -> new CopyOnWriteArrayList<ISFSEventListener>()).addIfAbsent(listener);
    }

    public void removeEventListener(String event, ISFSEventListener listener) {
        List<ISFSEventListener> list = listeners.get(event);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Connects in socket mode; a failure falls back to the BlueBox when smartConnect is on. */
    public void connect(String ip, int port) {
        ipAddress = ip;
        try {
            open(ip, port, "socket");
        } catch (IOException e) {
            onError(e);
        }
    }

    /** A socket error: with smartConnect on and no connection, tries the BlueBox ("http" mode). */
    public void onError(Exception error) {
        if (smartConnect && !isConnected() && blueBoxIpAddress != null) {
            try {
                // This "http" mode is the same plain TCP socket and line protocol as socket mode,
                // only to the BlueBox address; the library's BlueBox mode tunnels messages through
                // HTTP requests instead.
                open(blueBoxIpAddress, blueBoxPort, "http");
                return;
            } catch (IOException e) {
                error = e;
            }
        }
        dispatch("onConnection", "success", Boolean.FALSE, "error", String.valueOf(error.getMessage()));
    }

    public synchronized boolean isConnected() {
        return socket != null;
    }

    public synchronized String getConnectionMode() {
        return connectionMode;
    }

    /** Closes the connection; the listeners get onConnectionLost, as with any other loss. */
    public void disconnect() {
        Socket current;
        synchronized (this) {
            current = socket;
        }
        if (current != null) {
            closed(current);
        }
    }

    public void login(String zone, String name, String password) {
        send(new JSONObject(map("t", "login", "zone", zone, "name", name, "pass", password)));
    }

    public void autoJoin() {
        send(new JSONObject(map("t", "autoJoin")));
    }

    public void sendPublicMessage(String message) {
        send(new JSONObject(map("t", "pubMsg", "msg", message, "room", activeRoomId)));
    }

    public void sendXtMessage(String xtName, String cmd, String[] params) {
        JSONArray array = new JSONArray();
        for (String param : params) {
            array.put(param);
        }
        send(new JSONObject(map("t", "xt", "ext", xtName, "cmd", cmd, "params", array, "room", activeRoomId)));
    }

    public Room getActiveRoom() {
        return roomList.get(activeRoomId);
    }

    public Room getRoom(int id) {
        return roomList.get(id);
    }

    private void open(String host, int port, String mode) throws IOException {
        final Socket s = new Socket();
        s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
        synchronized (this) {
            socket = s;
            out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
            connectionMode = mode;
        }
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(s);
            }
        }, "SmartFoxClient");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(Socket s) {
        dispatch("onConnection", "success", Boolean.TRUE);
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (debug) {
                    System.out.println("[SFS] in: " + line);
                }
                handle(new JSONObject(line));
            }
        } catch (Exception e) {
            if (debug && isConnected()) {
                e.printStackTrace();
            }
        }
        closed(s);
    }

    /** The first to see a socket closed resets the state and tells the listeners. */
    private void closed(Socket s) {
        synchronized (this) {
            if (socket != s) {
                return;
            }
            socket = null;
            out = null;
            connectionMode = "disconnected";
            activeRoomId = -1;
            roomList.clear();
        }
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
        dispatch("onConnectionLost");
    }

    private void send(JSONObject message) {
        PrintWriter writer;
        synchronized (this) {
            writer = out;
        }
        if (writer != null) {
            if (debug) {
                System.out.println("[SFS] out: " + message);
            }
            synchronized (writer) {
                writer.println(message.toString());
            }
        }
    }

    private void handle(JSONObject m) throws JSONException {
        String type = m.getString("t");
        if ("roomList".equals(type)) {
            Map<Integer, Room> rooms = new HashMap<Integer, Room>();
            JSONArray array = m.getJSONArray("rooms");
            for (int i = 0; i < array.length(); i++) {
                Room room = room(array.getJSONObject(i));
                Room old = roomList.get(room.getId());
                if (old != null) {
                    room.getUserList().putAll(old.getUserList());
                }
                rooms.put(room.getId(), room);
            }
            roomList.keySet().retainAll(rooms.keySet());
            roomList.putAll(rooms);
            dispatch("onRoomListUpdate", "roomList", roomList);
        } else if ("joinOk".equals(type)) {
            JSONObject json = m.getJSONObject("room");
            Room room = room(json);
            JSONArray users = json.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                room.addUser(user(users.getJSONObject(i)));
            }
            roomList.put(room.getId(), room);
            activeRoomId = room.getId();
            dispatch("onJoinRoom", "room", room);
        } else if ("joinKO".equals(type)) {
            dispatch("onJoinRoomError", "error", m.getString("error"));
        } else if ("userEnter".equals(type)) {
            Integer roomId = m.getInt("roomId");
            User user = user(m.getJSONObject("user"));
            Room room = roomList.get(roomId);
            if (room != null) {
                room.addUser(user);
            }
            dispatch("onUserEnterRoom", "roomId", roomId, "user", user);
        } else if ("userLeave".equals(type)) {
            Integer roomId = m.getInt("roomId");
            Integer userId = m.getInt("userId");
            Room room = roomList.get(roomId);
            User user = room == null ? null : room.removeUser(userId);
            dispatch("onUserLeaveRoom", "roomId", roomId, "userId", userId,
                    "userName", user == null ? null : user.getName());
        } else if ("pubMsg".equals(type)) {
            Integer roomId = m.getInt("roomId");
            Room room = roomList.get(roomId);
            dispatch("onPublicMessage", "message", m.getString("msg"), "roomId", roomId,
                    "sender", room == null ? null : room.getUser(m.getInt("userId")));
        } else if ("admin".equals(type)) {
            dispatch("onAdminMessage", "message", m.getString("msg"));
        } else if ("mod".equals(type)) {
            dispatch("onModMessage", "message", m.getString("msg"));
        } else if ("xt".equals(type)) {
            String format = m.getString("fmt");
            Object data;
            if ("str".equals(format)) {
                JSONArray array = m.getJSONArray("data");
                String[] strings = new String[array.length()];
                for (int i = 0; i < strings.length; i++) {
                    strings[i] = array.getString(i);
                }
                data = strings;
            } else if ("xml".equals(format)) {
                data = sfsObject(m.get("data"));
            } else {
                data = m.getJSONObject("data");
            }
            dispatch("onExtensionResponse", "type", format, "dataObj", data);
        }
    }

    private static Room room(JSONObject json) throws JSONException {
        return new Room(json.getInt("id"), json.getString("name"), json.optBoolean("limbo"),
                variables(json.optJSONObject("vars")));
    }

    private static User user(JSONObject json) throws JSONException {
        return new User(json.getInt("id"), json.getString("name"), variables(json.optJSONObject("vars")));
    }

    private static Map<String, SFSVariable> variables(JSONObject json) throws JSONException {
        Map<String, SFSVariable> result = new ConcurrentHashMap<String, SFSVariable>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                result.put(key, new SFSVariable(json.getString(key)));
            }
        }
        return result;
    }

    /** JSON objects become SFSObjects, arrays array-like SFSObjects (Integer keys), numbers Doubles. */
    private static Object sfsObject(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            SFSObject result = new SFSObject();
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext();) {
                String key = keys.next();
                result.put(key, sfsObject(object.get(key)));
            }
            return result;
        }
        if (json instanceof JSONArray) {
            SFSObject result = new SFSObject();
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                result.put(i, sfsObject(array.get(i)));
            }
            return result;
        }
        if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        return json == JSONObject.NULL ? null : json;
    }

    private void dispatch(String name, Object... keysAndValues) {
        SFSObject params = new SFSObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        SFSEvent event = new SFSEvent(name, params);
        List<ISFSEventListener> list = listeners.get(name);
        if (list != null) {
            for (ISFSEventListener listener : list) {
                listener.handleEvent(event);
            }
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> result = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            result.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return result;
    }
}
