/*
 * Shows the bedtime sleep-sound player screen and keeps it in step with three inputs: the bedtime
 * model's settings, the sound provider's connection status and its playback status. The listener
 * callbacks pass these into updateUi, which stores the latest of each, redraws the title, duration
 * chip, toggle and status rows, and starts or cancels a timeout posted on the title view. User
 * actions only change the model's sleep-sound state number. onPairChanged reacts to each state
 * transition by stopping playback, sending a play request or finishing the task. The provider
 * registration in soundKey lasts until destroy or until a different provider is needed.
 */
package com.android.deskclock.bedtime;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.R;
import com.android.deskclock.bedtime.ui.starfieldview.StarfieldView;
import com.android.deskclock.ringtone.RingtonePickerActivity;

import java.util.List;

import unnamed.AlarmEventSource;
import unnamed.ShortcutType;
import unnamed.AudioCategory;
import unnamed.BedtimeSettings;
import unnamed.BedtimeModelImpl;
import unnamed.RingtoneDataType;
import unnamed.SleepSoundDialogListener;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.ClockHelpers;
import unnamed.DataModel;
import unnamed.InjectableSoundActivity;
import com.google.common.primitives.Ints;
import unnamed.IntervalChangeListener;
import unnamed.PlaybackStatus;
import unnamed.RingtoneType;
import unnamed.PlayMusicRequest;
import unnamed.StopRequest;
import unnamed.PlayRequests;
import unnamed.PlaybackStatusListener2;
import unnamed.ProviderStatus;
import unnamed.ProviderStatusListener;
import unnamed.SleepSoundTimeoutTask;
import unnamed.RingtoneModel;
import unnamed.DefaultRingtone;
import unnamed.SoundCategory;
import unnamed.ThemeUtils;
import androidx.appcompat.app.ActionBar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class SleepSoundActivity extends InjectableSoundActivity implements View.OnClickListener, IntervalChangeListener, PlaybackStatusListener2, ProviderStatusListener {
    public DefaultRingtone ringtoneProvider;
    public BedtimeModelImpl bedtimeController;
    public ClearcutEventTrackerImpl eventLogger;
    public RingtoneModel ringtoneStore;
    /**
     * Allowed sleep-sound lengths in minutes, loaded in onCreate; a list index here is also the
     * index into the duration label arrays.
     */
    public List durationValues;
    /**
     * Read only here, never set, so it must be assigned before onCreate runs; when false the
     * starfield is hidden and never animated.
     */
    public boolean showStarfield;
    private StarfieldView starfieldView;
    private TextView titleView;
    private ImageView toggleView;
    private TextView statusView;
    private View ringtoneRow;
    private TextView durationView;
    private View detailsRow;
    private ImageView detailsIcon;
    private TextView detailsText;
    private DataModel soundController;
    /**
     * Timeout posted on titleView by updateUi for the chosen sleep-sound length.
     */
    private final Runnable updateTask;
    /**
     * Provider currently registered for status and playback callbacks; null until a play starts.
     */
    private RingtoneType soundKey;
    private BedtimeSettings bedtimeState;
    private ProviderStatus soundState;
    private PlaybackStatus soundInfo;

    public SleepSoundActivity() {
        updateTask = new SleepSoundTimeoutTask(this);
    }

    public static Intent createIntent(Context context, String source) {
        return new Intent(context, SleepSoundActivity.class)
                .putExtra("com.android.deskclock.extra.SHOW_APP_EVENT_SOURCE", source);
    }

    /**
     * Falls back to the default URI of provider 0 when the settings hold no sleep-sound URI.
     */
    private Uri resolveSoundUri(BedtimeSettings bedtime) {
        Uri sleepSoundUri = bedtime.sleepSoundUri;
        return sleepSoundUri != null ? sleepSoundUri : ringtoneProvider.getDefaultUri(0);
    }

    /**
     * Reads the stored state before onPairChanged replaces it, so it acts only when the previous
     * state was 4 or 5. It sends a stop request for the bedtime category, updates the provider
     * with FIRE and redraws with no status.
     */
    private void restartSound() {
        int sleepSoundState = bedtimeState.schemaVersion;
        if (sleepSoundState != 4 && sleepSoundState != 5) {
            return;
        }
        ShortcutType alarmState = ShortcutType.FIRE;
        soundController.setProviderData(new StopRequest(AudioCategory.BEDTIME));
        RingtoneType provider = RingtoneType.fromUri(resolveSoundUri(bedtimeState));
        soundController.updateProviderNow(provider, alarmState);
        updateUi(bedtimeState, null, null);
    }

    private void updateUi(BedtimeSettings bedtime, ProviderStatus providerStatus, PlaybackStatus mediaSessionInfo) {
        // Both comparisons must run before the fields are overwritten below, because they compare
        // against the previous state.
        boolean durationChanged = bedtimeState == null || bedtime.sleepSoundLength != bedtimeState.sleepSoundLength;
        boolean wasActive = isSoundActive();

        bedtimeState = bedtime;
        soundState = providerStatus;
        soundInfo = mediaSessionInfo;

        boolean isActive = isSoundActive();
        boolean becameActive = !wasActive && isActive;
        boolean becameInactive = wasActive && !isActive;
        boolean activeAndDurationChanged = isActive && durationChanged;

        Uri uri = resolveSoundUri(bedtime);
        String currentMediaTitle = ringtoneStore.getRingtoneTitle(uri);
        titleView.setText(currentMediaTitle);
        List list = durationValues;
        // Assumes sleepSoundLength is one of durationValues; that index picks the matching label
        // and content description.
        int index = list.indexOf(bedtime.sleepSoundLength);
        String[] stringArray = getResources().getStringArray(2130903061);
        String[] stringArray2 = getResources().getStringArray(2130903060);
        durationView.setText(stringArray[index]);
        durationView.setContentDescription(stringArray2[index]);

        detailsText.setVisibility(View.INVISIBLE);
        detailsIcon.setVisibility(View.INVISIBLE);
        detailsRow.setVisibility(View.INVISIBLE);

        // From here on, bedtimeState is this local state number of the new settings, not the
        // field.
        int bedtimeState = bedtime.schemaVersion;
        if (bedtimeState != 4 && bedtimeState != 5) {
            if (showStarfield) {
                // States other than 4 and 5 stop the line animation; 4 and 5 restart it from the
                // current time.
                starfieldView.useLines = false;
            }

            toggleView.setImageResource(2131231594);
            toggleView.setContentDescription(getString(2132018486));
        } else {
            if (showStarfield) {
                StarfieldView starfield = this.starfieldView;
                starfield.useLines = true;
                starfield.lastFrameTime = SystemClock.elapsedRealtime();
                starfield.invalidate();
            }

            toggleView.setImageResource(2131231590);
            toggleView.setContentDescription(getString(2132018482));
        }

        // The status row shows the first case that applies: provider offline, then a playback
        // error message, then the now-playing details in state 5.
        if (providerStatus != null && providerStatus.isKnown()) {
            String status;
            if (!providerStatus.isOnline()) {
                RingtoneType provider = providerStatus.provider;
                status = soundController.getWeatherStatusDescription(provider);
                statusView.setText(status);
                statusView.setVisibility(View.VISIBLE);
            } else if (mediaSessionInfo != null && !TextUtils.isEmpty(mediaSessionInfo.errorMessage)) {
                String errorMessage = mediaSessionInfo.errorMessage;
                statusView.setText(errorMessage);
                statusView.setVisibility(View.VISIBLE);
            } else if (bedtimeState == 5) {
                RingtoneType provider2 = providerStatus.provider;
                String adPrompt = "";

                if (mediaSessionInfo != null && mediaSessionInfo.advertisement) {
                    adPrompt = getString(2132018679, getString(provider2.labelResId));
                    status = getString(provider2.messageResId);
                } else {
                    // Example: title "Rain", primary "Rain", secondary "Forest" shows "Forest";
                    // primary "Waves" gives "Waves <separator> Forest", with the separator taken
                    // from a string resource.
                    String primaryText = mediaSessionInfo == null ? "" : mediaSessionInfo.primaryText;
                    String secondaryText = mediaSessionInfo == null ? "" : mediaSessionInfo.secondaryText;
                    if (TextUtils.isEmpty(secondaryText)) {
                        status = primaryText;
                    } else {
                        if (TextUtils.equals(currentMediaTitle, primaryText)) {
                            status = secondaryText;
                        } else {
                            status = String.format("%s %s %s", primaryText, getString(2132017723), secondaryText);
                        }
                    }
                }

                int drawableResId = provider2.iconResId;
                Drawable icon = drawableResId == 0 ? null : getDrawable(drawableResId);
                // Details text, icon and row are shown only when the provider has an icon
                // resource.
                int visibility = icon == null ? View.INVISIBLE : View.VISIBLE;

                statusView.setText(adPrompt);
                statusView.setVisibility(TextUtils.isEmpty(adPrompt) ? View.GONE : View.VISIBLE);

                detailsText.setText(status);
                detailsText.setVisibility(visibility);

                detailsIcon.setImageDrawable(icon);
                int contentDescriptionResId = provider2.labelResId;
                if (contentDescriptionResId != 0) {
                    detailsIcon.setContentDescription(getString(contentDescriptionResId));
                }
                detailsIcon.setVisibility(visibility);
                detailsRow.setVisibility(visibility);
            }
        } else {
            String status = "";
            statusView.setText(status);
            statusView.setVisibility(View.GONE);
        }

        // Removing before posting keeps at most one timeout pending. Example: a length of 30 posts
        // it 1,800,000 ms ahead, and changing the length while active restarts the countdown.
        if (becameActive || activeAndDurationChanged) {
            titleView.removeCallbacks(updateTask);
            titleView.postDelayed(updateTask, 60000L * bedtime.sleepSoundLength);
            if (bedtimeState == 4) {
                // State 4 becomes 5 once playback is confirmed active by isSoundActive.
                bedtimeController.setSleepSoundState(5);
            }
        } else if (becameInactive) {
            titleView.removeCallbacks(updateTask);
            // Losing playback while in state 2 moves the model to state 3.
            if (bedtimeState == 2) {
                bedtimeController.setSleepSoundState(3);
            }
        }
    }

    /**
     * Keeps the stored settings and playback status, replacing only the provider status.
     */
    @Override
    public final void onStatusChanged(ProviderStatus previousStatus, ProviderStatus currentStatus) {
        updateUi(bedtimeState, currentStatus, soundInfo);
    }

    @Override
    public final void onPlaybackStatusChanged(PlaybackStatus previousStatus, PlaybackStatus currentStatus) {
        updateUi(bedtimeState, soundState, currentStatus);
    }

    @Override
    public final void onClick(View view) {
        // Picking a new sound while playing first logs event 17 and moves the model to state 2,
        // which onPairChanged turns into a stop.
        if (view == ringtoneRow) {
            int state = bedtimeState.schemaVersion;
            if (state == 4 || state == 5) {
                eventLogger.logPlaybackEvent(17, AlarmEventSource.BEDTIME_TAB, 0L);
                bedtimeController.setSleepSoundState(2);
            }

            Intent intent = RingtonePickerActivity.createBedtimeIntent(this, bedtimeController, ringtoneProvider);
            startActivity(intent);
            return;
        }

        if (view == toggleView) {
            int state = bedtimeState.schemaVersion;
            // States other than 4 and 5 log event 16 and request state 4; states 4 and 5 log 17
            // and request state 2.
            if (state != 4 && state != 5) {
                eventLogger.logPlaybackEvent(16, AlarmEventSource.BEDTIME_TAB, 0L);
                bedtimeController.setSleepSoundState(4);
                return;
            }
            eventLogger.logPlaybackEvent(17, AlarmEventSource.BEDTIME_TAB, 0L);
            bedtimeController.setSleepSoundState(2);
            return;
        }

        if (view == durationView) {
            // Pre-checks the current length; SleepSoundDialogListener receives the chosen item.
            int checked = durationValues.indexOf(bedtimeState.sleepSoundLength);

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
            builder.setTitle(2132018465);
            builder.setSingleChoiceItems(2130903062, checked, new SleepSoundDialogListener(this));
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.create().show();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The lock-screen flags are added before super.onCreate so the window can appear over the
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        AlarmEventSource source = ClockHelpers.alarmEventSourceFromName(ClockHelpers.getBedtimeEventSource(intent));
        eventLogger.logPlaybackEvent(19, source, 0L);

        // Stream 3 is the platform's music stream, so hardware volume keys adjust sleep-sound
        // playback.
        setVolumeControlStream(3);
        setContentView(2131624285);

        StarfieldView starfield = (StarfieldView) findViewById(2131428599);
        starfieldView = starfield;
        starfield.setVisibility(true != showStarfield ? View.GONE : View.VISIBLE);

        titleView = (TextView) findViewById(2131428570);
        toggleView = (ImageView) findViewById(2131428357);
        toggleView.setOnClickListener(this);

        statusView = (TextView) findViewById(2131427950);
        ringtoneRow = findViewById(2131428542);
        ringtoneRow.setOnClickListener(this);

        durationView = (TextView) findViewById(2131428627);
        durationView.setOnClickListener(this);
        durationView.setBackgroundResource(2131231968);
        TextView duration = durationView;
        // Tints the duration chip background with the theme's sleepSoundDurationChipColor
        // attribute.
        duration.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.getColorAttrForView(duration, R.attr.sleepSoundDurationChipColor)));

        detailsRow = findViewById(2131428171);
        detailsIcon = (ImageView) findViewById(2131428172);
        detailsText = (TextView) findViewById(2131428177);

        soundController = DataModel.INSTANCE;
        List intArrayForResource = Ints.asList(getResources().getIntArray(2130903063));
        this.durationValues = intArrayForResource;
        ActionBar toolbar = getSupportActionBar();
        if (toolbar != null) {
            toolbar.setDisplayShowTitleEnabled(false);
            toolbar.setDisplayHomeAsUpEnabled(true);
            toolbar.setHomeButtonEnabled(true);
            toolbar.setElevation(0f);
        }

        bedtimeController.dismissNotification();
        // The listener is added before the first draw so no settings change is missed; onDestroy
        // removes it.
        bedtimeController.addListener(this);
        BedtimeSettings bedtime = bedtimeController.getSettings();
        RingtoneType provider = RingtoneType.fromUri(resolveSoundUri(bedtime));
        ProviderStatus providerState = soundController.getProviderState(provider);
        PlaybackStatus providerSettings = soundController.getProviderSettings(provider);
        // Draws the initial screen from the current settings and the cached state of the provider
        // for the stored sound URI.
        updateUi(bedtime, providerState, providerSettings);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();

        // A configuration change recreates the activity and keeps the state; a real exit resets it
        // to 1.
        if (!isChangingConfigurations()) {
            bedtimeController.setSleepSoundState(1);
        }

        bedtimeController.removeListener(this);

        // Drops the provider callbacks registered when playback started, if any.
        if (soundKey != null) {
            soundController.removeProviderState(soundKey, this);
            soundController.removeProviderObserver(soundKey, this);
            soundKey = null;
        }
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        AlarmEventSource source = ClockHelpers.alarmEventSourceFromName(ClockHelpers.getBedtimeEventSource(intent));
        // Re-entry only logs event 15 with the new source; the screen is not redrawn here.
        eventLogger.logPlaybackEvent(15, source, 0L);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home /* Up button in upper-left corner */) {
            eventLogger.logPlaybackEvent(20, AlarmEventSource.BEDTIME_TAB, 0L);
            // Setting state 1 makes onPairChanged stop the sound and finish the task, while super
            // still handles the Up item.
            bedtimeController.setSleepSoundState(1);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onStart() {
        super.onStart();

        View decorView = getWindow().getDecorView();
        // Reapplied on every start, since system UI visibility flags can be cleared while the
        // activity is in the background.
        decorView.setSystemUiVisibility(5638);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.layoutInDisplayCutoutMode = 1;
    }

    @Override
    public final void onPairChanged(BedtimeSettings bedtime, BedtimeSettings newState) {
        int newSleepSoundState = newState.schemaVersion;
        int currentSleepSoundState = bedtime.schemaVersion;

        // Moving to state 1 stops playback and closes the task; it returns without a redraw
        // because the activity is finishing.
        boolean becameActive = currentSleepSoundState != 1 && newSleepSoundState == 1;

        if (becameActive) {
            restartSound();

            if (!isFinishing()) {
                finishAndRemoveTask();
            }
            return;
        } else  {
            boolean soundPaused = currentSleepSoundState != 2 && newSleepSoundState == 2;

            if (soundPaused) {
                restartSound();
            }

            // Entering state 4 starts playback. The sound URI comes from the stored settings,
            // which still equal the previous ones here.
            boolean soundStarting = currentSleepSoundState != 4 && newSleepSoundState == 4;

            if (soundStarting) {
                Uri uri = resolveSoundUri(bedtimeState);
                RingtoneType provider = RingtoneType.fromUri(uri);

                // Re-registers only when the provider changes, so callbacks are never added twice
                // for the same provider.
                if (soundKey != provider) {
                    if (soundKey != null) {
                        soundController.removeProviderState(soundKey, this);
                        soundController.removeProviderObserver(soundKey, this);
                    }

                    soundKey = provider;

                    soundController.setProviderState(soundKey, this);
                    soundController.addProviderObserver(soundKey, this);
                }

                if (uri == null) {
                    throw new IllegalArgumentException("uri may not be null");
                }
                PlayMusicRequest request = PlayRequests.createConnection(uri, RingtoneDataType.BEDTIME, ShortcutType.FIRE, SoundCategory.BEDTIME_RINGTONE, 4, 0L, null, 1);
                // Clears status and playback info before the new request, so isSoundActive is
                // false until fresh callbacks arrive.
                updateUi(bedtimeState, null, null);
                soundController.updateProviderItem(provider, ShortcutType.FIRE);
                soundController.notifyProviderChanged(request);
            }
        }

        // Runs on every path except state 1, storing the new settings while keeping the latest
        // status and playback info.
        updateUi(newState, soundState, soundInfo);
    }

    /**
     * True only when the state is 4 or 5, the provider reports a FIRE connection, and the playback
     * info is marked fromClock; any null input gives false.
     */
    public final boolean isSoundActive() {
        boolean result = false;
        if (bedtimeState != null) {
            int state = bedtimeState.schemaVersion;
            if (state == 4 || state == 5) {
                if (soundState != null && soundState.isFireConnected()) {
                    result = soundInfo != null && soundInfo.fromClock;
                }
            }
        }
        return result;
    }
}
