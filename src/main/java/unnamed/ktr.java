package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.Lazy;

/**
 * A binding to one object that already exists (an instance factory): get() always answers that object.
 */
public final class ktr implements Factory, Lazy {
    public final Object a_2;

    public ktr(Object instance) {
        this.a_2 = instance;
    }

    @Override
    public Object get() {
        return this.a_2;
    }
}
