/*
 * Decides whether a log level may be emitted: mode 0 compares the level's integer value with a
 * flag-supplied threshold, and any other mode rejects every level.
 */
package unnamed;

import java.util.logging.Level;

public final class LogLevelFilter implements LevelFilter {

    private final int mode;

    public LogLevelFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean isLoggable(Level level) {
        return mode == 0
                ? (level.intValue() >= TimingFlagsHolder.INSTANCE.getFlags().getValue())
                : false;
    }
}
