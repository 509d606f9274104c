/*
 * Outcome wrapping a WorkResult, passed to Checks.checkParameter before it is stored.
 */
package unnamed;

public final class ResultState extends RunOutcome {
    public final WorkResult result;

    public ResultState(WorkResult result) {
        super(null);
        Checks.checkParameter(result, "result");
        this.result = result;
    }
}
