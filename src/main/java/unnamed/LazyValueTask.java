/*
 * A Runnable that fetches one value and leaves it in result for the caller to read after run
 * finishes. Mode 0 or 1 gets provider settings from DataModel for a RingtoneType, and mode 2 or
 * any other value gets a BedtimeModelImpl's settings. DismissAlarmInstanceTask runs mode 0 through
 * DataModel.runOnMainThread.
 */
package unnamed;

public final class LazyValueTask implements Runnable {
    private final int mode;
    private final Object source;

    /**
     * Null until run completes, and written by whichever thread runs the task.
     */
    public Object result;

    public LazyValueTask(RingtoneType source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            // Modes 0 and 1 need a RingtoneType source, and any other mode needs
            // BedtimeModelImpl. A mismatch throws on the cast.
            case 0:
                this.result = DataModel.INSTANCE.getProviderSettings((RingtoneType) this.source);
                return;
            case 1:
                this.result = DataModel.INSTANCE.getProviderSettings((RingtoneType) this.source);
                return;
            case 2:
                this.result = ((BedtimeModelImpl) this.source).getSettings();
                return;
            default:
                this.result = ((BedtimeModelImpl) this.source).getSettings();
                return;
        }
    }

    public LazyValueTask(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }
}
