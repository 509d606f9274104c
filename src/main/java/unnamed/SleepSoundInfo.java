package unnamed;

import android.net.Uri;

/**
 * The sleep sound of the bedtime settings: whether it is on, the sound it plays (a ringtone or a
 * music provider's item), its title and subtitle as shown, and whether it loops.
 */
public final class SleepSoundInfo {
    public final boolean enabled;
    public final Uri source;
    public final String name;
    public final String extra;
    public final boolean looping;

    public SleepSoundInfo(boolean enabled, Uri source, String name, String extra, boolean looping) {
        this.enabled = enabled;
        this.source = source;
        this.name = name;
        this.extra = extra;
        this.looping = looping;
    }
}
