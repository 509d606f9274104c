/*
 * Sends each broadcast to the session that is stored under its SESSION_ID extra in the shared
 * SessionRegistry.
 */
package com.android.deskclock.remoteactions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger2;
import unnamed.RemoteSession;
import unnamed.SessionRegistry;

public class RemoteActionsReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        SessionRegistry registry = SessionRegistry.getInstance();
        if (!intent.hasExtra("SESSION_ID")) {
            Logger2.error("session id missing for %s", intent.getAction());
            return;
        }

        // If the id has no stored session, the broadcast is logged and dropped.
        int id = intent.getIntExtra("SESSION_ID", -1);
        RemoteSession session = registry.sessions.get(id);
        if (session == null) {
            Logger2.error("session missing for id: %s", id);
            return;
        }

        // Only IllegalArgumentException from the session is caught and logged as a warning, and
        // any other exception leaves onReceive.
        try {
            session.handle(intent);
        } catch (IllegalArgumentException ex) {
            Logger2.warn("invalid intent: " + intent.getAction(), ex);
        }
    }
}
