/*
 * Stand-in for the SmartFoxServer 1.x Java client library (it.gotoandplay.smartfoxclient), which
 * can't be had: a room or user variable.
 */
package it.gotoandplay.smartfoxclient.data;

public class SFSVariable {

    private final String value;

    public SFSVariable(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
