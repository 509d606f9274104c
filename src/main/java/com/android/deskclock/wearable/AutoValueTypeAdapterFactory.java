/*
 * Abstract Gson TypeAdapterFactory base whose two constructors do nothing, leaving create to
 * subclasses.
 */
package com.android.deskclock.wearable;

import com.google.gson.TypeAdapterFactory;

public abstract class AutoValueTypeAdapterFactory implements TypeAdapterFactory {

    public AutoValueTypeAdapterFactory() {}

    public AutoValueTypeAdapterFactory(int i) {}
}
