// Stand-in for the Google services settings client (com.google.android.gsf.Gservices), which can't be
// had here: no registry serves it. It reads a key from the Gservices content provider as the client
// does, and answers the caller's default where the provider or the key is missing.
package com.google.android.gsf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public final class Gservices {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");

    private Gservices() {}

    public static String getString(ContentResolver resolver, String key, String defaultValue) {
        try (Cursor c = resolver.query(CONTENT_URI, null, null, new String[] {key}, null)) {
            if (c == null || !c.moveToFirst() || c.getColumnCount() < 2 || c.isNull(1)) return defaultValue;
            return c.getString(1);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(ContentResolver resolver, String key, boolean defaultValue) {
        String value = getString(resolver, key, null);
        if (value == null || value.isEmpty()) return defaultValue;
        if (value.equals("1") || value.equalsIgnoreCase("true")) return true;
        if (value.equals("0") || value.equalsIgnoreCase("false")) return false;
        return defaultValue;
    }

    public static long getLong(ContentResolver resolver, String key, long defaultValue) {
        String value = getString(resolver, key, null);
        if (value == null) return defaultValue;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
