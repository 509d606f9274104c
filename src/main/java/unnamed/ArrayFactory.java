/*
 * Creates arrays of the length passed to apply, with the element type fixed by the kind given at
 * construction: kinds 0 and 1 give Integer arrays, kind 2 gives ClientLocation arrays, and any
 * other kind gives CharSequence arrays.
 */
package unnamed;

import java.util.function.IntFunction;

public final class ArrayFactory
implements IntFunction {
    private final int kind;

    public ArrayFactory(int n) {
        this.kind = n;
    }

    @Override
    public final Object apply(int n) {
        // LockController passes kinds 0 and 1 to toArray, so its id lists come back as Integer
        // arrays.
        int n2 = this.kind;
        if (n2 != 0) {
            if (n2 != 1) {
                if (n2 != 2) {
                    if (n2 != 3) {
                        return new CharSequence[n];
                    }
                    return new CharSequence[n];
                }
                Logger2 logger = WeatherDao.LOG;
                return new ClientLocation[n];
            }
            Logger2 logger = LockController.instance;
            return new Integer[n];
        }
        Logger2 logger = LockController.instance;
        return new Integer[n];
    }
}
