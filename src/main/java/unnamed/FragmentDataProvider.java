/*
 * Computes a value on demand: it resolves the owner held by lazyOwner through cav.j and returns
 * that owner's O() when the owner is an axu and the result is non-null. In every other case it
 * falls back to the fragment's own O().
 */
package unnamed;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class FragmentDataProvider implements Function0<Object> {
    final bg fragment;
    final Lazy lazyOwner;

    public FragmentDataProvider(final bg fragment, final Lazy lazyOwner) {
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        final azo storeOwner = cav.j(this.lazyOwner);
        axu factoryOwner;
        if (storeOwner instanceof axu) {
            factoryOwner = (axu)storeOwner;
        }
        else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            final azk o = factoryOwner.O();
            if (o != null) {
                return o;
            }
        }
        return this.fragment.O();
    }
}
