package unnamed;

import android.os.StrictMode;
import android.util.Log;

import com.google.android.wearable.deskclock.flags.FeatureFlagsRelease;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Changes the flags of an editable {@link FeatureFlagsRelease}: commit() writes all its flags, with
 * the changes, to its flags file as "name,value" lines (the form createNewInstance reads) and puts
 * the changes in its map, so the app reads the new values at once and after a restart.
 */
public final class FlagsEditor implements FlagsScreen.Editor {
    private final FeatureFlagsRelease featureFlags;
    private final Map<String, Boolean> changes = new LinkedHashMap<>();

    public FlagsEditor(FeatureFlagsRelease featureFlags) {
        this.featureFlags = featureFlags;
    }

    @Override
    public FlagsEditor setFlag(String name, boolean enabled) {
        changes.put(name, enabled);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean commit() {
        Map<String, Boolean> flags = featureFlags.flags;
        Map<String, Boolean> written = new LinkedHashMap<>(flags);
        written.putAll(changes);
        File file = featureFlags.flagsFile;
        File temp = new File(file.getPath() + ".tmp");
        StrictMode.ThreadPolicy original = StrictMode.allowThreadDiskWrites();
        try {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, Boolean> flag : written.entrySet()) {
                    out.write(flag.getKey() + "," + flag.getValue() + "\n");
                }
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Can't replace " + file);
            }
        } catch (IOException e) {
            Log.e("FlagsEditor", "Error writing feature flags", e);
            temp.delete();
            return false;
        } finally {
            StrictMode.setThreadPolicy(original);
        }
        flags.putAll(changes);
        changes.clear();
        return true;
    }
}
