/*
 * Subclass of wu whose k() reports the mutable checked flag, initially true.
 */
package unnamed;

final class ExpandableSwitchPreference extends wu {
    public boolean checked = true;

    public ExpandableSwitchPreference() {
    }

    @Override
    public final boolean k() {
        return this.checked;
    }
}
