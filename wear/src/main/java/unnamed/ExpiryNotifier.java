package unnamed;

/** Ends a paused timer whose expiry alarm came: the store drops it (when it is still paused). */
public final class ExpiryNotifier {
    private final TimerStore timerStore;

    public ExpiryNotifier(TimerStore timerStore) {
        this.timerStore = timerStore;
    }

    public void expire() {
        timerStore.expirePausedTimer();
    }
}
