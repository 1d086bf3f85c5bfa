/*
 * Static helper that turns a null string into an empty one.
 */
package me.ele.fragarach.util;

public final class Utils {

    private Utils() {
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
