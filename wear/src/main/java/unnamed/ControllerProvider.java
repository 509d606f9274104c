package unnamed;

/** Hands out the app's {@link FiringController} (to the firing service and the API screens). */
public final class ControllerProvider {
    private final FiringController controller;

    public ControllerProvider(FiringController controller) {
        this.controller = controller;
    }

    public Object get() {
        return controller;
    }
}
