/*
 * Holds the attribute id array for the TimerLabelEditor styleable, in the form
 * obtainStyledAttributes takes.
 */
package unnamed;

public final class TimerStyleables {
    public static final int[] TimerLabelEditor = {2130970296};
}
