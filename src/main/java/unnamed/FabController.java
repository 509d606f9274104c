package unnamed;

import android.widget.Button;

/**
 * The floating-button callbacks of a tab page: the tab screen hands the selected page its buttons
 * once they are ready and passes on clicks of the add button.
 */
public interface FabController {
    void onButtonsReady(Button button);

    void onAddClick();
}
