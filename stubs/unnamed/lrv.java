// Stand-in for the builder of the binder channel's bind-service flags, which can't be had here: it adds flag bits to the defaults.
package unnamed;

public final class lrv {
    private int flags;

    public lrv(int flags) {
        this.flags = flags;
    }

    public void c(int flag) {
        this.flags |= flag;
    }

    public int b() {
        return this.flags;
    }
}
