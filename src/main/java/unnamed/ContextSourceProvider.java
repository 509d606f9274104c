package unnamed;

import android.content.Context;

public final class ContextSourceProvider implements Provider2 {

  private final Provider3 contextSource;

  /**
   * Each call builds a new ContextHelper; contextSource must be a ContextProvider2.
   */
  @Override
  public final ContextHelper get() {
    Context context = ((ContextProvider2) contextSource).getContext();
    return new ContextHelper(context);
  }

  public ContextSourceProvider(Provider3 contextSource) {
      this.contextSource = contextSource;
  }

}
