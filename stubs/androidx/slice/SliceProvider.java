// Stand-in for androidx.slice.SliceProvider (slice-core), which can't be had here: the registry doesn't serve androidx.slice. A content provider whose content is slices: a host binds a slice uri through onBindSlice; it has no rows to query or change.
package androidx.slice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public abstract class SliceProvider extends ContentProvider {
    /** The MIME type of every slice uri. */
    public static final String SLICE_TYPE = "vnd.android.slice";

    public abstract boolean onCreateSliceProvider();

    /** The slice for sliceUri, or null when the provider has none for it. */
    public abstract Slice onBindSlice(Uri sliceUri);

    @Override
    public final boolean onCreate() {
        return onCreateSliceProvider();
    }

    @Override
    public final String getType(Uri uri) {
        return SLICE_TYPE;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
