/*
 * Dagger factory that builds a new StateHolder on every get call from the application context and
 * the settings provider wrapped by LazyProviders.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextBoundProvider implements Factory {

  private final Provider contextProvider;
  private final Provider settingsProvider;

  public ContextBoundProvider(Provider contextProvider,
          Provider settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final StateHolder get() {
    // The context provider is cast to ApplicationContextProvider, so a Provider of any other type
    // fails here with a ClassCastException.
    Context context = ((ApplicationContextProvider) this.contextProvider).a();
    LazyValue settings = LazyProviders.a(this.settingsProvider);
    StateHolder holder = new StateHolder(context, settings);

    return holder;

  }
}
