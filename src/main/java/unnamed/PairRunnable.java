package unnamed;

/**
 * A task on the ringtone model run on the main thread. Case 18 (the backup agent's restore): adds
 * each restored custom ringtone the model does not have yet, keeping its title, subtitle and
 * image; ringtones already there stay as they are.
 */
public final class PairRunnable implements Runnable {
    private final RingtoneModel model;
    private final CustomRingtone[] ringtones;
    private final int kind;

    public PairRunnable(RingtoneModel model, CustomRingtone[] ringtones, int kind, byte[] overloadTag) {
        this.model = model;
        this.ringtones = ringtones;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 18:
                for (CustomRingtone ringtone : this.ringtones) {
                    this.model.addCustomRingtone(ringtone.uri, ringtone.title, ringtone.artist,
                            ringtone.imageId, ringtone.album);
                }
                return;
            default:
                throw new IllegalStateException("Unknown ringtone task " + this.kind);
        }
    }
}
