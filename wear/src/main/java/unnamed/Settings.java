package unnamed;

/**
 * The timer screens' settings: the timer store whose preferences keep the timer length last
 * chosen (the length the timer screens start from).
 */
public final class Settings {
    public final TimerStore timerStore;

    public Settings(TimerStore timerStore) {
        this.timerStore = timerStore;
    }
}
