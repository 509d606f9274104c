/*
 * Carries one index entry across process boundaries as a Parcelable: an identifier, a name, a Uri
 * and three Bundles of string, boolean and nested-entry arrays keyed by property name. The put
 * methods fill the Bundles. writeToParcel and the Parcel constructor round-trip every field in one
 * fixed order. toIndexable turns the whole tree into an IndexEntry, recursing into nested entries.
 */
package com.android.deskclock.indexing.indexers;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.appindexing.internal.Thing;

import java.util.Arrays;

import unnamed.IndexEntry;
import unnamed.IndexEntryBuilder;
import unnamed.IndexLog;
import unnamed.IndexMetadata;
import unnamed.IndexMetadataBuilder;
import unnamed.InvalidIndexableException;
import unnamed.ParcelableIndexableCreator;
import unnamed.Preconditions;

public class ParcelableIndexable implements Parcelable {
  public static final Parcelable.Creator<ParcelableIndexable> CREATOR = new ParcelableIndexableCreator();

  private final String identifier;
  private final String name;
  private final Uri uri;
  private final Bundle stringArrays;
  private final Bundle booleanArrays;
  private final Bundle indexableArrays;

  public ParcelableIndexable(String identifier, String name, Uri uri) {
    this.identifier = identifier;
    this.name = name;
    this.uri = uri;
    stringArrays = new Bundle();
    booleanArrays = new Bundle();
    indexableArrays = new Bundle();
  }

  /**
   * Must read fields in exactly the order writeToParcel writes them. A null Uri was written as a
   * null string and comes back as null.
   */
  public ParcelableIndexable(final Parcel parcel) {
    identifier = parcel.readString();
    name = parcel.readString();
    String str = parcel.readString();
    uri = str == null ? null : Uri.parse(str);
    // The class's own loader is needed so nested ParcelableIndexable values inside indexableArrays
    // can be recreated.
    final ClassLoader classLoader = this.getClass().getClassLoader();
    stringArrays = parcel.readBundle(classLoader);
    booleanArrays = parcel.readBundle(classLoader);
    indexableArrays = parcel.readBundle(classLoader);
  }

  /**
   * The array of ParcelableIndexable is stored as a Parcelable array. toIndexable later casts each
   * element back, so indexableArrays must hold only ParcelableIndexable values.
   */
  public final void putIndexables(final String s, final ParcelableIndexable... a) {
    this.indexableArrays.putParcelableArray(s, (Parcelable[])a);
  }

  public final void putStrings(final String s, final String... a) {
    stringArrays.putStringArray(s, a);
  }

  public final void putBooleans(final String s, final boolean... a) {
    booleanArrays.putBooleanArray(s, a);
  }

  /**
   * The flag goes to the top-level builder only; nested entries are always converted with false.
   */
  public final IndexEntry toIndexable(final boolean b) {
    final IndexEntryBuilder builder = new IndexEntryBuilder(identifier, b);
    if(uri != null) {
      final String uri2 = uri.toString();
      Preconditions.checkNotNull(uri2);
      builder.url = uri2;
    }
    if(name != null) {
      final String s = name;
      Preconditions.checkNotNull(s);
      builder.put("name", s);
    }
    // String arrays are passed to the builder as they are, with no size cap or empty check here.
    for(final String s2 : stringArrays.keySet()) {
      builder.put(s2, stringArrays.getStringArray(s2));
    }
    for(final String s3 : booleanArrays.keySet()) {
      boolean[] booleans = booleanArrays.getBooleanArray(s3);
      final Bundle properties = builder.properties;
      Preconditions.checkNotNull(s3);
      Preconditions.checkNotNull(booleans);
      final int length = booleans.length;
      // Empty arrays are dropped with a warning. Arrays of 100 or more keep only their first 100
      // values, so 150 values become 100.
      if(length > 0) {
        // arrays are capped at 100 elements
        if(length >= 100) {
          IndexLog.warn("Input Array of elements is too big, cutting off.");
          booleans = Arrays.copyOf(booleans, 100);
        }
        properties.putBooleanArray(s3, booleans);
      }
      else {
        IndexLog.warn("Boolean array is empty and is ignored by put method.");
      }
    }
    for(final String s4 : indexableArrays.keySet()) {
      final Parcelable[] parcelableArray = indexableArrays.getParcelableArray(s4);
      final int length = parcelableArray.length;
      final IndexEntry[] array = new IndexEntry[length];
      // Each nested entry is converted recursively, so a tree of entries becomes a tree of
      // IndexEntry objects.
      for(int i = 0; i<parcelableArray.length; ++i) {
        array[i] = ((ParcelableIndexable)parcelableArray[i]).toIndexable(false);
      }
      try {
        final Bundle properties = builder.properties;
        Preconditions.checkNotNull(s4);
        Preconditions.checkNotNull(array);
        final Thing[] things = new Thing[length];
        for(int i = 0; i<length; ++i) {
          final IndexEntry entry = array[i];
          // Only Thing instances can be stored; anything else stops the whole conversion with a
          // RuntimeException wrapping InvalidIndexableException.
          if(entry != null && !(entry instanceof Thing)) {
            throw new InvalidIndexableException("Invalid Indexable encountered. Use Indexable.Builder or convenience methods under Indexables to create the Indexable.");
          }
          things[i] = (Thing)entry;
        }
        Preconditions.checkNotNull(s4);
        Preconditions.checkNotNull(things);
        if(length > 0) {
          // move the non-null things to the front, skipping nulls
          int count = 0;
          for(int i = 0; i<length; ++i) {
            things[count] = things[i];
            if(things[i] == null) {
              IndexLog.warn(new StringBuilder(58).append("Thing at ").append(i)
                  .append(" is null and is ignored by put method.").toString());
            }
            else {
              count++;
            }
          }
          if(count > 0) {
            properties.putParcelableArray(s4, IndexEntryBuilder.toParcelables(Arrays.copyOfRange(things, 0, count)));
          }
        }
        else {
          IndexLog.warn("Thing array is empty and is ignored by put method.");
        }
      }
      catch(InvalidIndexableException e) {
        throw new RuntimeException(e);
      }
    }
    final IndexMetadata metadata = builder.metadata;
    // Copies the builder's properties into a new Bundle and uses default metadata when none was
    // set.
    return new Thing(new Bundle(builder.properties), metadata == null ? new IndexMetadataBuilder().build() : metadata, builder.url, builder.type);
  }

  @Override
    public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(final Parcel parcel, final int n) {
    parcel.writeString(identifier);
    parcel.writeString(name);
    final Uri uri = this.uri;
    String s;
    if(uri == null) {
      s = null;
    }
    else {
      s = uri.toString();
    }
    parcel.writeString(s);
    parcel.writeBundle(stringArrays);
    parcel.writeBundle(booleanArrays);
    parcel.writeBundle(indexableArrays);
  }
}
