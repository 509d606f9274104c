package unnamed;

import android.content.Context;

/**
 * Holds the command handlers and the value codec used to query calendar information from the
 * managed profile.
 */
public final class CalendarRegistry {
    /**
     * The index must equal the command code passed to execute: 0 is getEvents, 1 is hasEvent.
     */
    public final CommandHandler[] handlers =
            {new CalendarCommandHandler(), new CalendarCommandHandler(1)};

    static final CalendarDataSource createCalendarSource(Context context) {
        // Lazily set up the shared instance before creating the source
        Singletons singletons = Singletons.INSTANCE;
        // Checked again under the Singletons class lock before FileUtils is created.
        if (singletons.fileUtils == null) {
            synchronized (Singletons.class) {
                if (singletons.fileUtils == null) {
                    singletons.fileUtils = new FileUtils();
                }
            }
        }
        return new CalendarDataSource(context);
    }

    private CalendarRegistry() {
    }

    public static final ValueCodec VALUE_CODEC = new CalendarEventCodec();

    public static final CalendarRegistry INSTANCE = new CalendarRegistry();
}
