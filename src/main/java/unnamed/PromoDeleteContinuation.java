package unnamed;

final class PromoDeleteContinuation extends lww {
    Object result;
    Object input;
    int stateBits;
    final GnpApiWrapper owner;

    public PromoDeleteContinuation(GnpApiWrapper owner, lwi cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object b(Object obj) {
        this.input = obj;
        // The resumed value goes into input, not result. The sign bit marks a resumption for
        // deletePromos.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.deletePromos(null, this);
    }
}
