package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextSourceProvider implements Factory {

  private final Provider contextSource;

  /**
   * Each call builds a new ContextHelper; contextSource must be an ApplicationContextProvider.
   */
  @Override
  public final ContextHelper get() {
    Context context = ((ApplicationContextProvider) contextSource).getContext();
    return new ContextHelper(context);
  }

  public ContextSourceProvider(Provider contextSource) {
      this.contextSource = contextSource;
  }

}
