package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.deskclock.remoteactions.RemoteActionsReceiver;

/**
 * The assistant's DELETE_ALARM session. Running it names the alarm; the user's confirmation comes
 * back as a broadcast to RemoteActionsReceiver carrying this session's id, and deletes the alarm.
 */
public final class DeleteAlarmSession implements ActionSession, RemoteSession {
    static final String ACTION_DELETE = "com.google.android.deskclock.remoteactions.action.DELETE_ALARM";

    private final Context context;
    private final RequestMetadata requestMetadata;
    private final int sessionId;

    public DeleteAlarmSession(Context context, RequestMetadata requestMetadata, int sessionId) {
        this.context = context;
        this.requestMetadata = requestMetadata;
        this.sessionId = sessionId;
    }

    /** Returns the confirmation for the alarm in the intent's alarm.identifier (its id or uuid). */
    @Override
    public final PendingIntent execute(Bundle arguments) {
        String alarmId = arguments.getString("alarm.identifier");
        if (alarmId == null) {
            throw new IllegalArgumentException("no alarm to delete for " + requestMetadata.callerPackage);
        }
        Intent intent = new Intent(ACTION_DELETE).setClass(context, RemoteActionsReceiver.class)
                .putExtra("SESSION_ID", sessionId)
                .putExtra("alarm_id", alarmId);
        return PendingIntent.getBroadcast(context, sessionId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final void handle(Intent intent) {
        String alarmId = intent.getStringExtra("alarm_id");
        if (!ACTION_DELETE.equals(intent.getAction()) || alarmId == null) {
            throw new IllegalArgumentException("not a delete confirmation");
        }
        SessionRegistry.getInstance().sessions.remove(sessionId);
        new DeleteAlarmAction(context, alarmId).execute();
    }
}
