/*
 * Gson adapter factory that serves PairedNodeTypeAdapter for SyncDevice and its subclasses and
 * declines every other type.
 */
package com.android.deskclock.wearable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import unnamed.PairedNodeTypeAdapter;
import unnamed.SyncDevice;

/**
 * Supplies a PairedNodeTypeAdapter for SyncDevice and any subtype of it.
 */
public final class AutoValueGson_AutoValueTypeAdapterFactory extends AutoValueTypeAdapterFactory {

    public AutoValueGson_AutoValueTypeAdapterFactory() {}

    @Override
    @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();

        if (SyncDevice.class.isAssignableFrom(rawType)) {
            SyncDevice defaultInstance = SyncDevice.EMPTY;

            return (TypeAdapter<T>) new PairedNodeTypeAdapter(gson);
        }

        // Returning null tells Gson that this factory does not handle the type, so Gson moves on
        // to its other factories.
        return null;
    }

    /**
     * The int argument is ignored; the superclass constructor receives 0, which it also ignores.
     */
    public AutoValueGson_AutoValueTypeAdapterFactory(int i) {
        super(0);
    }
}
