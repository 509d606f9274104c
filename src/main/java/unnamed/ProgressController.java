package unnamed;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The city list's progress bar: shown while a search runs, hidden when its results arrive.
 */
public final class ProgressController {
    private final LinearProgressIndicator indicator;

    public ProgressController(LinearProgressIndicator indicator) {
        this.indicator = indicator;
    }

    public void show() {
        this.indicator.show();
    }

    public void hide() {
        this.indicator.hide();
    }
}
