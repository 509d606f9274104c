/*
 * Splits elapsed milliseconds into display fields and chooses which are visible, one way under an
 * hour and another from one hour on.
 */
package unnamed;

/**
 * The stopwatch's time as its screen shows it: hours (primary, from one hour on), minutes
 * (secondary), seconds (tertiary) and hundredths (lap, under an hour); bright while running.
 */
public final class StopwatchUiState {
    public boolean primaryVisible;
    public boolean primaryTimeVisible;
    public boolean tertiaryTimeVisible;
    public boolean lapVisible;
    public boolean primaryActivated;
    public boolean secondaryActivated;
    public boolean tertiaryActivated;
    public boolean lapActivated;
    public CharSequence primaryText;
    public CharSequence secondaryText;
    public CharSequence tertiaryText;
    public CharSequence lapText;

    public static StopwatchUiState of(long elapsedMillis, boolean running) {
        // Each unit is the total divided down, then taken modulo the next larger unit. For
        // example, 3 725 430 ms gives 1 h, 2 min, 5 s and 43 hundredths.
        long hours = elapsedMillis / 3_600_000L;
        long minutes = elapsedMillis / 60_000L % 60L;
        long seconds = elapsedMillis / 1_000L % 60L;
        long hundredths = elapsedMillis / 10L % 100L;
        StopwatchUiState s = new StopwatchUiState();
        // From one hour on, hours are shown in place of seconds and hundredths. Minutes have no
        // visibility flag here.
        s.primaryVisible = hours > 0;
        s.primaryTimeVisible = hours > 0;
        s.tertiaryTimeVisible = hours == 0;
        s.lapVisible = hours == 0;
        s.primaryActivated = s.secondaryActivated = s.tertiaryActivated = s.lapActivated = running;
        s.primaryText = String.valueOf(hours);
        s.secondaryText = String.format("%02d", minutes);
        s.tertiaryText = String.format("%02d", seconds);
        s.lapText = String.format("%02d", hundredths);
        return s;
    }
}
