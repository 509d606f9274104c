// Stand-in for the weather channel's general builder options, which can't be had here: whether calls are retried and the executor that runs the call callbacks.
package unnamed;

import java.util.concurrent.Executor;

public final class lnk {
    public boolean q = true;
    public Executor executor;

    public void e(Executor executor) {
        this.executor = executor;
    }
}
