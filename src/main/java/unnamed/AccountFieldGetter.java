package unnamed;

import java.util.function.Function;

/** Reads one field of the paired watch (SyncDevice): 14 its node id, 15 its display name. */
public final class AccountFieldGetter implements Function<Object, Object> {
    private final int field;

    public AccountFieldGetter(int field) {
        this.field = field;
    }

    @Override
    public final Object apply(Object device) {
        switch (this.field) {
            case 14:
                return ((SyncDevice) device).nodeId;
            case 15:
                return ((SyncDevice) device).displayName;
            default:
                throw new IllegalStateException("Unknown device field " + this.field);
        }
    }
}
