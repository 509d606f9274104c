/*
 * Outcome carrying one boolean flag, which is true when the constructor omits it.
 */
package unnamed;

public final class FlagState extends RunOutcome {
    public final boolean flag;

    public FlagState(boolean flag) {
        super(null);
        this.flag = flag;
    }

    public FlagState() {
        this(true);
    }
}
