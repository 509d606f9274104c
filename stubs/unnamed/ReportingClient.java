// Stand-in for the Play services usage-reporting client, which can't be had here: the user's opt-in to usage reporting is kept in the app's own preferences (off until the user opts in).
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ReportingClient {
    static final String PREFS = "usage_reporting";
    static final String KEY_OPTED_IN = "opted_in";

    private final SharedPreferences prefs;

    public ReportingClient(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A task whose result is whether the user has opted in to usage reporting (a Boolean). */
    public AuthFuture optInTask() {
        return new AuthFuture(prefs.getBoolean(KEY_OPTED_IN, false));
    }
}
