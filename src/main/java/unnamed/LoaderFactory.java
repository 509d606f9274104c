/*
 * Dependency-injection factory that builds a new Loader on every get() from an application Context
 * and a Map. The two providers are cast to ApplicationContextProvider and MapProvider. The map is
 * read from the instance field rather than through get().
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class LoaderFactory implements Factory {
    private final Provider contextProvider;
    private final Provider mapProvider;

    public LoaderFactory(Provider provider3, Provider provider32) {
        this.contextProvider = provider3;
        this.mapProvider = provider32;
    }

    @Override
    public final Loader get() {
        Context context = ((ApplicationContextProvider) this.contextProvider).get();
        Map map = (Map) ((MapProvider) this.mapProvider).instance;
        return new Loader(context, map);
    }
}
