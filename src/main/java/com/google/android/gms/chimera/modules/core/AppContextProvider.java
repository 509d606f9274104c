/*
 * Holds one shared AppContextProvider, built from a Context by a private static setter that
 * rejects any later initialization.
 */
package com.google.android.gms.chimera.modules.core;

import android.content.Context;

import unnamed.ContextHolder;
import unnamed.AlreadyInitializedException;

public class AppContextProvider extends ContextHolder {
    public static AppContextProvider instance = null;
    public AppContextProvider(Context context) {
        super(context);
    }

    private static void setApplicationContextV0(Context context) {
        // Once instance is set, each further call throws AlreadyInitializedException, so the first
        // Context passed in stays in use.
        if(instance != null) {
            throw new AlreadyInitializedException();
        }
        instance = new AppContextProvider(context);

    }

}
