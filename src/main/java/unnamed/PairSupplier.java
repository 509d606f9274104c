/*
 * Dagger factory that builds a new StateHolder on each get, from an AlarmDateFormats and a
 * LocalizedDateNameCache taken from its two providers. The first provider is cast to
 * PageCacheProvider, so it must be of that type.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PairSupplier implements Factory {
   private final Provider firstSource;
   private final Provider secondSource;

   public PairSupplier(Provider firstSource, Provider secondSource) {
      this.firstSource = firstSource;
      this.secondSource = secondSource;
   }

   @Override
   public final StateHolder get() {
      AlarmDateFormats first = ((PageCacheProvider) this.firstSource).get();
      LocalizedDateNameCache second = (LocalizedDateNameCache) this.secondSource.get();
      return new StateHolder((Object) first, (Object) second, (short[]) null);
   }
}
