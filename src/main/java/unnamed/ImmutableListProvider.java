package unnamed;

import com.google.common.base.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
import com.google.common.collect.ImmutableList;

/**
 * Builds the alarm instance list from the wrapped provider.
 */
public final class ImmutableListProvider implements Factory<ImmutableList> {
    private final Provider provider;

    public ImmutableListProvider(Provider alarmInstances) {
        this.provider = alarmInstances;
    }

    /**
     * A new list is built per call and handed to Preconditions.checkNotNull before it is returned.
     */
    @Override
    public final ImmutableList get() {
        ImmutableList instance = ImmutableList.of(((DependencyProvider) this.provider).get());
        Preconditions.checkNotNull(instance);
        return instance;
    }
}
