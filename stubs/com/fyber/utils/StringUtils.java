package com.fyber.utils;

/**
 * Stand-in for Fyber's StringUtils, for the Fyber file found in the tree
 * (com/fyber/ads/interstitials/a/b.java).
 */
public class StringUtils {

    public static boolean notNullNorEmpty(String string) {
        return string != null && !string.trim().isEmpty();
    }
}
