package unnamed;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * What the Application needs to know about the process it runs in. The fields are caches that
 * DeskClockApplication.onCreate fills: null until worked out.
 */
public final class ProcessUtils {
    /** Whether this is a helper process that only needs minimal start-up. */
    public static Boolean isAuxiliaryProcess;
    /** The process name from its first colon onward, "" for the main process. */
    public static String processSuffix;

    private ProcessUtils() {
    }

    /** The name of this process, or null if it can't be read. */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        // Older platforms: the kernel's command line of this process holds its name, ended by NUL.
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = 0;
            int read;
            while (length < buffer.length && (read = in.read(buffer, length, buffer.length - length)) > 0) {
                length += read;
            }
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end == 0 ? null : new String(buffer, 0, end, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
