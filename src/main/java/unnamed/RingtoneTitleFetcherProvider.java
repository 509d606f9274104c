/*
 * Dagger factory that creates a new RingtoneTitleFetcher on every get call, bound to the context
 * from an ApplicationContextProvider; a provider of any other type fails the cast.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RingtoneTitleFetcherProvider implements Factory {
  private final Provider contextProvider;

  public RingtoneTitleFetcherProvider(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final RingtoneTitleFetcher get() {
    Context context = ((ApplicationContextProvider) this.contextProvider).a();
    RingtoneTitleFetcher fetcher = new RingtoneTitleFetcher(context);
    return fetcher;
  }
}
