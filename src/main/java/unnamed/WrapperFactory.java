/*
 * Builds a new LookupHandler from three providers on each get() call. The repository provider must
 * be a StateHolderFactory because it is cast before use. AppInfo comes from a static module call,
 * and sourceProvider is passed through unresolved.
 */
package unnamed;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class WrapperFactory implements Factory {
    private final Provider sourceProvider;
    private final Provider repositoryProvider;
    private final Provider keyProvider;

    public WrapperFactory(Provider source, Provider repository, Provider key) {
        this.sourceProvider = source;
        this.repositoryProvider = repository;
        this.keyProvider = key;
    }

    public final LookupHandler get() {
        Provider repository = this.repositoryProvider;
        AppInfo info = AppInfoModule.provideAppInfo();
        StateHolder holder = ((StateHolderFactory) repository).get();
        LookupKey key = (LookupKey) this.keyProvider.get();
        return new LookupHandler(sourceProvider, info, holder, key);
    }
}
