/*
 * Returns one identifier per install, looked up in order from a static field, then a private
 * SharedPreferences file, and only generated when both are empty. A new id is a name-based UUID
 * built from a text made of ANDROID_ID plus the name and value of every field declared in Build
 * and Build.VERSION, so the same inputs always give the same id. The static cache is shared by all
 * threads, and getDeviceUUID is synchronized around it.
 */
package me.ele.fragarach.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.UUID;

class DeviceUUID {

    private final static String SP_FOUNDATION_FILE_NAME = "me.ele.fragarach";
    private final static String SP_KEY_DEVICE_ID = "device_id";

    private static String deviceId;

    private DeviceUUID() {

    }

    static String get(Context context) {

        return getDeviceUUID(context, SP_FOUNDATION_FILE_NAME, SP_KEY_DEVICE_ID);
    }

    /**
     * Being synchronized, concurrent first calls read, generate and store the id only once. With a
     * null context and nothing cached, it returns deviceId as it stands, which is null or empty,
     * without touching storage.
     */
    private static synchronized String getDeviceUUID(Context context, String sharedPreferencesKey, String deviceKey) {
        // Once deviceId is non-empty, later calls skip SharedPreferences entirely.
        if (TextUtils.isEmpty(deviceId) && null != context) {
            SharedPreferences sp = context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE);
            deviceId = sp.getString(deviceKey, "");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = generateDeviceId(context);
                if (!TextUtils.isEmpty(deviceId)) {
                    // apply writes asynchronously, but the static field already holds the value
                    // for this process.
                    sp.edit().putString(deviceKey, deviceId).apply();
                }
            }
        }
        return deviceId;
    }

    private static String generateDeviceId(Context context) {
        byte[] secret = getSecret(context);
        // nameUUIDFromBytes returns a version-3 (MD5-based) UUID, so identical secret bytes always
        // map to the same 36-character string.
        UUID uuid = UUID.nameUUIDFromBytes(secret);
        return uuid.toString();
    }

    private static byte[] getSecret(Context ctx) {
        StringBuilder builder = new StringBuilder();
        // A null ANDROID_ID is appended as the text "null".
        builder.append(getAndroidId(ctx));

        // If reflection throws, the exception is printed and the bytes built up to that point are
        // still used.
        try {
            appendArguments(Build.class, builder);
            appendArguments(Build.VERSION.class, builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.toString().getBytes();
    }

    private static void appendArguments(Class<?> clazz, StringBuilder builder) throws Exception {
        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            field.setAccessible(true);
            builder.append(field.getName()).append(":");

            // Values that are neither a String nor an object array, such as the int SDK_INT, add
            // only their name, for example "SDK_INT:\n".
            Object value = field.get(clazz);
            if (value instanceof String) {
                builder.append(value);
            } else if (value instanceof Object[]) {
                builder.append(TextUtils.join(",", (Object[]) value));
            }

            builder.append("\n");
        }
    }

    private static String getAndroidId(Context context) {
        if (null != context) {
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        return null;
    }
}
