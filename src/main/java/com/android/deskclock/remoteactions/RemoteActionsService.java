/*
 * Builds a session for each incoming app action request, chosen by its intent name. A delete-alarm
 * request gets a new numbered session, which is stored under that number in the shared registry's
 * session map before being returned. Every other intent gets an unsupported-intent session that is
 * not registered. The registry singleton is also requested once when the service is created.
 */
package com.android.deskclock.remoteactions;

import android.content.Context;

import unnamed.ActionSession;
import unnamed.AppActionsService;
import unnamed.DeleteAlarmSession;
import unnamed.Logger2;
import unnamed.RequestMetadata;
import unnamed.SessionRegistry;
import unnamed.UnsupportedIntentSession;

public final class RemoteActionsService extends AppActionsService {

  @Override
  public final ActionSession createSession(RequestMetadata requestMetadata, String intentName,
      String identifier) {
    Logger2.info((new StringBuilder(24 + String.valueOf(intentName).length() + String.valueOf(identifier).length())).append("intent name: ").append(intentName).append(" identifier: ").append(identifier).toString());
    SessionRegistry registry = SessionRegistry.getInstance();
    Context context = getApplicationContext();
    DeleteAlarmSession session;
    switch (intentName) {
      case "actions.intent.DELETE_ALARM":
        // The id is taken from the registry's counter before the session is built, because the
        // session receives it in its constructor and is stored under the same key.
        int incrementAndGet = registry.nextSessionId.incrementAndGet();
        session = new DeleteAlarmSession(context, requestMetadata, incrementAndGet);
        registry.sessions.put(incrementAndGet, session);
        Logger2.info("delete alarm session created with id %s", incrementAndGet );
        return session;
      default:
        // Any other intent gets a session that does not handle it.
        return new UnsupportedIntentSession();
    }
  }

  @Override
  public final void onCreate()
  {
    super.onCreate();
    // The returned registry is discarded, so the call only obtains the singleton at service start
    // instead of on the first request.
    SessionRegistry.getInstance();
  }
}
