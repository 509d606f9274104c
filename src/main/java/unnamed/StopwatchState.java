/*
 * The three stopwatch states, each with a status label, a status code and a state id.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

public enum StopwatchState
{
    RESET("Paused", 4, 1), 
    RUNNING("Started", 2, 2), 
    PAUSED("Paused", 3, 3);
    
    public final String statusLabel;
    public final int statusCode;
    public final int stateId;
    /** The search documents' stopwatch status: 1 reset, 2 running, 3 paused (the state id). */
    public final int value;
    
    private StopwatchState(final String statusLabel, final int statusCode, final int stateId) {
        this.statusLabel = statusLabel;
        this.statusCode = statusCode;
        this.stateId = stateId;
        // value is set from the same argument as stateId, so the two are always equal.
        this.value = stateId;
    }
    
    static {
        EnumEntriesKt.enumEntries(values());
    }
}
