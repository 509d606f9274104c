/*
 * Holds the release feature-flag values, loading them from a file in the app's files directory
 * when the build allows editing. createNewInstance reads the file once into a map from name to
 * boolean. isFlagEnabled answers from that map, and createEditor hands this instance to a
 * FlagsEditor. Where editing is off, both fields are null, which makes isEditable false and every
 * flag off.
 */
package com.google.android.wearable.deskclock.flags;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import unnamed.FlagsEditor;

/**
 * Feature flags used within Deskclock.
 */
public class FeatureFlagsRelease implements FeatureFlags {
    /**
     * Null when flags are not editable; otherwise set even if the file does not exist yet.
     */
    public final File flagsFile;
    /**
     * Maps flag names to Boolean values; it is null exactly when flags are not editable.
     */
    public final Map flags;

    public static FeatureFlagsRelease createNewInstance(final Context context) {
        // Feature flags are only editable on non-user builds that are not running on an emulator.
        if (!"user".equals(Build.TYPE)
                && !Build.HARDWARE.contains("goldfish")
                && !Build.HARDWARE.contains("ranchu")
                && !Build.HARDWARE.contains("cutf_cvm")) {

            // Allow disk access while the flags file is read.
            StrictMode.ThreadPolicy original = StrictMode.allowThreadDiskWrites();
            // The outer finally restores the thread policy on every exit, including exceptions
            // thrown while reading.
            try {
                final File flagsFile =
                        new File(
                                context.getFilesDir(),
                                "com.google.android.wearable.deskclock.flags.FeatureFlags");
                // Starts empty, so a missing or unreadable file still yields an editable instance
                // with all flags off.
                final Map flags = new HashMap();

                if (flagsFile.exists()) {
                    FileInputStream flagsInputStream = null;
                    try {
                        flagsInputStream = new FileInputStream(flagsFile);
                        final BufferedReader reader =
                                new BufferedReader(new InputStreamReader(flagsInputStream));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Skip blank lines.
                            if (!line.trim().isEmpty()) {
                                // Each line is name,value. A line with no comma, or with more than
                                // one, is logged and skipped. A trailing comma, as in "a,", also
                                // gives one part, since split drops trailing empty strings.
                                final String[] keyValue = line.split(",");
                                if (keyValue.length != 2) {
                                    // Unknown flag entry.
                                    Log.d(
                                            "FeatureFlagsRelease",
                                            "Unexpected line " + line);
                                    continue;
                                }
                                // Only the exact lowercase "true" enables a flag; "TRUE" or "yes"
                                // store false. A repeated name keeps the value from its last line.
                                flags.put(keyValue[0], keyValue[1].equals("true"));
                            }
                        }
                    } catch (IOException e) {
                        // Lines read before the error stay in the map, and the instance is still
                        // returned.
                        Log.e(
                                "FeatureFlagsRelease",
                                "Error reading feature flags",
                                e);
                    } finally {
                        if (flagsInputStream != null) {
                            try {
                                flagsInputStream.close();
                            } catch (IOException e) {
                                Log.w(
                                        "FeatureFlagsRelease",
                                        "IOException while closing flags input stream",
                                        e);
                            }
                        }
                    }
                }
                return new FeatureFlagsRelease(flagsFile, flags);
            } finally {
                StrictMode.setThreadPolicy(original);
            }
        } else {
            // User builds and the listed emulator hardware get neither a file nor a map.
            return new FeatureFlagsRelease(null, null);
        }
    }

    @Override
    public final boolean isEditable() {
        return flags != null;
    }

    @Override
    public final FlagsEditor createEditor() {
        // Throws instead of returning an editor when the map is null.
        if (isEditable()) {
            return new FlagsEditor(this);
        } else {
            throw new UnsupportedOperationException("Flag editing not supported.");
        }
    }

    /** The flag's value from the flags file; off where it isn't there or flags aren't editable. */
    @Override
    public final boolean isFlagEnabled(String name) {
        return flags != null && Boolean.TRUE.equals(flags.get(name));
    }

    private FeatureFlagsRelease(final File flagsFile, final Map flags) {
        this.flagsFile = flagsFile;
        this.flags = flags;
    }

    /**
     * "throw null" raises a NullPointerException, so a null argument ends in that exception.
     */
    public static void checkNotNull(Object o) {
        if (o == null) {
            throw null;
        }
    }
}
