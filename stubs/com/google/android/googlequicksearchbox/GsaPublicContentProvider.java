// Stand-in for the assistant app's public-value provider, which can't be had here: it holds the values the assistant publishes to other apps (content://<authority>/publicvalue/<key>, one row with a "value" column), which the assistant writes in and the clock reads to build its routine deep links.
package com.google.android.googlequicksearchbox;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GsaPublicContentProvider extends ContentProvider {

    private final Map<String, String> values = new ConcurrentHashMap<>();

    /** The key of a publicvalue/<key> uri, or null for any other uri. */
    private static String key(Uri uri) {
        List<String> path = uri.getPathSegments();
        return path.size() == 2 && "publicvalue".equals(path.get(0)) ? path.get(1) : null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** One row holding the key's value; no row when nothing is published under it. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String key = key(uri);
        if (key == null) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"value"});
        String value = values.get(key);
        if (value != null) {
            cursor.addRow(new Object[] {value});
        }
        return cursor;
    }

    /** Publishes the "value" under the uri's key. */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        String key = key(uri);
        if (key == null || contentValues == null || contentValues.getAsString("value") == null) {
            return null;
        }
        values.put(key, contentValues.getAsString("value"));
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return insert(uri, contentValues) == null ? 0 : 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String key = key(uri);
        return key != null && values.remove(key) != null ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
