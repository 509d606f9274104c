package unnamed;

public final class PairSupplier implements Provider2 {
   private final Provider3 firstSource;
   private final Provider3 secondSource;

   public PairSupplier(Provider3 firstSource, Provider3 secondSource) {
      this.firstSource = firstSource;
      this.secondSource = secondSource;
   }

   @Override
   public final StateHolder b() {
      AlarmDateFormats first = ((PageCacheProvider) this.firstSource).b();
      LocalizedDateNameCache second = (LocalizedDateNameCache) this.secondSource.b();
      return new StateHolder((Object) first, (Object) second, (byte[]) null);
   }
}
