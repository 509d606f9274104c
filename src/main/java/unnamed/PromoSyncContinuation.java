package unnamed;

final class PromoSyncContinuation extends lww {
    Object result;
    int stateBits;
    PresentedPromoBuilder promoList;
    final GnpApiWrapper owner;

    public PromoSyncContinuation(GnpApiWrapper owner, lwi cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object b(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption. syncPromos gets nulls because its state, including
        // promoList, lives here.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.syncPromos(null, null, this);
    }
}
