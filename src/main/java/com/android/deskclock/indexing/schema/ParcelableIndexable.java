/*
 * Holds an object id, a name, a URI and three Bundles of string, boolean and nested-indexable
 * arrays under caller-chosen keys, and can be written to and rebuilt from a Parcel. toThing copies
 * those values into a fresh Bundle: it trims oversized boolean arrays, skips empty ones, and turns
 * nested indexables into unscoped Things recursively. It then wraps the result with metadata, the
 * URI string and the id into a Thing.
 */
package com.android.deskclock.indexing.schema;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.appindexing.internal.Thing;

import java.util.Objects;

import java.util.Arrays;

import unnamed.IndexingException;
import unnamed.IndexingUtils;
import unnamed.MetadataDefaults;
import unnamed.ParcelableCreator;
import unnamed.ThingMetadata;
import unnamed.Utils;
import unnamed.eme;

/**
 * Indexable data that can be passed in a {@link Parcel} and turned into a {@link Thing}.
 */
@Deprecated
public class ParcelableIndexable implements Parcelable {

    public static final Parcelable.Creator<ParcelableIndexable> CREATOR = new ParcelableCreator(17);
    private final Bundle booleanArrays;
    private final Bundle parcelableArrays;
    private final Uri uri;
    private final String name;
    private final Bundle stringArrays;
    private final String objectId;

    /**
     * The read order must match writeToParcel exactly: id, name, URI string, then the string,
     * boolean and parcelable bundles. Swapping any two would misassign them.
     */
    public ParcelableIndexable(Parcel in) {
        objectId = in.readString();
        name = in.readString();
        String uriString = in.readString();
        uri = uriString == null ? null : Uri.parse(uriString);

        // The class's own loader is passed so nested ParcelableIndexable values inside the
        // parcelable bundle can be unmarshalled.
        ClassLoader classLoader = getClass().getClassLoader();
        stringArrays = in.readBundle(classLoader);
        booleanArrays = in.readBundle(classLoader);
        parcelableArrays = in.readBundle(classLoader);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(objectId);
        out.writeString(name);
        // A null uri is written as a null string, which the reading constructor turns back into a
        // null uri.
        out.writeString(Objects.toString(uri, null));
        out.writeBundle(stringArrays);
        out.writeBundle(booleanArrays);
        out.writeBundle(parcelableArrays);
    }

    /**
     * Starts with three empty bundles, which the put methods fill.
     */
    public ParcelableIndexable(String objectId, String name, Uri uri) {
        this.objectId = objectId;
        this.name = name;
        this.uri = uri;
        stringArrays = new Bundle();
        booleanArrays = new Bundle();
        parcelableArrays = new Bundle();
    }

    /**
     * Builds a {@link Thing} from this indexable.
     *
     * @param scoped whether the metadata carries a {@code scope} of 3; nested indexables
     *               are always built unscoped.
     */
    public final Thing toThing(boolean scoped) {
        String objectId = this.objectId;
        eme.ao(objectId);
        eme.al(objectId);

        Bundle parsedBundle = new Bundle();
        ThingMetadata thingMetadata;
        // Scoped metadata takes its defaults from MetadataDefaults plus a scope of [3]. Otherwise
        // metadata stays null here, and a default one with an empty bundle is built at the end.
        if (scoped) {
            MetadataDefaults metadata = MetadataDefaults.INSTANCE;
            boolean worksOffline = metadata.worksOffline;
            int score = metadata.score;
            String accountName = metadata.accountName;
            Bundle scopeBundle = new Bundle();
            scopeBundle.putLongArray("scope", new long[]{3});
            thingMetadata = new ThingMetadata(worksOffline, score, accountName, scopeBundle, null);
        } else {
            thingMetadata = null;
        }

        Uri uri = this.uri;
        String uriString = null;
        if (uri != null) {
            uriString = uri.toString();
            eme.ao(uriString);
        }

        String name = this.name;
        if (name != null) {
            // The name is stored as a one-element array under "name". A null name adds no key.
            IndexingUtils.putStringArray("name", new String[]{name}, parsedBundle);
        }

        Bundle stringArrays = this.stringArrays;
        for (String key0 : stringArrays.keySet()) {
            String[] array = stringArrays.getStringArray(key0);
            // getStringArray gives null for a key that holds another type, and requireNonNull then
            // throws.
            String[] strings = (String[]) Objects.requireNonNull(array);
            IndexingUtils.putStringArray(key0, strings, parsedBundle);
        }

        Bundle booleanArrays = this.booleanArrays;
        for (String key1 : booleanArrays.keySet()) {
            boolean[] booleans = booleanArrays.getBooleanArray(key1);
            boolean[] nonNullBooleans = (boolean[]) Objects.requireNonNull(booleans);
            eme.ao(key1);
            eme.ao(nonNullBooleans);

            int length = nonNullBooleans.length;
            if (length > 0) {
                // Arrays of 100 or more elements are logged and cut to 100. For example, 150
                // values keep indices 0 to 99, and exactly 100 values log a warning but lose
                // nothing.
                if (length >= 100) {
                    IndexingUtils.logWarning("Input Array of elements is too big, cutting off.");
                    nonNullBooleans = Arrays.copyOf(nonNullBooleans, 100);
                }
                parsedBundle.putBooleanArray(key1, nonNullBooleans);
            } else {
                IndexingUtils.logWarning("Boolean array is empty and is ignored by put method.");
            }
        }

        Bundle parcelableArrays = this.parcelableArrays;
        for (String key2 : parcelableArrays.keySet()) {
            Parcelable[] parcelables = parcelableArrays.getParcelableArray(key2);
            Parcelable[] nullablePackArray = (Parcelable[]) Objects.requireNonNull(parcelables);
            int length = nullablePackArray.length;
            Thing[] childrenTObj = new Thing[length];
            for (int i = 0; i < nullablePackArray.length; i++) {
                // Every element must be a ParcelableIndexable or the cast throws. Nested items are
                // always built unscoped, so only the top-level Thing can carry the scope.
                Thing tObj = ((ParcelableIndexable) nullablePackArray[i]).toThing(false);
                childrenTObj[i] = tObj;
            }
            try {
                // Never runs; keeps the catch of the checked exception below valid.
                if (false) {
                    throw (IndexingException) null;
                }
                eme.ao(key2);
                Thing[] children = new Thing[length];
                for (int i = 0; i < length; i++) {
                    children[i] = childrenTObj[i];
                }
                eme.ao(key2);
                if (length > 0) {
                    // Compacts non-null entries to the front in place. For [A, null, B], i ends at
                    // 2 and the array becomes [A, B, B], so copying indices 0 to 1 gives [A, B].
                    int i = 0;
                    for (int j = 0; j < length; j++) {
                        children[i] = children[j];
                        if (children[j] == null) {
                            IndexingUtils.logWarning(Utils.concat(j, "Thing at ", " is null and is ignored by put method."));
                        } else {
                            i++;
                        }
                    }
                    // If every entry was null, the key is left out entirely.
                    if (i > 0) {
                        Thing[] nonNullThings = (Thing[]) Arrays.copyOfRange(children, 0, i);
                        Parcelable[] passThings = (Parcelable[]) IndexingUtils.asParcelableArray(nonNullThings);
                        parsedBundle.putParcelableArray(key2, passThings);
                    }
                } else {
                    IndexingUtils.logWarning("Thing array is empty and is ignored by put method.");
                }
            } catch (IndexingException e) {
                throw new RuntimeException(e);
            }
        }

        Bundle bundle = new Bundle(parsedBundle);
        if (thingMetadata == null) {
            MetadataDefaults metadata = MetadataDefaults.INSTANCE;
            boolean worksOffline = metadata.worksOffline;
            int score = metadata.score;
            String accountName = metadata.accountName;
            Bundle emptyBundle = new Bundle();
            thingMetadata = new ThingMetadata(worksOffline, score, accountName, emptyBundle, null);
        }
        return new Thing(bundle, thingMetadata, uriString, objectId);
    }

    /**
     * Stores the varargs array under key, replacing any earlier array for that key. Each element
     * is converted only when toThing runs.
     */
    public final void putParcelables(String key, ParcelableIndexable... parcelableIndexables) {
        this.parcelableArrays.putParcelableArray(key, parcelableIndexables);
    }

    public final void putStrings(String key, String... strings) {
        this.stringArrays.putStringArray(key, strings);
    }

    /**
     * Replaces any earlier value for key. Empty and oversized arrays are handled only in toThing.
     */
    public final void putBooleans(String key, boolean... booleans) {
        this.booleanArrays.putBooleanArray(key, booleans);
    }

}
