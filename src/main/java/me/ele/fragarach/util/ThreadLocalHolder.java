/*
 * Keeps a String-keyed map of values for each thread. put creates the calling thread's map lazily,
 * the typed getters return the stored value or the given default, and get returns a copy. The
 * shared ThreadLocal is itself created lazily using double-checked locking. Values put on one
 * thread are not seen on others, and a thread's map lasts until clear is called on that thread.
 */
package me.ele.fragarach.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ThreadLocalHolder {

    /**
     * volatile lets the double-checked read see a fully constructed ThreadLocal.
     */
    private static volatile ThreadLocal<Map<String, Object>> holder;

    private static ThreadLocal<Map<String, Object>> threadLocal() {
        if (holder == null) {
            synchronized (ThreadLocalHolder.class) {
                if (holder == null) {
                    holder = new ThreadLocal<Map<String, Object>>();
                }
            }
        }
        return holder;
    }

    public static void clear() {
        Map<String, Object> o = threadLocal().get();
        if (o == null) {
            // On a thread with no map yet, clear installs an empty one instead of doing nothing.
            threadLocal().set(new LinkedHashMap<String, Object>());
        } else {
            o.clear();
        }
    }

    public static Map<String, Object> get() {
        Map<String, Object> o = threadLocal().get();
        // Returns a copy, so changes to the result do not reach the thread's stored map.
        return o == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>(o);
    }

    public static int getInt(String key, int defValue) {
        // The default is boxed to an Integer. If a Long is stored under the key, the call throws
        // ClassCastException instead of converting.
        return getObject(key, defValue).intValue();
    }

    public static long getLong(String key, long defValue) {
        return getObject(key, defValue).longValue();
    }

    public static float getFloat(String key, float defValue) {
        return getObject(key, defValue).floatValue();
    }

    public static double getDouble(String key, double defValue) {
        return getObject(key, defValue).doubleValue();
    }

    public static String getString(String key, String defValue) {
        return getObject(key, defValue);
    }

    public static char getChar(String key, char defValue) {
        return getObject(key, defValue).charValue();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getObject(key, defValue).booleanValue();
    }

    public static byte getByte(String key, byte defValue) {
        return getObject(key, defValue).byteValue();
    }

    public static <T> T getObject(String key, T defValue) {
        Map<String, Object> o = threadLocal().get();
        if (o != null) {
            Object object = o.get(key);
            // A key mapped to null is treated as absent, so the default is returned.
            if (object != null) {
                return (T) object;
            }
        }
        return defValue;
    }

    public static void put(String key, Object o) {
        Map<String, Object> map = threadLocal().get();
        if (map == null) {
            map = new HashMap<String, Object>();
            threadLocal().set(map);
        }
        map.put(key, o);
    }

}
