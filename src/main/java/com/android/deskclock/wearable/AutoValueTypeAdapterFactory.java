package com.android.deskclock.wearable;

import unnamed.JsonAdapterFactory;

/**
 * Abstract base for JSON adapter factories. Neither constructor does anything.
 */
public abstract class AutoValueTypeAdapterFactory implements JsonAdapterFactory {

    public AutoValueTypeAdapterFactory() {}

    /**
     * The int argument is ignored.
     */
    public AutoValueTypeAdapterFactory(int i) {}
}
