// Stand-in for the device's shared services settings store, which can't be had here: it reads a key from the store's content provider and falls back to the given default when the key or the provider is absent.
package com.google.android.gsf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public final class Gservices {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");

    private Gservices() {
    }

    /** The stored text of key, or defaultValue when there is none. */
    public static String getString(ContentResolver resolver, String key, String defaultValue) {
        Cursor cursor = resolver.query(CONTENT_URI, null, null, new String[] {key}, null);
        if (cursor == null) {
            return defaultValue;
        }
        try {
            if (!cursor.moveToFirst()) {
                return defaultValue;
            }
            String value = cursor.getString(1);
            return value != null ? value : defaultValue;
        } finally {
            cursor.close();
        }
    }

    public static boolean getBoolean(ContentResolver resolver, String key, boolean defaultValue) {
        String value = getString(resolver, key, null);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        if (value.equals("1") || value.equalsIgnoreCase("true")) {
            return true;
        }
        if (value.equals("0") || value.equalsIgnoreCase("false")) {
            return false;
        }
        return defaultValue;
    }

    public static int getInt(ContentResolver resolver, String key, int defaultValue) {
        String value = getString(resolver, key, null);
        try {
            return value != null ? Integer.parseInt(value) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLong(ContentResolver resolver, String key, long defaultValue) {
        String value = getString(resolver, key, null);
        try {
            return value != null ? Long.parseLong(value) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
