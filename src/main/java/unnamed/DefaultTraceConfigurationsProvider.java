/*
 * Stateless singleton lazy that builds a fresh TraceConfigurations on every get(), starting from
 * the default builder (probability 0.5) and then calling setEnabled(true).
 */
package unnamed;

import dagger.Lazy;

public final class DefaultTraceConfigurationsProvider implements Lazy {
    public static final DefaultTraceConfigurationsProvider INSTANCE = new DefaultTraceConfigurationsProvider();

    private DefaultTraceConfigurationsProvider() {
    }

    @Override
    public final Object get() {
        TraceConfigurationsBuilder builder = TraceConfigurations.defaultBuilder();
        builder.setEnabled(true);
        return builder.build();
    }
}
