/*
 * Handles the bedtime and sleep-sound broadcast actions on the ClockFacade. Each action is logged,
 * and user actions are recorded with the intent's event label. Sleep-sound actions that would not
 * change the current playback state return early, without an event or a state change.
 */
package com.android.deskclock.bedtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.DeskClock;

import unnamed.TabType;
import unnamed.AppComponentRef;
import unnamed.BedtimeModelImpl;
import unnamed.ClockFacade;
import unnamed.ClockRegistry;
import unnamed.InteractionType;
import unnamed.Logger2;
import unnamed.SleepSoundState;
import unnamed.UserAction;
import unnamed.AlarmUtils;

/** Handles the bedtime and sleep sound actions. */
public class BedtimeReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, final Intent intent) {
    final String action = intent.getAction();
    Logger2.info("BedtimeReceiver started processing " + action);

    // Fetch the event label
    String eventLabel = intent.getStringExtra("com.android.deskclock.extra.EVENT_LABEL");
    if (eventLabel == null) {
      eventLabel = "Intent";
    }

    ClockFacade clock = ClockFacade.INSTANCE;
    // The sleep sound's state is the bedtime model's, which the player screen plays from; its
    // state number is the SleepSoundState ordinal plus one.
    BedtimeModelImpl sleepSounds = AppComponentRef.component().getBedtimeModel();
    // Read once before the switch so each sound action can tell whether it would change anything.
    SleepSoundState playbackState = SleepSoundState.values()[sleepSounds.getSettings().schemaVersion - 1];

    switch (action) {
      case "com.android.deskclock.action.UPDATE_BEDTIME_STATE":
        clock.refreshBedtime();
        break;

      case "com.android.deskclock.action.HIDE_BEDTIME_NOTIFICATION":
        AlarmUtils.logBedtimeEvent(UserAction.SUPPRESS_NOTIFICATION, eventLabel);
        clock.toggleBedtimeSkip();
        break;

      case "com.android.deskclock.action.RESUME_SLEEP_SOUND":
        // Both a requested and an active play state count as already playing.
        if (playbackState == SleepSoundState.PLAY || playbackState == SleepSoundState.PLAYING) {
          return;
        }
        AlarmUtils.logBedtimeEvent(UserAction.RESUME_SLEEP_SOUND, eventLabel);
        sleepSounds.setSleepSoundState(SleepSoundState.PLAY.ordinal() + 1);
        break;

      case "com.android.deskclock.action.PAUSE_SLEEP_SOUND":
        // Both a requested and an active pause state count as already paused.
        if (playbackState == SleepSoundState.PAUSE || playbackState == SleepSoundState.PAUSED) {
          return;
        }
        AlarmUtils.logBedtimeEvent(UserAction.PAUSE_SLEEP_SOUND, eventLabel);
        sleepSounds.setSleepSoundState(SleepSoundState.PAUSE.ordinal() + 1);
        break;

      case "com.android.deskclock.action.CLOSE_SLEEP_SOUND":
        if (playbackState == SleepSoundState.NONE) {
          return;
        }
        AlarmUtils.logBedtimeEvent(UserAction.CLOSE_SLEEP_SOUND, eventLabel);
        sleepSounds.setSleepSoundState(SleepSoundState.NONE.ordinal() + 1);
        break;

      case "com.android.deskclock.action.SHOW_BEDTIME":
        // Selects the bedtime tab before launching the main activity; NEW_TASK is needed to start
        // an activity from a receiver's context.
        ClockRegistry.INSTANCE.selectTab(TabType.BEDTIME, InteractionType.NOTIFICATION);
        context.startActivity(
            new Intent(context, DeskClock.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        break;

      // Any other action is rejected with an exception rather than ignored.
      default:
        throw new IllegalArgumentException("Unexpected action: " + action);
    }
  }
}
