/*
 * An action whose execute only reads a static field, chosen by max. NOOP reads PhenotypeFlag.ZERO,
 * and ALT_NOOP reads FlagStores.lock.
 */
package unnamed;

public final class NoOpAction implements Action {
    public static final NoOpAction ALT_NOOP = new NoOpAction(1);
    public static final NoOpAction NOOP = new NoOpAction();
    private int max = 0;

    @Override
    public final void execute() {
        // Reading the static fields forces initialization of their classes.
        switch (this.max) {
            case 0: {
                // PhenotypeFlag's static block builds its store from NOOP, so the two classes'
                // initializers refer to each other.
                int zero = PhenotypeFlag.ZERO;
                return;
            }
            default: {
                Object lock = FlagStores.lock;
                return;
            }
        }
    }

    private NoOpAction() {
    }

    private NoOpAction(int i) {
        this.max = i;
    }
}
