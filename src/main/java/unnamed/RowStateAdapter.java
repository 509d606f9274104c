/*
 * Adds C to the inherited result whenever the row state's k or j flag is set.
 */
package unnamed;

public final class RowStateAdapter extends wu {
    @Override
    protected final int b(za rowState) {
        if (rowState.k || rowState.j) {
            return super.b(rowState) + C;
        }
        return super.b(rowState);
    }
}
