/*
 * Decides whether a file is a symbolic link, using the NIO check on API 26 and later and a
 * canonical-path comparison before that; any I/O failure is logged and the file is treated as a
 * symlink.
 */
package unnamed;

import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

final class SymlinkChecker {
    public static final Logger2 logger;

    static {
        logger = Logger2.create("com/google/android/libraries/performance/primes/metrics/storage/DirStatsCapture");
    }

    static boolean isSymlink(final File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Files.isSymbolicLink(file.toPath());
        }
        // Before API 26: a file is a symlink when its canonical path differs from its path under the canonical parent.
        boolean symlink = false;
        try {
            final File parent = file.getParentFile();
            // Resolving the parent canonically first leaves only the last name component able to
            // make the two paths differ, so a symlinked ancestor directory alone does not count.
            final File resolved = new File(parent.getCanonicalFile(), file.getName());
            boolean result = symlink;
            if (!resolved.getCanonicalFile().equals(resolved.getAbsoluteFile())) {
                result = true;
            }
            return result;
        }
        catch (IOException ex) {
            final LogRecord entry = SymlinkChecker.logger.atWarning();
            entry.withCause(ex);
            entry.withInjectedLogSite("com/google/android/libraries/performance/primes/metrics/storage/DirStatsCapture", "isSymlink", 61,
                    "DirStatsCapture.java");
            entry.log("Could not check symlink for file: %s, assuming symlink.", file);
            // A path whose canonical form cannot be read is reported as a symlink rather than a
            // regular file.
            return true;
        }
    }
}
