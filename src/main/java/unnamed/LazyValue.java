/*
 * Function0 whose result depends on kind: 0 returns value itself; 1 returns a new Slot array as
 * long as the mfv array held in value, with all elements null; 2 returns the value field of a
 * nested LazyValue; 3 returns P() of the owner resolved from a Lazy; any other kind returns that
 * owner's Q() when it is an axu, and azp.a otherwise.
 */
package unnamed;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LazyValue implements Function0<Object> {
    final Object value;
    private final int kind;

    public LazyValue(final Object value, final int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return this.value;
            }
            case 3: {
                return cav.j((Lazy)this.value).P();
            }
            case 2: {
                return ((LazyValue) this.value).value;
            }
            case 1: {
                return new Slot[((mfv[]) this.value).length];
            }
            default: {
                final Object value = this.value;
                final azo storeOwner = cav.j((Lazy)value);
                axu factoryOwner;
                if (storeOwner instanceof axu) {
                    factoryOwner = (axu)storeOwner;
                }
                else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    return factoryOwner.Q();
                }
                return azp.a;
            }
        }
    }
}
