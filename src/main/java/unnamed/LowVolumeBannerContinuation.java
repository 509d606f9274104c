package unnamed;

final class LowVolumeBannerContinuation extends lww {
    final LowVolumeBannerProvider host;
    Object result;
    int label;

    public LowVolumeBannerContinuation(LowVolumeBannerProvider provider, lwi continuation) {
        super(continuation);
        this.host = provider;
    }

    @Override
    public final Object b(Object obj) {
        this.result = obj;
        // Sets the top bit of label to mark a resumption, then re-enters runTask with this object
        // as its state.
        this.label |= Integer.MIN_VALUE;
        return host.runTask(this);
    }
}
