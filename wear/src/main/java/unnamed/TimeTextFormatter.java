package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.Function;

/** Writes the time of day at the top of a screen (the id says which screen: 5 is the stopwatch). */
public final class TimeTextFormatter implements Function<Long, CharSequence> {
    private final TimeFormatConfig config;
    public final int screen;

    public TimeTextFormatter(TimeFormatConfig config, int screen, Object unused1, Object unused2) {
        this.config = config;
        this.screen = screen;
    }

    @Override
    public CharSequence apply(Long wallMillis) {
        return new SimpleDateFormat(config.timePattern(), Locale.getDefault()).format(new Date(wallMillis));
    }
}
