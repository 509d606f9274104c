package unnamed;

/** Told when a timer card's time is tapped; the timer list opens the timer's edit dialog. */
public interface TimerClickListener {
    void onTimerClicked(Timer2 timer);
}
