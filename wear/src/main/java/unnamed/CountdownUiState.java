package unnamed;

/**
 * What the countdown screen shows of a timer (the stopwatch's StopwatchUiState is another class):
 * the time left, its state line, the minutes line and when it ends, and which are lit.
 */
public final class CountdownUiState {
    public boolean timeVisible;
    public boolean stateVisible;
    public boolean timeActivated;
    public boolean minutesActivated;
    public boolean endTimeActivated;
    public CharSequence timeText;
    public CharSequence minutesText;
    public CharSequence endTimeText;
}
