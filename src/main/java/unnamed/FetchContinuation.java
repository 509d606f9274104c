package unnamed;

final class FetchContinuation extends lww {
    Object result;
    int stateBits;
    final GnpPromoFetcher owner;

    public FetchContinuation(GnpPromoFetcher owner, lwi cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object b(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption. fetch gets nulls because its state lives here.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, null, this);
    }
}
