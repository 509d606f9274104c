package unnamed;

/**
 * Flags of the home-screen widgets. This app is not registered with a flag service, so each flag
 * keeps the default declared here (see IndexedFlags).
 */
public final class Flags {
    public static final Flags INSTANCE = new Flags();
    private final IndexedFlags delegate = new IndexedFlags(DeskClockFlags.config, 3);
    private final WidgetUpdate widgetUpdate = new WidgetUpdate();

    /** The delayed widget update: the digital widgets hand their refresh to WidgetUpdateWorker. */
    public final WidgetUpdate widgetUpdate() {
        return widgetUpdate;
    }

    /** Whether the digital widget keeps its measured font sizes per size and alarm text. */
    public final boolean isFontSizeCacheEnabled() {
        return ((Boolean) delegate.booleanFlag(2, "widget_font_size_cache_enabled", true).get()).booleanValue();
    }

    public final class WidgetUpdate {
        /** Whether refreshes go through WidgetUpdateWorker rather than a direct broadcast. */
        public final boolean enabled() {
            return ((Boolean) delegate.booleanFlag(0, "widget_update_enabled", true).get()).booleanValue();
        }

        /** How long the queued refresh waits, in milliseconds, so that bursts of changes coalesce. */
        public final long delayMillis() {
            return ((Long) delegate.longFlag(1, "widget_update_delay_millis", 1000L).get()).longValue();
        }
    }
}
