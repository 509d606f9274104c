package unnamed;

import android.app.time.TimeManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.TimeZone;

import java.util.TimeZone;

public final class TimeZoneHelper {

    public static final TimeZoneHelper instance;

    static {
        instance = new TimeZoneHelper();
    }

    /**
     * Returns null when TimeManager is unavailable, reports no zone, or reports an empty id.
     * Otherwise it builds a new TimeZone from that id.
     */
    public final TimeZone getHomeTimeZone(Context context) {
        final TimeManager timeManager = context.getSystemService(TimeManager.class);
        if (timeManager != null) {
            // A hidden TimeManager method, not in the SDK the app builds against: called by name;
            // a platform without it reports no zone.
            TimeZone homeTimeZone;
            try {
                homeTimeZone = (TimeZone) TimeManager.class.getMethod("getHomeTimeZone").invoke(timeManager);
            } catch (ReflectiveOperationException e) {
                homeTimeZone = null;
            }
            if (homeTimeZone != null) {
                if (!TextUtils.isEmpty(homeTimeZone.getID())) {
                    return TimeZone.getTimeZone(homeTimeZone.getID());
                }
            }
        }
        return null;
    }

    /**
     * The result depends only on the API level: TimeManager exists from Android S (API 31).
     */
    public final boolean canUseTimeManager() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S;
    }
}
