/*
 * Shows the chosen sleep sound with its title, provider and icon, or a prompt to choose one, and
 * fetches extra details from the sound's provider while bedtime is active. bindItem sets
 * visibility and layout from the stored sound URI, looks the URI up as a ringtone entry and passes
 * it to bindSound, which replaces the current SleepSoundPlayback. startPreview then registers that
 * playback with the provider, either requesting a browse at once or adding a browse task and
 * waiting for a status change. Both unbind paths drop the playback and the DayLabels and
 * ClockFacade listeners.
 */
package unnamed;

import com.android.deskclock.R;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.deskclock.bedtime.SleepSoundActivity;
import com.android.deskclock.ringtone.RingtonePickerActivity;

final class SleepSoundViewHolder extends ItemViewHolder
        implements View.OnClickListener, BooleanListener, TabSelectionListener {
    private final Context context;

    private final View container;
    public final ImageView icon;

    private final TextView titleText2;

    private final TextView subtitleText;

    /** Shown instead of the sound details when a sound has not been chosen. */
    private final TextView defaultLabel;

    /**
     * Holds the playback for the bound entry, or null when no sound is set or the entry has no
     * browse id; SleepSoundPlayback compares itself with this field to ignore stale callbacks.
     */
    public SleepSoundPlayback player;

    private final TextView chooseButton;

    public SleepSoundViewHolder(View view) {
        super(view);
        context = view.getContext();

        container = view.findViewById(R.id.sleep_sound_card_details);
        icon = container.findViewById(R.id.sleep_sound_card_icon);
        titleText2 = container.findViewById(R.id.sleep_sound_card_title);
        subtitleText = (TextView) container.findViewById(R.id.sleep_sound_card_subtitle);
        defaultLabel = (TextView) view.findViewById(R.id.sleep_sound_card_empty);
        chooseButton = (TextView) view.findViewById(R.id.sleep_sound_card_choose);

        chooseButton.setOnClickListener(this);
    }

    @Override
    public final int getIconRes() {
        return 0;
    }

    @Override
    public final int getTitleRes() {
        // Reads the sound from boundItem, so this only works while a SleepSoundDiff is bound.
        SleepSoundDiff sound = (SleepSoundDiff) boundItem;
        return sound.getCurrentSettings().sleepSound == null
                ? R.string.sleep_sound_card_title_empty
                : R.string.sleep_sound_card_title;
    }

    @Override
    public final int getDescriptionRes() {
        return 0;
    }

    @Override
    public final void onValueChanged(boolean value) {
        // Value and event type callbacks only retry startPreview, which ignores a playback that
        // has already started.
        startPreview();
    }

    @Override
    public final View.OnClickListener createClickListener(Context context) {
        return null;
    }

    @Override
    protected final void onBind(ListItem item) {
        super.bindHeader((SleepSoundDiff) item);
        // Old registrations are removed before adding new ones, so a rebind leaves one listener
        // per source.
        unregisterListeners();
        ClockRegistry.INSTANCE.addTabListener(this);
        ClockFacade.INSTANCE.addAlarmListener(this);

        SleepSoundDiff sound = (SleepSoundDiff) item;
        Uri sleepUri = sound.getCurrentSettings().sleepSound;
        defaultLabel.setVisibility(sleepUri == null ? View.VISIBLE : View.GONE);
        container.setVisibility(sleepUri == null ? View.GONE : View.VISIBLE);
        // The details row only takes clicks when a sound is set.
        container.setOnClickListener(sleepUri == null ? null : this);

        // Show a different message depending upon whether a sound is already set.
        chooseButton.setText(sleepUri == null
                ? R.string.sleep_sound_card_choose
                : R.string.sleep_sound_card_change);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chooseButton.getLayoutParams();
        // With no sound, the button sits at the end with an end margin; with a sound, it is
        // centred with no margin.
        layoutParams.gravity = sleepUri == null ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        layoutParams.setMarginEnd(sleepUri == null ? context.getResources().getDimensionPixelSize(2131165748) : 0);
        chooseButton.setLayoutParams(layoutParams);

        // Only show the sound details when a sound is set.
        if (sleepUri == null) {
            return;
        }
        // If the ringtone is known, show its title.
        CustomRingtone entry = ClockFacade.INSTANCE.getTimeZoneForUri(sleepUri);
        String title = entry == null
                ? ClockFacade.INSTANCE.getRingtoneLabel(sleepUri)
                : entry.title;

        // Present the details of the ringtone entry.
        if (entry == null) {
            // The subtitle is cleared as well as hidden, so a provider name from an earlier bind
            // cannot reappear.
            subtitleText.setText("");
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setText(entry.provider.labelResId);
            subtitleText.setVisibility(View.VISIBLE);
        }
        titleText2.setText(title);
        String contentDescription = context.getString(R.string.sleep_sound_card_description, title);
        container.setContentDescription(contentDescription);
        // The default icon is set before bindSound, so it stays unless the new playback's
        // onDrawableLoaded replaces it.
        icon.setImageResource(2131231321);
        bindSound(entry);

        // startPreview runs after bindSound, so it sees the playback for this entry.
        startPreview();
    }

    @Override
    public final void onClick(View view) {
        if (view == chooseButton) {
            // Choose a different sound.
            context.startActivity(RingtonePickerActivity.newSleepSoundIntent(context));
            return;
        }
        if (view == container) {
            context.startActivity(SleepSoundActivity.createIntent(context, "DeskClock"));
        }
    }

    @Override
    protected final void unbindHeader(BedtimeItem item) {
        unbindSound((SleepSoundDiff) item);
    }

    protected final void unbindSound(SleepSoundDiff diff) {
        // bindSound(null) unregisters the old playback from its provider and removes its browse
        // task before the listeners go, leaving no playback behind.
        super.unbindHeader(diff);
        bindSound(null);
        unregisterListeners();
    }

    @Override
    protected final void onUnbind(ListItem item) {
        unbindSound((SleepSoundDiff) item);
    }

    @Override
    public final void onTabChanged(TabType oldType, TabType newType) {
        startPreview();
    }

    /**
     * Called with null from unbind and from playback callbacks, and with an entry from bindItem.
     * The new playback is stored before cleanup, so callbacks for the old one that arrive
     * afterwards fail their owner check. Only a playback that startPreview marked as started is
     * unregistered; one that was never started has nothing to undo.
     */
    final void bindSound(CustomRingtone entry) {
        // Replace the current playback; only entries with a browse id get one.
        SleepSoundPlayback old = player;
        player = entry == null || TextUtils.isEmpty(entry.imageId.value)
                ? null : new SleepSoundPlayback(this, entry);

        // If the previous playback was registered, unregister it.
        if (old == null || !old.started) {
            return;
        }
        ClockFacade.INSTANCE.removeProviderObserver(old.getPlaybackZone(), old);

        // Remove the browse task of the previous playback unless the new one still needs it.
        SleepSoundPlayback current = old.owner.player;
        RingtoneType newType = current != null ? current.getPlaybackZone() : null;
        RingtoneType oldType = old.getPlaybackZone();
        // The browse task is removed only if the old playback added it and the new playback does
        // not use the same provider. For example, if old and new entries both come from provider
        // X, the task is kept; replacing the old one with null or with an entry from provider Y
        // removes X's task.
        if (old.fallbackPlayed && (current == old || newType != oldType)) {
            ClockFacade.INSTANCE.removeProviderTask(old.getPlaybackZone(), ActionType.BROWSE);
        }
    }

    /**
     * Runs only while sleep mode is on and the event type is BEDTIME, and only once per playback:
     * started is set before registering, so repeated callbacks return early.
     */
    private final void startPreview() {
        if (!ClockFacade.INSTANCE.isSleepModeOn()) {
            return;
        }
        if (ClockRegistry.INSTANCE.getSelectedTab() != TabType.BEDTIME) {
            return;
        }
        SleepSoundPlayback playback = player;
        if (playback == null) {
            return;
        }
        // If the playback is already started, do not start it again.
        if (playback.started) {
            return;
        }
        playback.started = true;
        ClockFacade.INSTANCE.addProviderObserver(playback.getPlaybackZone(), playback);
        // If the provider's browse connection is already up, the request is sent at once;
        // otherwise the observer added above handles it through
        // SleepSoundPlayback.onStatusChanged.
        if (ClockFacade.INSTANCE.getProviderStatus(playback.getPlaybackZone()).isBrowseConnected()) {
            ClockFacade.INSTANCE.startProviderRequest(playback.getPlaybackZone(), ActionType.BROWSE,
                    playback.sound.imageId.value, playback);
            return;
        }
        // Not connected yet; ask for a browse connection and wait for the status change.
        playback.fallbackPlayed = true;
        ClockFacade.INSTANCE.addProviderTask(playback.getPlaybackZone(), ActionType.BROWSE);
    }

    private final void unregisterListeners() {
        ClockRegistry.INSTANCE.removeTabListener(this);
        ClockFacade.INSTANCE.removeAlarmListener(this);
    }
}
