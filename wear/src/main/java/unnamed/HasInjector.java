package unnamed;

/** An Application that hands out the injector of its component. */
public interface HasInjector {
    Injector injector();
}
