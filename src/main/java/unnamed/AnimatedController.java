package unnamed;

/**
 * The floating button of the tab screen as the screen drives it: the selected tab's changes are
 * applied as flag sets (see AnimatedButtonController.applyChange), running animations are ended
 * when the screen stops, and the controller stops listening when the screen is destroyed.
 */
public interface AnimatedController {
    void unregister();

    void endAnimations();

    void applyChange(int flags);
}
