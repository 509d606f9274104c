package unnamed;

import android.content.Context;

import java.util.Map;

public final class LoaderFactory implements Provider2 {
    private final Provider3 contextProvider;
    private final Provider3 mapProvider;

    public LoaderFactory(Provider3 provider3, Provider3 provider32) {
        this.contextProvider = provider3;
        this.mapProvider = provider32;
    }

    @Override
    public final Loader get() {
        Context context = ((ContextProvider2) this.contextProvider).get();
        Map map = (Map) ((MapProvider) this.mapProvider).instance;
        return new Loader(context, map);
    }
}
