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
            final TimeZone homeTimeZone = timeManager.getHomeTimeZone();
            if (homeTimeZone != null) {
                if (!TextUtils.isEmpty(homeTimeZone.getID())) {
                    return TimeZone.getTimeZone(homeTimeZone.getID());
                }
            }
        }
        return null;
    }

    /**
     * The result depends only on the API level check in ApiLevels.
     */
    public final boolean canUseTimeManager() {
        return ApiLevels.isTimeManagerSupported();
    }
}
