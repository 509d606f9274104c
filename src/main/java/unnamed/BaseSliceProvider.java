package unnamed;

import androidx.slice.SliceProvider;

/** A slice provider that grants the slice hosts access to its slices when it is created. */
public abstract class BaseSliceProvider extends SliceProvider {
    /** Runs on the main thread when the provider is created. */
    public abstract void grantSlicePermissions();

    @Override
    public final boolean onCreateSliceProvider() {
        grantSlicePermissions();
        return true;
    }
}
