package unnamed;

import android.content.Context;

public final class ContextBoundProvider implements Provider2 {

  private final Provider3 contextProvider;
  private final Provider3 settingsProvider;

  public ContextBoundProvider(Provider3 contextProvider,
          Provider3 settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final StateHolder b() {
    Context context = ((ContextProvider2) this.contextProvider).a();
    LazyValue settings = LazyProviders.a(this.settingsProvider);
    // Each call builds a new holder from the current context. Settings are passed on as a
    // LazyValue rather than resolved here.
    StateHolder holder = new StateHolder(context, settings);

    return holder;

  }
}
