/*
 * Ranks instances by sound setup and ignores time. Non-silent ringtones come before the silent
 * one, then SYSTEM ringtones before other types, then vibrating before non-vibrating instances;
 * full ties return 0. The sunrise and firing orders use this to break ties.
 */
package unnamed;

import java.util.Comparator;

final class InstanceDisplayOrderComparator implements Comparator<AlarmInstance> {

    static final Comparator<AlarmInstance> INSTANCE = new InstanceDisplayOrderComparator();

    private InstanceDisplayOrderComparator() {
        // Singleton.
    }

    @Override
    public final int compare(AlarmInstance a, AlarmInstance b) {
        int c = Boolean.compare(
                SilentRingtone.URI.equals(a.getRingtone()),
                SilentRingtone.URI.equals(b.getRingtone()));

        if (c == 0) {
            c = -Boolean.compare(
                    RingtoneType.fromUri(a.getRingtone()) == RingtoneType.SYSTEM,
                    RingtoneType.fromUri(b.getRingtone()) == RingtoneType.SYSTEM);
        }

        if (c == 0) {
            c = -Boolean.compare(a.vibrate, b.vibrate);
        }

        return c;
    }
}
