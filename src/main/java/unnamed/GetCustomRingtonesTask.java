package unnamed;

import java.util.List;

/**
 * Reads the user's custom ringtones (the backup agent runs it on the main thread, then reads
 * ringtones).
 */
public final class GetCustomRingtonesTask implements Runnable {
    private final DefaultRingtone repository;
    public List<CustomRingtone> ringtones;

    public GetCustomRingtonesTask(DefaultRingtone repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        this.ringtones = this.repository.getCustomRingtones();
    }
}
