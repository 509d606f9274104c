package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class AlarmItemHolderFactory implements ViewHolderFactory {

    private final StateHolder alarmsSettings;
    private final AlarmDateFormats alarmRepository;
    private final LockController clock;
    private final TaskDeps resources;
    private final Clock dateFormatter;
    private final ClockSettingsRepository themeProvider;

    public AlarmItemHolderFactory(Clock dateFormatter, TaskDeps resources, LockController clock, AlarmDateFormats alarmRepository, StateHolder alarmsSettings, ClockSettingsRepository themeProvider) {
        this.resources = resources;
        this.dateFormatter = dateFormatter;
        this.alarmRepository = alarmRepository;
        this.alarmsSettings = alarmsSettings;
        this.themeProvider = themeProvider;
        this.clock = clock;
    }

    /**
     * Inflates without attaching, since the list attaches the row itself. Whether the device can
     * vibrate is read from the context here, once per holder.
     */
    @Override
    public final BaseViewHolder createViewHolder(Context context, ViewGroup viewGroup, int layoutRes, Object obj) {
        View inflate = LayoutInflater.from(context).inflate(layoutRes, viewGroup, false);
        // The flag is whether the device can vibrate: a card shows "vibrate" only for a vibrating
        // alarm on a device with a vibrator.
        return new AlarmItemViewHolder(inflate, this.dateFormatter, VibrationUtils.hasVibrator(context), this.resources, this.clock, this.alarmRepository, this.alarmsSettings, this.themeProvider);
    }
}
