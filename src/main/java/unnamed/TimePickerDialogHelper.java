/*
 * Shows, dismisses and restores a single MaterialTimePicker, kept under the tag TimePickerDialog,
 * for editing an alarm, the bedtime or the wake-up time. The initial time, the AlarmEditSource and
 * the alarm id are stored in the picker's arguments. From these, setupTimePickerCallbacks rebuilds
 * the picker's button and dismiss listeners and its background dimming, both when it is first
 * shown and, through reattachTimePickers, for pickers already in a FragmentManager. The show paths
 * other than a direct showTimePickerDialog call dismiss any existing picker first and do nothing
 * once the FragmentManager has saved its state.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.LocalTime;
import java.util.Optional;

import java.text.DateFormat;
import java.util.List;
import java.util.Set;
import com.google.common.base.Supplier;

public final class TimePickerDialogHelper {
  private static final Logger2 logger = Logger2.create("com/android/deskclock/alarms/TimePickerDialog");

  /**
   * Overwritten by each showEditAlarmPicker call, so only the latest callbacks are kept in this
   * static field.
   */
  public static OnTimeSetCallback editCallback;

  public static void dismissTimePickerIfShowing(Fragment fragment) {
    // Only an added fragment is asked for its FragmentManager; dismissTimePicker also accepts a
    // null one.
    if (fragment.isAdded()) {
      dismissTimePicker(fragment.getFragmentManager());
    }
  }

  public static void dismissTimePicker(FragmentManager fragmentManager) {
    // Nothing is removed when there is no manager or once the manager has saved its state.
    if (fragmentManager == null || fragmentManager.isStateSaved()) {
      return;
    }

    Fragment fragment = fragmentManager.findFragmentByTag("TimePickerDialog");
    if (fragment == null) {
      return;
    }

    try {
      // A failed removal is logged as a warning instead of propagating.
      fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    } catch (IllegalStateException Supplier) {
      LogHelper.logWithCause(logger.atWarning(),
              "Error removing fragment",
              "com/android/deskclock/alarms/TimePickerDialog",
              "close",
              '\u011e',
              "TimePickerDialog.java",
              Supplier);
    }
  }

  /** Dims the background of the TimePickerFragment; returns false if its dialog window is not available yet. */
  public static boolean applyDimming(MaterialTimePicker fragment) {
    Dialog dialog = fragment.getDialog();
    if (dialog == null) {
      return false;
    }
    Window window = dialog.getWindow();
    if (window == null) {
      return false;
    }
    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    // 0.6 sets how dark the layer behind the dialog is, on setDimAmount's scale of 0 to 1.
    window.setDimAmount(0.6f);
    return true;
  }

  public static void showEditAlarmPicker(
          Fragment fragment,
          ClockSettingsRepository settingsRepository,
          Alarm2 alarm,
          OnTimeSetCallback callbacks) {
    // LocalTime.of throws DateTimeException if the hour is outside 0 to 23 or the minute outside 0
    // to 59.
    LocalTime initialTime = LocalTime.of(alarm.hour, alarm.minute);
    AlarmEditSource editSource = AlarmEditSource.ALARM_ASYNC_EDIT;
    // Clears the shared pending selection and hands back initialTime unchanged.
    LocalTime adjustedTime = getAdjustedTime(initialTime);
    editCallback = callbacks;
    showTimePicker(fragment, settingsRepository, adjustedTime, editSource, alarm.alarmId);
  }

  public static void showTimePicker(
          Fragment fragment,
          ClockSettingsRepository settingsRepository,
          LocalTime initialTime,
          AlarmEditSource editSource,
          long alarmId) {
    FragmentManager fragmentManager = fragment.getFragmentManager();
    // When the fragment is not resumed or its manager has saved state, no picker is shown and no
    // error is raised.
    if (fragment.isResumed() && !fragmentManager.isStateSaved()) {
      dismissTimePickerIfShowing(fragment);
      showTimePickerDialog(fragment.requireContext(), fragmentManager, settingsRepository, initialTime, editSource, alarmId);
    }
  }

  public static void showBedtimePicker(Context context, FragmentManager fragmentManager, ClockSettingsRepository settingsRepository) {
    // The initial time comes from the stored bedtime settings; settingsRepository is only passed
    // along to the picker.
    BedtimeSettings bedtime = AppComponentLookup.entryPoint(context.getApplicationContext(), AlarmScreenComponent.class).getSettingsRepository().getSettings();
    LocalTime initialTime = LocalTime.of(bedtime.bedtimeHour, bedtime.bedtimeMinute);
    AlarmEditSource editSource = AlarmEditSource.BEDTIME;
    showTimePickerIfNeeded(context, fragmentManager, settingsRepository, getAdjustedTime(initialTime), editSource);
  }

  public static void showWakeupPicker(Context context, FragmentManager fragmentManager, ClockSettingsRepository settingsRepository) {
    BedtimeSettings bedtime = AppComponentLookup.entryPoint(context.getApplicationContext(), AlarmScreenComponent.class).getSettingsRepository().getSettings();
    LocalTime initialTime = LocalTime.of(bedtime.wakeupHour, bedtime.wakeupMinute);
    AlarmEditSource editSource = AlarmEditSource.WAKEUP;
    showTimePickerIfNeeded(context, fragmentManager, settingsRepository, getAdjustedTime(initialTime), editSource);
  }

  public static void reattachTimePicker(Fragment fragment, ClockSettingsRepository settingsRepository) {
    reattachTimePickers(fragment.getFragmentManager(), settingsRepository);
  }

  public static void reattachTimePickers(
          FragmentManager fragmentManager, ClockSettingsRepository settingsRepository) {
    // Each MaterialTimePicker in the manager gets its listeners and dimming rebuilt from its own
    // arguments; other fragments are skipped.
    List<Fragment> fragments = fragmentManager.getFragments();
    int size = fragments.size();
    for (int i = 0; i < size; i++) {
      Fragment fragment = fragments.get(i);
      if (!(fragment instanceof MaterialTimePicker)) {
        continue;
      }
      MaterialTimePicker timePickerFragment = (MaterialTimePicker) fragment;
      setupTimePickerCallbacks(fragmentManager, timePickerFragment, settingsRepository);
    }
  }

  public static void showTimePickerDialog(
          Context context, FragmentManager fragmentManager, ClockSettingsRepository settingsRepository,
          LocalTime initialTime, AlarmEditSource editSource, long alarmId) {
    // 1 selects the picker's 24-hour format and 0 its 12-hour format, following the system setting
    // for this context.
    int timeFormat = DateFormatUtils.is24HourFormat(context) ? 1 : 0;
    int clockInputMode = settingsRepository.getTimePickerMode();
    // The picker's time model, input mode and (default) title and button texts, as its builder
    // puts them into its arguments.
    MaterialTimePicker timePickerFragment = new MaterialTimePicker.Builder()
            .setTimeFormat(timeFormat)
            .setInputMode(clockInputMode)
            .setHour(initialTime.getHour())
            .setMinute(initialTime.getMinute())
            .build();
    // Extra keys are added to the arguments the builder created, so they travel with the fragment
    // and setupTimePickerCallbacks can read them back.
    Bundle internalArgs = timePickerFragment.requireArguments();
    internalArgs.putSerializable("TimePickerDialog_time", initialTime);
    internalArgs.putSerializable("TimePickerDialog_type", editSource);
    internalArgs.putLong("TimePickerDialog_alarm_id", alarmId);
    // Listeners are attached before show. Dimming usually fails at this point because the dialog
    // does not exist yet, so lifecycle callbacks are registered to retry it.
    setupTimePickerCallbacks(fragmentManager, timePickerFragment, settingsRepository);
    try {
      timePickerFragment.show(fragmentManager, "TimePickerDialog");
      // The registry is enabled only after show succeeds; a failed show is logged as a warning and
      // leaves the registry unchanged.
      ClockRegistry clockRegistry = ClockRegistry.INSTANCE;
      clockRegistry.setEnabled(true);
    } catch (IllegalStateException Supplier) {
      LogHelper.logWithCause(logger.atWarning(),
              "Error showing fragment",
              "com/android/deskclock/alarms/TimePickerDialog",
              "show",
              '\u0103',
              "TimePickerDialog.java",
              Supplier);
      return;
    }
  }

  /** Clears the pending time selection and returns the given time. */
  public static LocalTime getAdjustedTime(LocalTime initialTime) {
    ClockRegistry clockRegistry = ClockRegistry.INSTANCE;
    // Both registry accesses must happen on the main thread.
    ThreadUtils.assertMainThread();
    Object pendingSelection = ((TimerState2) clockRegistry.timerSettingsProvider.get())
            .selection.value;
    Optional localTime = Optional.empty();
    ThreadUtils.assertMainThread();
    ((TimerState2) clockRegistry.timerSettingsProvider.get()).clearSelection();
    // localTime is empty, so initialTime is what comes back.
    return (LocalTime) localTime.orElse(initialTime);
  }

  private static void setupTimePickerCallbacks(
          FragmentManager fragmentManager, MaterialTimePicker timePickerFragment, ClockSettingsRepository settingsRepository) {
    Bundle arguments = timePickerFragment.requireArguments();
    LocalTime initialTime = (LocalTime) arguments.getSerializable("TimePickerDialog_time");
    AlarmEditSource editSource = (AlarmEditSource) arguments.getSerializable("TimePickerDialog_type");
    // -1 is the default when the key is missing, and it is also the id that the bedtime and
    // wake-up pickers store.
    long alarmId = arguments.getLong("TimePickerDialog_alarm_id", -1L);
    // Existing listeners are cleared first. Calling this again for the same picker, as reattaching
    // does, therefore leaves one positive listener and one dismiss listener instead of duplicates.
    timePickerFragment.clearOnPositiveButtonClickListeners();
    TimeTextClickListener timeTextClickListener =
            new TimeTextClickListener(
                    timePickerFragment, settingsRepository, initialTime, editSource, alarmId);
    timePickerFragment.addOnPositiveButtonClickListener(timeTextClickListener);
    // Cancel listeners are only cleared; no new one is added.
    timePickerFragment.clearOnCancelListeners();
    timePickerFragment.clearOnDismissListeners();
    AlarmDialogDismissListener alarmDialogDismissListener = new AlarmDialogDismissListener();
    timePickerFragment.addOnDismissListener(alarmDialogDismissListener);
    boolean dimmed = applyDimming(timePickerFragment);
    if (!dimmed) {
      // The dialog window does not exist yet, so dimming is retried through the fragment manager.
      DetailDialogLifecycleCallbacks dialogLifecycleCallbacks =
              new DetailDialogLifecycleCallbacks(timePickerFragment);
      // false limits the callbacks to fragments of this manager, not those of its child managers.
      fragmentManager.registerFragmentLifecycleCallbacks(dialogLifecycleCallbacks, false);
    }
  }

  private static void showTimePickerIfNeeded(
          Context context, FragmentManager fragmentManager, ClockSettingsRepository settingsRepository,
          LocalTime initialTime, AlarmEditSource editSource) {
    if (fragmentManager == null || fragmentManager.isStateSaved()) {
      return;
    }

    // Any picker already showing is removed before the new one is shown, and the new one gets
    // alarm id -1.
    dismissTimePicker(fragmentManager);
    showTimePickerDialog(context, fragmentManager, settingsRepository, initialTime, editSource, -1L);
  }
}
