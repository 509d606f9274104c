package unnamed;

import com.google.android.material.button.MaterialButton;

/**
 * The selected tab page as the floating-button controllers see it: the page sets the button up
 * for itself (icon, description, visibility) whenever the controller asks it to.
 */
public interface FabVisibilityListener {
    void updateFab(MaterialButton button);
}
