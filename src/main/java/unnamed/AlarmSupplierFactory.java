package unnamed;

import com.android.deskclock.DeskClock;

import java.util.function.Supplier;

/**
 * Supplies the floating-button controllers of the tab screen with the page they serve: the page of
 * the selected tab, looked up at each call (kind 0, the only kind the tab screen makes).
 */
public final class AlarmSupplierFactory implements Supplier {
    private final DeskClock deskClock;
    private final int kind;

    public AlarmSupplierFactory(DeskClock deskClock, int kind) {
        this.deskClock = deskClock;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return this.deskClock.getSelectedFragment();
    }
}
