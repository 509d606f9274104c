/*
 * Picks an action session for each incoming capability string and builds the composite security
 * policy that this service returns. Most capabilities get a new session object that shares no
 * state. A delete-alarm request with the expected id is the exception: it takes an id from the
 * shared SessionRegistry counter and stores the session under that id, so RemoteActionsReceiver
 * can find it later from a broadcast's SESSION_ID extra. An unknown capability throws
 * IllegalArgumentException.
 */
package com.android.deskclock.remoteactions;

import android.content.Context;

import unnamed.ActionSession;
import unnamed.Logger2;
import unnamed.BaseActionService;
import unnamed.CompositeSecurityPolicy;
import unnamed.CreateAlarmSession;
import unnamed.DefaultSecurityPolicy;
import unnamed.DeleteAlarmSession;
import unnamed.DevicePolicy;
import unnamed.DismissAlarmSession;
import unnamed.PauseTimerSession;
import com.google.common.base.Preconditions;
import unnamed.PolicyProvider;
import unnamed.ResetTimerSession;
import unnamed.ResumeTimerSession;
import unnamed.SecurityPolicy;
import unnamed.ServiceRequest;
import unnamed.SessionRegistry;
import unnamed.SnoozeAlarmSession;
import unnamed.StartTimerSession;
import unnamed.StopTimerSession;
import unnamed.Logger;
import unnamed.UnsupportedIntentSession;
import unnamed.UpdateAlarmSession;
import unnamed.UpdateTimerSession;

/**
 * Fulfills action requests by creating a session for each supported capability.
 */
public class ActionsService extends BaseActionService {

    private static final Logger LOG = new Logger("ActionsService");

    @Override
    public final SecurityPolicy createSecurityPolicy() {
        // Two policies are built here, the default policy and then a device policy read through
        // the provider for the application context, and the composite receives both.
        SecurityPolicy[] policies = new SecurityPolicy[2];
        policies[0] = DefaultSecurityPolicy.create();
        policies[1] = new DevicePolicy(PolicyProvider.get(getApplicationContext()));
        Preconditions.checkArgument(true, "securityPolicies must not be empty");
        return new CompositeSecurityPolicy(policies);
    }

    @Override
    public final ActionSession createSession(ServiceRequest request,
            final String capability, String id) {

        LOG.info("createSession called with capability: %s, id: %s.", capability, id);

        // A switch on a String compares with equals, so a null capability throws
        // NullPointerException before any case is matched.
        switch (capability) {
            case "actions.intent.SNOOZE_ALARM":
                return new SnoozeAlarmSession();

            case "actions.intent.CREATE_ALARM":
                return new CreateAlarmSession();

            case "actions.intent.UPDATE_ALARM":
                // Only the update cases pass the request id into the session they create.
                return new UpdateAlarmSession(id);

            case "actions.intent.DISMISS_ALARM":
                return new DismissAlarmSession();

            case "actions.intent.DELETE_ALARM": {
                SessionRegistry registry = SessionRegistry.getInstance();
                Context context = getApplicationContext();
                ActionSession session;
                // Only an id equal to "DeleteAlarm" gets a registered session, and any other id
                // for this capability falls back to an unsupported-intent session. A null id
                // throws NullPointerException here.
                if (capability.equals("actions.intent.DELETE_ALARM") && id.equals("DeleteAlarm")) {
                    // Register the session so broadcasts can be routed back to it by id.
                    int sessionId = registry.nextSessionId.incrementAndGet();
                    // The same sessionId goes into the constructor and becomes the map key, which
                    // ties this object to the id that later broadcasts carry.
                    DeleteAlarmSession deleteSession =
                            new DeleteAlarmSession(context, request, sessionId);
                    registry.sessions.put(sessionId, deleteSession);
                    session = deleteSession;
                    Logger2.info("delete alarm session created with id %s", sessionId);
                } else {
                    session = new UnsupportedIntentSession();
                }
                return session;
            }

            case "actions.intent.START_TIMER":
                return new StartTimerSession();

            case "actions.intent.RESET_TIMER":
                return new ResetTimerSession();

            case "actions.intent.RESUME_TIMER":
                return new ResumeTimerSession();

            case "actions.intent.STOP_TIMER":
                return new StopTimerSession();

            case "actions.intent.PAUSE_TIMER":
                return new PauseTimerSession();

            case "actions.intent.UPDATE_TIMER":
                return new UpdateTimerSession(id);

            default:
                throw new IllegalArgumentException("Invalid capability name: " + capability);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The returned registry is discarded, so the call's only job is to get the shared registry
        // when the service is created.
        SessionRegistry.getInstance();
    }

}
