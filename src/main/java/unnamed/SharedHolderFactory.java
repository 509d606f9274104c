/*
 * Dagger factory that builds a new SharedHolder on every get call from a fresh StateHolder
 * supplied by a ContextBoundProvider, passing null as the second argument; a provider of any other
 * type fails the cast.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SharedHolderFactory implements Factory {
  private final Provider menuDependencies;

  public SharedHolderFactory(Provider menuDependencies) {
    this.menuDependencies = menuDependencies;
  }

  @Override
  public final SharedHolder get() {
    StateHolder contextData = ((ContextBoundProvider) this.menuDependencies).get();
    SharedHolder holder = new SharedHolder(contextData, null);
    return holder;
  }
}
