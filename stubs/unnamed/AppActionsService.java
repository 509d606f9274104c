// Stand-in for the assistant's App Actions service library, which can't be had here: the assistant binds the service and asks it for a session per built-in intent through this binder.
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public abstract class AppActionsService extends Service {

    public abstract ActionSession createSession(RequestMetadata requestMetadata, String intentName,
            String identifier);

    /** What the bound assistant holds: one call per request, made with the caller's package. */
    public final class SessionBinder extends Binder {
        public ActionSession createSession(String callerPackage, String intentName, String identifier) {
            return AppActionsService.this.createSession(new RequestMetadata(callerPackage), intentName,
                    identifier);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new SessionBinder();
    }
}
