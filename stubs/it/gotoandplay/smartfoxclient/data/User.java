/*
 * Stand-in for the SmartFoxServer 1.x Java client library (it.gotoandplay.smartfoxclient), which
 * can't be had: a user in a room, with its variables.
 */
package it.gotoandplay.smartfoxclient.data;

import java.util.Map;

public class User {

    private final int id;
    private final String name;
    private final Map<String, SFSVariable> variables;

    public User(int id, String name, Map<String, SFSVariable> variables) {
        this.id = id;
        this.name = name;
        this.variables = variables;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SFSVariable getVariable(String varName) {
        return variables.get(varName);
    }
}
