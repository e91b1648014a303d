/*
 * Stand-in for the SmartFoxServer 1.x Java client library (it.gotoandplay.smartfoxclient), which
 * can't be had: the library's object of event parameters and extension data. Keys are Strings, or
 * Integers for an array-like object; numbers are held as Double.
 */
package it.gotoandplay.smartfoxclient.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SFSObject {

    private final Map<Object, Object> map = new LinkedHashMap<Object, Object>();

    public void put(Object key, Object value) {
        map.put(key, value);
    }

    public Object get(String key) {
        return map.get(key);
    }

    public String getString(String key) {
        return (String) map.get(key);
    }

    public boolean getBool(String key) {
        return Boolean.TRUE.equals(map.get(key));
    }

    public double getNumber(String key) {
        return ((Number) map.get(key)).doubleValue();
    }

    public SFSObject getObj(String key) {
        return (SFSObject) map.get(key);
    }

    public SFSObject getObj(int index) {
        return (SFSObject) map.get(index);
    }

    public Set<Object> keySet() {
        return map.keySet();
    }

    public int size() {
        return map.size();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
