package unnamed;

import com.google.common.base.Supplier;

/**
 * The alarm tab's flags (GastownAlarmFragment, its grid's click handler): whether the fab and the
 * rows open the alarm detail sheet, whether they may create or edit an alarm through the time
 * picker (the sheet is told this as supportsPlus), and whether an empty list shows the empty view.
 * Handed out as the other flag holders do: INSTANCE.get() gives the flags. This app is not
 * registered with a flag service, so each flag keeps its default: the alarm tab's sheet, its
 * picker and its empty view are on.
 */
public final class AlarmTabFlags implements Supplier<AlarmTabFlags> {
    public static final AlarmTabFlags INSTANCE = new AlarmTabFlags();
    private static final FlagValue detailSheetEnabled = DeskClockFlags.config.booleanFlag("", true);
    private static final FlagValue createEnabled = DeskClockFlags.config.booleanFlag("", true);
    private static final FlagValue emptyEnabled = DeskClockFlags.config.booleanFlag("", true);

    @Override // com.google.common.base.Supplier
    public final AlarmTabFlags get() {
        return this;
    }

    /** Whether the fab and the rows open the alarm detail sheet. */
    public final boolean alarmDetailSheetEnabled() {
        return ((Boolean) detailSheetEnabled.get()).booleanValue();
    }

    /** Whether an alarm may be created or its time edited through the time picker. */
    public final boolean createAlarmEnabled() {
        return ((Boolean) createEnabled.get()).booleanValue();
    }

    /** Whether the alarm tab shows its empty view while it holds no alarm. */
    public final boolean emptyViewEnabled() {
        return ((Boolean) emptyEnabled.get()).booleanValue();
    }
}
