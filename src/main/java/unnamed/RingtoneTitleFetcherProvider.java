package unnamed;

import android.content.Context;

public final class RingtoneTitleFetcherProvider implements Provider2 {
  private final Provider3 contextProvider;

  public RingtoneTitleFetcherProvider(Provider3 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final RingtoneTitleFetcher b() {
    Context context = ((ContextProvider2) this.contextProvider).a();
    // Each call builds a new fetcher bound to the context supplied at that moment, and nothing is
    // cached.
    RingtoneTitleFetcher fetcher = new RingtoneTitleFetcher(context);
    return fetcher;
  }
}
