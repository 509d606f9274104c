package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Facts about the running process: whether the app is debuggable, the process's name. */
public final class RuntimeEnvironment {
    private RuntimeEnvironment() {}

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getProcessName(Context context) {
        String name = Application.getProcessName();
        return name != null ? name : context.getApplicationInfo().processName;
    }
}
