// Stand-in for the binder channel's bind-service flags, which can't be had here: the default flags are BIND_AUTO_CREATE.
package unnamed;

import android.content.Context;

public final class lhi {
    public static final lhi a = new lhi(Context.BIND_AUTO_CREATE);
    public final int b;

    public lhi(int flags) {
        this.b = flags;
    }
}
