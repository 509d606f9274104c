// Stand-in for the session type of the App Actions service library, which can't be had here: the assistant runs a session with the intent's arguments and shows the user the action it returns (null: nothing to confirm).
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

public interface ActionSession {
    PendingIntent execute(Bundle arguments);
}
