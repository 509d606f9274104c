package com.android.deskclock.wearable;

import unnamed.JsonMapper;
import unnamed.JsonTypeAdapter;
import unnamed.PairedNode;
import unnamed.PairedNodeTypeAdapter;
import unnamed.TypeDescriptor;

/**
 * Supplies a PairedNodeTypeAdapter for PairedNode and any subtype of it.
 */
public final class AutoValueGson_AutoValueTypeAdapterFactory extends AutoValueTypeAdapterFactory {

    public AutoValueGson_AutoValueTypeAdapterFactory() {}

    @Override
    @SuppressWarnings("unchecked")
    public final <T> JsonTypeAdapter<T> createAdapter(final JsonMapper gson, final TypeDescriptor<T> type) {
        Class<? super T> rawType = type.rawType;

        if (PairedNode.class.isAssignableFrom(rawType)) {
            PairedNode defaultInstance = PairedNode.EMPTY;

            return (JsonTypeAdapter<T>) new PairedNodeTypeAdapter(gson);
        }

        // Returning null lets the mapper ask other factories about every other type.
        return null;
    }

    /**
     * The int argument is ignored. It only selects the superclass's int constructor.
     */
    public AutoValueGson_AutoValueTypeAdapterFactory(int i) {
        super(0);
    }
}
