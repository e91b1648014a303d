/*
 * Stand-in for the SmartFoxServer 1.x Java client library (it.gotoandplay.smartfoxclient), which
 * can't be had: a room of the zone, with its variables and the users the client knows in it.
 */
package it.gotoandplay.smartfoxclient.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Room {

    private final int id;
    private final String name;
    private final boolean limbo;
    private final Map<String, SFSVariable> variables;
    private final Map<Integer, User> users = new ConcurrentHashMap<Integer, User>();

    public Room(int id, String name, boolean limbo, Map<String, SFSVariable> variables) {
        this.id = id;
        this.name = name;
        this.limbo = limbo;
        this.variables = variables;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isLimbo() {
        return limbo;
    }

    public SFSVariable getVariable(String varName) {
        return variables.get(varName);
    }

    public User getUser(int userId) {
        return users.get(userId);
    }

    public Map<Integer, User> getUserList() {
        return users;
    }

    public void addUser(User user) {
        users.put(user.getId(), user);
    }

    public User removeUser(int userId) {
        return users.remove(userId);
    }
}
