package unnamed;

/**
 * An optional start-up piece of the tab screen (bound, or not, in the app's component): the screen
 * starts it once it is created.
 */
public interface ComponentBase {
    void start();
}
