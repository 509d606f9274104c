package unnamed;

/**
 * The screensaver's settings as the dream reads them: its own clock style and night mode, set on
 * the screensaver settings screen.
 */
public final class ScreensaverModel {
    private final PreferencesHolder settings;

    public ScreensaverModel(PreferencesHolder settings) {
        this.settings = settings;
    }

    public final ClockStyle getClockStyle() {
        return this.settings.getScreensaverClockStyle();
    }

    public final boolean isNightMode() {
        return this.settings.isScreensaverNightMode();
    }
}
