package unnamed;

public final class SharedHolderFactory implements Provider2 {
  private final Provider3 menuDependencies;

  public SharedHolderFactory(Provider3 menuDependencies) {
    this.menuDependencies = menuDependencies;
  }

  @Override
  public final SharedHolder b() {
    StateHolder contextData = ((ContextBoundProvider) this.menuDependencies).b();
    // Each call builds a new holder, and the second argument is always null.
    SharedHolder holder = new SharedHolder(contextData, null);
    return holder;
  }
}
