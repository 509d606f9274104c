/*
 * Outcome carrying one int color; the no-argument constructor uses -256.
 */
package unnamed;

public final class ColorState extends RunOutcome {
    public final int color;

    public ColorState(int color) {
        super(null);
        this.color = color;
    }

    public ColorState() {
        this(-256);
    }
}
