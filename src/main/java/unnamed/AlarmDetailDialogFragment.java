/*
 * Shows and edits one alarm in a bottom sheet. onCreate either builds a new alarm for the next
 * full hour or loads an existing one on AlarmThread. The working copy lives in cachedAlarm, which
 * onSaveInstanceState and restoreState carry across recreation. bindAll fills every row from
 * cachedAlarm once both the view and the alarm exist, using the bind helpers, and wires each
 * control to a ClickAction or listener that calls back into this fragment. Save and delete pass
 * the copy to background tasks or alarmActions, then dismiss. Most user actions and view teardown
 * also send a ClockNotificationLog through metricsLogger.
 */
package unnamed;
import kotlin.collections.IndexedValue;
import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.icu.text.DisplayContext;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.widget.TextTime;
import com.android.deskclock.gastown.widget.GastownWeekdaysSelector;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Implements ItemsChangeListener so onItemsChanged hears custom ringtone updates between
 * registration in onCreateView and removal in onDestroyView.
 */
public final class AlarmDetailDialogFragment extends HiltFragment
    implements ItemsChangeListener {

  public static final Logger2 LOG = Logger2.create("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment");
  /**
   * Argument keys are written by newInstance and read in onCreate; an alarm id of -1 selects a
   * brand-new alarm.
   */
  private static final String ARG_ALARM_ID = "alarm_id";
  /**
   * onSaveInstanceState writes one saved-state key per editable alarm attribute, and restoreState
   * reads each back only when present, so the two sets of keys must stay in step.
   */
  private static final String BUNDLE_ALARM_TIME = "alarm_time_key";
  private static final String BUNDLE_WEEK_DAYS = "week_days_key";
  private static final String BUNDLE_BLACKOUT = "blackout_key";
  private static final String BUNDLE_LABEL = "label_key";
  private static final String BUNDLE_IS_LABEL_EDITING = "is_label_editing";
  private static final String BUNDLE_RINGTONE = "ringtone_key";
  private static final String ARG_OPEN_WITH_TIME_PICKER = "open_with_time_picker";
  private static final String BUNDLE_VIBRATE = "vibrate_key";
  private static final String BUNDLE_WEATHER_BRIEF = "weather_brief_key";
  private static final String BUNDLE_WORKFLOW_TITLE = "workflow_label_key";
  private static final String BUNDLE_WORKFLOW_ID = "workflow_data_key";

  /**
   * Posts delayed work on the main looper: the tooltip 500 ms and the time picker 100 ms after
   * bindAll.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public AlarmDatePickerController ringtonePicker;
  public DefaultRingtone ringtoneManager;
  public Clock clock;
  public TaskDeps alarmActions;
  public BedtimeModelImpl alarmSettings;
  public ClockSettingsRepository weekdayFormatter;
  /**
   * Alarm time at the moment the dialog got its alarm; onSaveClicked compares it with the edited
   * time to decide whether an update reschedules.
   */
  public LocalTime originalTime;
  /**
   * True while the label shows as an editable field; it is saved in the bundle and, when restored
   * as true, also sets labelEdited.
   */
  public boolean isLabelEditing;
  public boolean labelEdited;
  public EditText labelInput;
  public View ringtoneDivider;
  public AlarmDateFormats dateUtils;
  public PromoController alarmStore;
  public RingtoneModel ringtoneNames;
  public LockController alarmIntents;
  public DataModel permissionChecker;
  public View labelEditDivider;
  public SharedHolder timeSettings;
  public ClearcutEventTrackerImpl metricsLogger;
  public TextTime timeView;
  public MaterialSwitch weatherSwitch;
  public View weatherRow;
  public View weatherDetails;
  /**
   * Working copy of the alarm, replaced by the results of its with... methods. onSaveClicked,
   * onDeleteClicked, onItemsChanged and onDestroyView log and stop, or skip a field, when it is
   * null.
   */
  public Alarm2 cachedAlarm;
  /**
   * Read from the arguments; bindAll opens the time picker with it only on a first creation, not
   * after restoring state.
   */
  private boolean openWithTimePicker;
  private MaterialButton saveButton;
  private MaterialButton deleteButton;
  private MaterialButton dateEditButton;
  private ViewGroup blackoutCard;
  private ViewGroup repeatCard;
  private ViewGroup contentLayout;
  private View timeRow;
  private View repeatRow;
  private View loadingView;
  GastownWeekdaysSelector weekdaysSelector;
  private View ringtoneRow;
  private TextView ringtoneText;
  private TextView ringtoneLabel;
  MaterialSwitch customRingtoneSwitch;
  private ImageButton labelEditButton;
  private ViewGroup labelEditRow;
  private View labelRow;
  private TextView labelText;
  private View blackoutRow;
  private TextView blackoutText;
  private View scheduleRow;
  private TextView scheduleText;
  private TextView scheduleSubtext;
  private View dateCard;
  private View dateRow;
  private TextView dateText;
  private TextView dateSubtext;
  private ImageView dateIcon;
  MaterialSwitch vibrateSwitch;
  /**
   * Set by the first bindAll that finds both a view and an alarm; later calls return early, so
   * listeners and the open event are not added twice.
   */
  private boolean viewBound;
  /**
   * registerForActivityResult must run before the fragment is created, so the three launchers are
   * field initializers; each ActivityResultHandler gets this fragment and its own code, 1 here and
   * 0 and 2 below.
   */
  private final ActivityResultLauncher<Intent> previewLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(),
          new ActivityResultHandler(this, 1));
  public final ActivityResultLauncher<Intent> labelLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(),
          new ActivityResultHandler(this, 0));
  public final ActivityResultLauncher<Intent> weekdayLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(),
          new ActivityResultHandler(this, 2));
  /**
   * Handed to TimePickerDialogHelper.editCallback in onViewStateRestored so a time picker that
   * outlived recreation reports back to this instance.
   */
  public final OnTimeSetCallback ringtoneCallback = new TimePickerSaveCallback(this, 3);
  /**
   * Positive-button listener added to each MaterialDatePicker shown through ringtonePicker or
   * found again after recreation.
   */
  private final MaterialPickerOnPositiveButtonClickListener pickerListener = new DatePickerPositiveListener(this);

  /**
   * Returns the first element that AlarmMatcher accepts for the given URI, or an empty Optional
   * when none matches or the list is empty.
   */
  private static final Optional findMatchingRingtone(List list, Uri uri) {
    return list.stream().filter(new AlarmMatcher(uri, 0)).findFirst();
  }

  /**
   * Packs the alarm id and the picker flag into arguments so they survive recreation; pass -1 to
   * create a new alarm.
   */
  static AlarmDetailDialogFragment newInstance(
      long alarmId, boolean openWithTimePicker) {
    final AlarmDetailDialogFragment fragment = new AlarmDetailDialogFragment();
    final Bundle args = new Bundle();
    args.putLong(ARG_ALARM_ID, alarmId);
    args.putBoolean(ARG_OPEN_WITH_TIME_PICKER, openWithTimePicker);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // Registered before binding and removed in onDestroyView, so onItemsChanged only runs while a
    // view exists.
    ringtoneNames.addListener(this);

    final View view = inflater.inflate(2131623969, container, false);

    timeRow = view.findViewById(2131427645);
    timeView = view.findViewById(2131427644);
    repeatRow = view.findViewById(2131427646);
    loadingView = view.findViewById(2131428053);
    contentLayout = view.findViewById(2131428548);
    weekdaysSelector = view.findViewById(2131428429);
    ringtoneRow = view.findViewById(2131428480);
    ringtoneDivider = view.findViewById(2131428478);
    ringtoneText = view.findViewById(2131428481);
    ringtoneLabel = view.findViewById(2131427447);
    customRingtoneSwitch = view.findViewById(2131428875);
    vibrateSwitch = view.findViewById(2131428848);
    weatherSwitch = view.findViewById(2131428881);
    weatherRow = view.findViewById(2131428883);
    weatherDetails = view.findViewById(2131428882);
    labelEditRow = view.findViewById(2131427487);
    labelEditButton = view.findViewById(2131427486);
    labelEditDivider = view.findViewById(2131427488);
    labelRow = view.findViewById(2131428006);
    labelText = view.findViewById(2131427444);
    labelInput = view.findViewById(2131427445);
    blackoutRow = view.findViewById(2131428501);
    blackoutText = view.findViewById(2131428497);
    scheduleRow = view.findViewById(2131428500);
    scheduleText = view.findViewById(2131428498);
    scheduleSubtext = view.findViewById(2131428499);
    dateCard = view.findViewById(2131428272);
    dateRow = view.findViewById(2131428271);
    dateText = view.findViewById(2131428267);
    dateSubtext = view.findViewById(2131428268);
    dateIcon = view.findViewById(2131428265);
    dateEditButton = view.findViewById(2131428266);
    saveButton = view.findViewById(2131428491);
    deleteButton = view.findViewById(2131427752);
    blackoutCard = view.findViewById(2131427448);
    repeatCard = view.findViewById(2131427986);

    // Binds at once when cachedAlarm is already set, as for a new alarm; for an existing alarm
    // still loading on AlarmThread, bindAll returns early and the loading view stays visible.
    bindAll(view, savedInstanceState);

    // When a BottomSheetDialog hosts the view, its behavior is moved to state 3 before the view is
    // returned; when getDialog returns null this step is skipped.
    final BottomSheetDialog stateHolder = (BottomSheetDialog) getDialog();
    if (stateHolder != null) {
      final int lastEvent = 3;
      stateHolder.getBehavior().setState(lastEvent);
    }

    final Activity activity = requireActivity();
    final Window window = activity == null ? null : activity.getWindow();
    final View decorView = window == null ? null : window.getDecorView();
    // The decor view insets listener installed here is cleared in onDestroyView, so it does not
    // keep calling into a destroyed view.
    if (decorView != null) {
      final View rootView = requireActivity().getWindow().getDecorView();
      final InsetsCallback insetsCallback = new InsetsCallback(this, 2);
      DateWindowUtils.setInsetsListener(rootView, insetsCallback);
    }

    return view;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // Applies navigation bar insets to the sheet's own view, separate from the decor view listener
    // set in onCreateView.
    final SheetNavigationBarInsetListener viewBridge = new SheetNavigationBarInsetListener();
    DateWindowUtils.setInsetsListener(view, viewBridge);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Undoes both listeners from onCreateView, then logs payload 22 for the closed view.
    final Activity activity = requireActivity();
    final Window window = activity == null ? null : activity.getWindow();
    final View decorView = window == null ? null : window.getDecorView();
    if (decorView != null) {
      decorView.setOnApplyWindowInsetsListener(null);
    }
    ringtoneNames.removeListener(this);

    // Each block calls editInstance and sets one field; optional fields also OR a presence bit
    // into flags, 1 paired with isEnabled and 2 with isDismissed.
    final MessageBuilder<ClockNotificationLog> builder = ClockNotificationLog.DEFAULT_INSTANCE.toBuilder();

    {
      builder.editInstance();
      final ClockNotificationLog log = builder.editInstance();
      log.payload = 22;
      log.payloadCase_ = 1;
    }
    {

      final NotificationSourceType sourceType = NotificationSourceType.DESKCLOCK;
      builder.editInstance();
      builder.editInstance().priority = sourceType.getNumber();
    }
    {
      final boolean isDismissed = timeSettings.isWorkProfileDevice();
      builder.editInstance();
      final ClockNotificationLog clockNotificationLog = builder.editInstance();
      clockNotificationLog.flags |= 2;
      clockNotificationLog.isDismissed = isDismissed;
    }
    final Alarm2 alarm = cachedAlarm;
    // With no alarm loaded, isEnabled and its bit stay unset, but the event is still logged.
    if (alarm == null) {
      LOG.atSevere()
               .withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment", "onDestroyView",
                  577, "AlarmDetailDialogFragment.java")
          .log("Cached alarm is null in onDestroyView.");
    } else {
      builder.editInstance();
      final ClockNotificationLog log = builder.editInstance();
      log.flags |= 1;
      log.isEnabled = alarm.wakeup;
    }
    metricsLogger.logNotificationEvent(builder.build());
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Assigned before any binding, since bindWeatherSwitch reads it.
    permissionChecker = DataModel.INSTANCE;

    Bundle args = getArguments();
    // getArguments is expected to be non-null, as newInstance sets it.
    final long alarmId = args.getLong(ARG_ALARM_ID);
    openWithTimePicker = args.getBoolean(ARG_OPEN_WITH_TIME_PICKER, false);

    if (alarmId == -1L) {
      // Create a new alarm for the next full hour.
      final int defaultHour = DateWindowUtils.toLocalDateTime2(clock).getHour() + 1;

      final RecurringEventBuilder eventBuilder = new RecurringEventBuilder();
      eventBuilder.enabled = true;
      // Example: when the clock reads 23:40, the hour is 23 + 1 = 24, and 24 % 24 gives 0, so the
      // new alarm is set for 00:00.
      eventBuilder.setTime(defaultHour % 24, 0);
      eventBuilder.ringtone = ringtoneManager.getDefaultUri();
      eventBuilder.vibrate = true;

      // The new alarm keeps id -1, and its time also becomes originalTime; restoreState then
      // reapplies any edits saved before recreation, and a null bundle leaves it as built.
      originalTime = (cachedAlarm =
          new Alarm2(-1L, eventBuilder.externalUuid, eventBuilder.enabled, eventBuilder.hour, eventBuilder.minute,
              eventBuilder.weekdays, eventBuilder.blackout, eventBuilder.vibrate, eventBuilder.ringtone,
              eventBuilder.message, eventBuilder.workflowLabel, eventBuilder.workflowData, false, eventBuilder.skipped,
              eventBuilder.pending, eventBuilder.createdTime, eventBuilder.lastUpdatedTime, eventBuilder.deviceType,
              eventBuilder.title, eventBuilder.workflowId, Alarm2.EMPTY_INSTANCES)).getLocalTime();
      restoreState(savedInstanceState);
      return;
    }
    // An existing alarm is loaded off the main thread; LoadAlarmTask receives this fragment, the
    // id and the saved state.
    AlarmThread.execute(
        new LoadAlarmTask(this, alarmId, savedInstanceState, 1));
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved before the null check so the label editing state is kept even if the alarm never
    // loaded.
    outState.putBoolean(BUNDLE_IS_LABEL_EDITING, isLabelEditing);
    if (cachedAlarm == null) {
      return;
    }

    // Save the current state of the alarm in case the dialog changes any alarm attributes.
    outState.putSerializable(BUNDLE_ALARM_TIME, cachedAlarm.getLocalTime());
    // Weekdays are stored as their bit mask and rebuilt with new AlarmDays in restoreState.
    outState.putInt(BUNDLE_WEEK_DAYS, cachedAlarm.daysOfWeek.bits);
    outState.putSerializable(BUNDLE_BLACKOUT, cachedAlarm.blackout);
    outState.putString(BUNDLE_LABEL, cachedAlarm.label);
    outState.putParcelable(BUNDLE_RINGTONE, cachedAlarm.getRingtoneUri());
    outState.putBoolean(BUNDLE_VIBRATE, cachedAlarm.vibrate);
    outState.putBoolean(BUNDLE_WEATHER_BRIEF, cachedAlarm.weatherBrief);
    outState.putString(BUNDLE_WORKFLOW_TITLE, cachedAlarm.workflowTitle);
    outState.putString(BUNDLE_WORKFLOW_ID, cachedAlarm.workflow);
  }

  /**
   * Applies each saved attribute to cachedAlarm through its with... method and skips missing keys;
   * a null bundle changes nothing. cachedAlarm must already be set when any alarm key is present.
   */
  public final void restoreState(Bundle outState) {
    if (outState != null) {
      if (outState.containsKey(BUNDLE_ALARM_TIME)) {
        final LocalTime alarmLocalTime;
        // On API level 33 and up the typed getSerializable is used; older levels use the untyped
        // call and a cast.
        if (Utils.isAtLeastT()) {
          alarmLocalTime =
              outState.getSerializable(BUNDLE_ALARM_TIME, LocalTime.class);
        } else {
          alarmLocalTime = (LocalTime) outState.getSerializable(BUNDLE_ALARM_TIME);
        }
        cachedAlarm = cachedAlarm.withTime(alarmLocalTime.getHour(), alarmLocalTime.getMinute());
      }

      if (outState.containsKey(BUNDLE_WEEK_DAYS)) {
        cachedAlarm = cachedAlarm.withDaysOfWeek(new AlarmDays(outState.getInt(BUNDLE_WEEK_DAYS)));
      }

      if (outState.containsKey(BUNDLE_BLACKOUT)) {
        AlarmDateRange blackout;
        if (Utils.isAtLeastT()) {
          blackout = outState.getSerializable(BUNDLE_BLACKOUT, AlarmDateRange.class);
        } else {
          blackout = (AlarmDateRange) outState.getSerializable(BUNDLE_BLACKOUT);
        }

        cachedAlarm = cachedAlarm.withBlackout(blackout);
      }

      if (outState.containsKey(BUNDLE_LABEL)) {
        cachedAlarm = cachedAlarm.withLabel(outState.getString(BUNDLE_LABEL));
      }
      if (outState.containsKey(BUNDLE_RINGTONE)) {
        Uri ringtone;
        if (Utils.isAtLeastT()) {
          ringtone = outState.getParcelable(BUNDLE_RINGTONE, Uri.class);
        } else {
          ringtone = (Uri) outState.getParcelable(BUNDLE_RINGTONE);
        }
        cachedAlarm = cachedAlarm.withRingtone(ringtone);
      }

      if (outState.containsKey(BUNDLE_VIBRATE)) {
        cachedAlarm = cachedAlarm.withVibrate(outState.getBoolean(BUNDLE_VIBRATE));
      }

      if (outState.containsKey(BUNDLE_WEATHER_BRIEF)) {
        cachedAlarm = cachedAlarm.withWeatherBrief(outState.getBoolean(BUNDLE_WEATHER_BRIEF));
      }

      // The workflow is restored only when both its title and its id were saved.
      if (outState.containsKey(BUNDLE_WORKFLOW_TITLE)
          && outState.containsKey(BUNDLE_WORKFLOW_ID)) {
        cachedAlarm =
            cachedAlarm.withWorkflow(
                outState.getString(BUNDLE_WORKFLOW_TITLE),
                outState.getString(BUNDLE_WORKFLOW_ID));
      }

      // A missing flag reads as false and leaves labelEdited as it was.
      isLabelEditing = outState.getBoolean(BUNDLE_IS_LABEL_EDITING, false);
      if (isLabelEditing) {
        labelEdited = true;
      }
    }
  }

  @Override
  public final void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    final ClockSettingsRepository settings = weekdayFormatter;
    // The static editCallback is set before reattaching, so pickers that survived recreation
    // report through ringtoneCallback of this instance.
    TimePickerDialogHelper.editCallback = ringtoneCallback;
    TimePickerDialogHelper.reattachTimePickers(getParentFragmentManager(), settings);

    ringtonePicker.disable();
    final AlarmDatePickerController alarmRingtonePickerController = ringtonePicker;
    // Each MaterialDatePicker still held by the parent fragment manager gets the controller's
    // listener and pickerListener attached, tied to this new instance.
    for (Fragment fragments : getParentFragmentManager().getFragments()) {
      if (fragments instanceof MaterialDatePicker) {
        final MaterialPickerOnPositiveButtonClickListener pickerListener = this.pickerListener;
        final MaterialDatePicker dialog = (MaterialDatePicker) fragments;
        alarmRingtonePickerController.attachListener(requireContext(), dialog);
        if (pickerListener != null) {
          dialog.addOnPositiveButtonClickListener(pickerListener);
        }
      }
    }
  }

  @Override
  public final void onItemsChanged(List customRingtones, List deletedCustomRingtones) {
    if (cachedAlarm == null) {
      LOG.atSevere()
               .withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment",
                  "customRingtonesChanged", 1432, "AlarmDetailDialogFragment.java")
          .log("Cached alarm is null in customRingtonesChanged.");
      return;
    }

    final Optional wasSelectedRingtoneIn = findMatchingRingtone(
        customRingtones, cachedAlarm.getRingtoneUri());
    final Optional isSelectedRingtoneNo =
        findMatchingRingtone(
            deletedCustomRingtones, cachedAlarm.getRingtoneUri());
    if (wasSelectedRingtoneIn.isPresent() && isSelectedRingtoneNo.isEmpty()) {
      // Set the RingtoneUri to default if the previously selected custom ringtone was deleted
      cachedAlarm = cachedAlarm.withRingtone(ringtoneManager.getDefaultUri());
    }
  }

  /**
   * Deletes through alarmActions, then logs payload 3 with the copy's wakeup value and the work
   * profile flag, and dismisses.
   */
  public final void onDeleteClicked() {
    if (cachedAlarm == null) {
      LOG.atSevere()
               .withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment",
                  "bindDeleteButton", 1410, "AlarmDetailDialogFragment.java")
          .log("Cached alarm is null in deleteButton onClickListener.");
      return;
    }

    alarmActions.deleteAlarm(cachedAlarm);

    final MessageBuilder<ClockNotificationLog> builder = ClockNotificationLog.DEFAULT_INSTANCE.toBuilder();

    {
      builder.editInstance();
      final ClockNotificationLog log = builder.editInstance();
      log.payload = 3;
      log.payloadCase_ = 1;
    }
    {

      final NotificationSourceType sourceType = NotificationSourceType.DESKCLOCK;
      builder.editInstance();
      builder.editInstance().priority = sourceType.getNumber();
    }
    {
      final boolean isAlarmOn = cachedAlarm.wakeup;
      builder.editInstance();
      final ClockNotificationLog log = builder.editInstance();
      log.flags |= 1;
      log.isEnabled = isAlarmOn;
    }
    {
      final boolean isDismissed = timeSettings.isWorkProfileDevice();
      builder.editInstance();
      final ClockNotificationLog clockNotificationLog = builder.editInstance();
      clockNotificationLog.flags |= 2;
      clockNotificationLog.isDismissed = isDismissed;
    }
    metricsLogger.logNotificationEvent(builder.build());

    dismiss();
  }

  /**
   * A new alarm (id -1) is inserted from a fresh RecurringEventBuilder, and an existing one is
   * updated by UpdateAlarmTask. Both run as started tasks, and the dialog dismisses without
   * waiting for them.
   */
  public final void onSaveClicked() {
    if (cachedAlarm == null) {
      LOG.atSevere()
               .withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment",
                  "bindSaveButton", 1350, "AlarmDetailDialogFragment.java")
          .log("Cached alarm is null in saveButton onClickListener.");
      return;
    }

    if (cachedAlarm.alarmId == -1L) {
      final RecurringEventBuilder eventBuilder = new RecurringEventBuilder();
      // A saved new alarm is always enabled, and its weatherBrief value goes into the builder's
      // pending field.
      eventBuilder.enabled = true;
      eventBuilder.setTime(cachedAlarm.hour, cachedAlarm.minute);
      eventBuilder.setWeekdays(cachedAlarm.daysOfWeek);
      eventBuilder.setBlackout(cachedAlarm.blackout);
      eventBuilder.setMessage(cachedAlarm.label);
      eventBuilder.ringtone = cachedAlarm.getRingtoneUri();
      eventBuilder.vibrate = cachedAlarm.vibrate;
      eventBuilder.setWorkflow(cachedAlarm.workflowTitle, cachedAlarm.workflow);
      eventBuilder.pending = cachedAlarm.weatherBrief;

      final TaskDeps actions = alarmActions;
      new NewAlarmSaveTask(actions, (Context) actions.context, eventBuilder).start();
    } else {
      // onlyOff is true when the time is unchanged. Example: a disabled alarm moved from 7:00 to
      // 7:30 gives reschedule = false || true = true; left at 7:00 it gives false, and an enabled
      // alarm always reschedules.
      final boolean onlyOff = originalTime.equals(cachedAlarm.getLocalTime());
      final TaskDeps actions = alarmActions;
      final long time = cachedAlarm.alarmId;
      // We only need to reschedule if the alarm is on or the time set has changed.
      final boolean reschedule = cachedAlarm.enabled || !onlyOff;

      LocalTime localTime = LocalTime.of(cachedAlarm.hour, cachedAlarm.minute);

      new UpdateAlarmTask(actions, (Context) actions.context, time, reschedule, localTime,
              cachedAlarm.daysOfWeek, cachedAlarm.blackout, cachedAlarm.label, cachedAlarm.vibrate,
              cachedAlarm.getRingtoneUri(), cachedAlarm.workflowTitle, cachedAlarm.workflow,
              cachedAlarm.weatherBrief).start();
    }

    // cachedAlarm is not reassigned above, so this still tells a new alarm from an existing one.
    // The payload written is 25 - 2 = 23 for a new alarm and 26 - 2 = 24 for an update.
    final boolean isNew = cachedAlarm.alarmId == -1L;
    {
      int payload;
      if (isNew) {
        payload = 25;
      } else {
        payload = 26;
      }

      final MessageBuilder<ClockNotificationLog> builder = ClockNotificationLog.DEFAULT_INSTANCE.toBuilder();
      {
        builder.editInstance();
        final ClockNotificationLog log = builder.editInstance();
        log.payload = payload - 2;
        log.payloadCase_ = 1;
      }
      {

        final NotificationSourceType sourceType = NotificationSourceType.DESKCLOCK;
        builder.editInstance();
        builder.editInstance().priority = sourceType.getNumber();
      }
      {
        final boolean isAlarmOn = cachedAlarm.wakeup;
        builder.editInstance();
        final ClockNotificationLog log = builder.editInstance();
        log.flags |= 1;
        log.isEnabled = isAlarmOn;
      }
      {
        final boolean isDismissed = timeSettings.isWorkProfileDevice();
        builder.editInstance();
        final ClockNotificationLog clockNotificationLog = builder.editInstance();
        clockNotificationLog.flags |= 2;
        clockNotificationLog.isDismissed = isDismissed;
      }
      metricsLogger.logNotificationEvent(builder.build());
    }

    dismiss();
  }

  /**
   * Both variants reset the controller with disable, then show it for cachedAlarm with
   * pickerListener; they differ only in the boolean passed to show.
   */
  public final void showRingtonePicker() {
    ringtonePicker.disable();
    ringtonePicker.show(getParentFragmentManager(), cachedAlarm, false, pickerListener);
  }

  public final void showRingtonePickerForSystem() {
    ringtonePicker.disable();
    ringtonePicker.show(getParentFragmentManager(), cachedAlarm, true, pickerListener);
  }

  /**
   * Launches the intent built from cachedAlarm through previewLauncher, whose result goes to the
   * handler with code 1, and logs payload 8.
   */
  public final void openRingtonePicker() {
    final Intent intent = alarmIntents.buildSettingsIntent(cachedAlarm);
    previewLauncher.launch(intent);
    final MessageBuilder<ClockNotificationLog> builder = ClockNotificationLog.DEFAULT_INSTANCE.toBuilder();

    {
      builder.editInstance();
      final ClockNotificationLog log = builder.editInstance();
      log.payload = 8;
      log.payloadCase_ = 1;
    }
    {

      final NotificationSourceType sourceType = NotificationSourceType.DESKCLOCK;
      builder.editInstance();
      builder.editInstance().priority = sourceType.getNumber();
    }
    {
      final boolean isAlarmOn = cachedAlarm.wakeup;
      builder.editInstance();
      final ClockNotificationLog log = builder.editInstance();
      log.flags |= 1;
      log.isEnabled = isAlarmOn;
    }
    {
      final boolean isDismissed = timeSettings.isWorkProfileDevice();
      builder.editInstance();
      final ClockNotificationLog clockNotificationLog = builder.editInstance();
      clockNotificationLog.flags |= 2;
      clockNotificationLog.isDismissed = isDismissed;
    }
    metricsLogger.logNotificationEvent(builder.build());
  }

  /**
   * Needs both a view and cachedAlarm. A call made before the alarm is known returns without
   * binding and leaves viewBound false, so a later call can still bind.
   */
  public final void bindAll(View view, Bundle savedInstanceState) {
    if (cachedAlarm == null || view == null) {
      return;
    }

    if (viewBound) {
      return;
    }
    viewBound = true;

    // Hiding the loading view here and showing contentLayout below swaps the placeholder for the
    // filled form.
    loadingView.setVisibility(View.GONE);

    {
      timeRow.setVisibility(View.VISIBLE);
      timeView.setTime(cachedAlarm.hour, cachedAlarm.minute);
      timeRow.setOnClickListener(new ClickAction(this, 14, null));
    }

    {
      repeatRow.setOnClickListener(new ClickAction(this, 15, null));
    }

    {
      dateCard.setClipToOutline(true);
      blackoutCard.setClipToOutline(true);
      repeatCard.setClipToOutline(true);
      contentLayout.setVisibility(View.VISIBLE);
    }

    // The helpers read cachedAlarm directly and assume it is non-null, which the guard above
    // ensures.
    bindLabel();
    bindSchedule();
    bindDate();
    bindWeekdays();
    bindRingtone();

    // On devices without a vibrator the switch is hidden, so its checked state and listener are
    // set only when it is shown.
    if (!VibrationUtils.hasVibrator(requireContext())) {
      vibrateSwitch.setVisibility(View.GONE);
    } else {
      vibrateSwitch.setVisibility(View.VISIBLE);
      vibrateSwitch.setChecked(cachedAlarm.vibrate);
      vibrateSwitch.setOnClickListener(new ClickAction(this, 11, null));
    }

    bindWeatherSwitch();
    bindLabelEditButton();

    {
      saveButton.setVisibility(View.VISIBLE);
      saveButton.setOnClickListener(new ClickAction(this, 17, null));
    }

    {
      deleteButton.setVisibility(View.VISIBLE);
      deleteButton.setOnClickListener(new ClickAction(this, 12, null));
    }

    {
      labelRow.setOnClickListener(new ClickAction(this, 7, null));
    }

    labelInput.addTextChangedListener(new AlarmLabelWatcher(this));

    final Handler handler = mainHandler;
    // The tooltip runnable is delayed 500 ms on the main looper.
    handler.postDelayed(new AlarmDetailTooltipRunnable(this), 500L);

    // The logged payload is 28 - 2 = 26 when an existing alarm is shown and 27 - 2 = 25 for a new
    // one.
    int payload = 28;
    final boolean isNew = cachedAlarm.alarmId == -1L;
    if (isNew) {
      payload = 27;
    }

    final MessageBuilder<ClockNotificationLog> builder = ClockNotificationLog.DEFAULT_INSTANCE.toBuilder();
    {
      builder.editInstance();
      final ClockNotificationLog log = builder.editInstance();
      log.payload = payload - 2;
      log.payloadCase_ = 1;
    }
    {
      final NotificationSourceType sourceType = NotificationSourceType.DESKCLOCK;
      builder.editInstance();
      builder.editInstance().priority = sourceType.getNumber();
    }
    {
      final boolean isAlarmOn = cachedAlarm.wakeup;
      builder.editInstance();
      final ClockNotificationLog log = builder.editInstance();
      log.flags |= 1;
      log.isEnabled = isAlarmOn;
    }
    {
      final boolean isDismissed = timeSettings.isWorkProfileDevice();
      builder.editInstance();
      final ClockNotificationLog clockNotificationLog = builder.editInstance();
      clockNotificationLog.flags |= 2;
      clockNotificationLog.isDismissed = isDismissed;
    }
    metricsLogger.logNotificationEvent(builder.build());

    // The time picker opens 100 ms later only on a first creation; after recreation
    // savedInstanceState is non-null and onViewStateRestored reattaches any picker instead.
    if (openWithTimePicker
        && savedInstanceState == null) {
      handler.postDelayed(
          new AlarmHandlerTask(this, 10), 100L);
    }
  }

  /**
   * Alarms created on a watch hide the label row. In edit mode the field shows the label and takes
   * focus. Otherwise the static text shows it, and the accessibility action text depends on
   * whether the label is empty.
   */
  public final void bindLabel() {
    if (cachedAlarm.createdByDevice == DeviceType.WATCH) {
      labelRow.setVisibility(View.GONE);
      return;
    }
    final String label = cachedAlarm.label;
    if (isLabelEditing) {
      labelText.setVisibility(View.GONE);
      labelInput.setText(label);
      labelInput.setVisibility(View.VISIBLE);
      labelInput.requestFocus();
      return;
    }
    labelInput.setVisibility(View.GONE);
    labelText.setText(label);
    labelText.setVisibility(View.VISIBLE);
    labelText.requestLayout();

    final String contentDescription =
        TextUtils.isEmpty(label)
            ? getString(2132017541)
            : getString(2132017858);

    {
      labelRow.setAccessibilityDelegate(ClockUtils.clickLabelDelegate(contentDescription));
    }
  }

  /**
   * Only non-wakeup alarms show the schedule and skip controls; for a wakeup alarm the blackout
   * row is hidden and nothing else is touched. scheduledTime is chosen first, then one of three
   * layouts: disabled, skipped or normal.
   */
  public final void bindSchedule() {
    final Alarm2 alarm = cachedAlarm;
    if (alarm.wakeup) {
      blackoutRow.setVisibility(View.GONE);
      return;
    }

    final boolean isOn = alarm.isSkipped();
    blackoutRow.setVisibility(View.VISIBLE);

    final Context context = requireContext();
    final Alarm2 scheduledAlarm = cachedAlarm;
    final Clock currentClock = clock;
    final String scheduledTime;
    if (!scheduledAlarm.enabled) {
      scheduledTime = context.getString(2132017570);
    } else {
      // The next ring date comes from nextAlarmTime at the clock's current time. A match with
      // today or tomorrow uses a fixed string; otherwise the date is formatted, and the year is
      // requested only when it differs from the current year.
      final LocalDate nextDate =
          AlarmDateFormats.calendarToLocalDate(
              scheduledAlarm.nextAlarmTime(DateWindowUtils.toCalendar(currentClock), true));
      final LocalDate today = DateWindowUtils.toLocalDate2(currentClock);
      final int nextYear = nextDate.getYear();
      final int currentYear = today.getYear();
      // Skipped alarms wrap the same today, tomorrow or date choice in their own strings.
      if (scheduledAlarm.isSkipped()) {
        if (nextDate.equals(today)) {
          scheduledTime = context.getString(2132017594);
        } else if (nextDate.equals(today.plusDays(1L))) {
          scheduledTime = context.getString(2132017595);
        } else {
          scheduledTime = context.getString(2132017593,
              DateFormatUtils.formatDate(context, nextDate,
                  StateHolder.dateFormatFlags(currentYear != nextYear)));
        }
      } else if (nextDate.equals(today)) {
        scheduledTime = context.getString(2132017607);
      } else if (nextDate.equals(today.plusDays(1L))) {
        scheduledTime = context.getString(2132017609);
      } else {
        scheduledTime = DateFormatUtils.formatDate(context, nextDate,
            StateHolder.dateFormatFlags(currentYear != nextYear));
      }
    }

    if (!cachedAlarm.enabled) {
      scheduleText.setText(scheduledTime);
      scheduleText.setContentDescription(scheduledTime);
      scheduleSubtext.setVisibility(View.GONE);
      scheduleRow.setClickable(false);
    } else if (isOn) {
      final String resumeTime = requireContext().getString(2132017563);
      scheduleText.setText(scheduledTime);
      scheduleText.setContentDescription(scheduledTime);
      scheduleSubtext.setText(resumeTime);
      scheduleSubtext.setContentDescription(resumeTime);
      scheduleSubtext.setVisibility(View.VISIBLE);
      scheduleRow.setClickable(true);
      scheduleRow.setOnClickListener(new ClickAction(this, 6, null));
    } else {
      final String scheduleTitle = requireContext().getString(2132018570);
      scheduleText.setText(scheduleTitle);
      scheduleText.setContentDescription(scheduleTitle);
      scheduleSubtext.setText(scheduledTime);
      scheduleSubtext.setContentDescription(scheduledTime);
      scheduleSubtext.setVisibility(View.VISIBLE);
      scheduleRow.setClickable(false);
    }
    // The click-label delegate follows clickability, so accessibility offers an action only on a
    // row that takes clicks.
    if (scheduleRow.isClickable()) {
      final String slotDesc = getString(2132017489);
      scheduleRow.setAccessibilityDelegate(ClockUtils.clickLabelDelegate(slotDesc));
    } else {
      scheduleRow.setAccessibilityDelegate(null);
    }

    {
      // Enlarges the tap area of the blackout toggle text.
      final View[] touchTargets = {blackoutText};
      final int flags = TouchDelegateGroup.EMPTY_FLAGS;
      CommonUtils.expandTouchAreas(touchTargets);
    }

    final String blackoutTitleText;
    final Drawable blackoutTitleTextLeftDrawable;
    final boolean blackoutOn = isOn;
    // The toggle's text, icon and accessibility label follow the skipped state, and
    // SkipToggleClickListener gets that same state, so a click acts on what is shown.
    if (blackoutOn) {
      blackoutTitleText = requireContext().getString(2132017752);
    } else {
      blackoutTitleText = requireContext().getString(2132018387);
    }

    blackoutText.setText(blackoutTitleText);
    blackoutText.setContentDescription(blackoutTitleText);

    blackoutTitleTextLeftDrawable =
        requireContext().getDrawable(
            blackoutOn
                ? 2131231560
                : 2131231542);
    blackoutText.setCompoundDrawablesRelativeWithIntrinsicBounds(
        blackoutTitleTextLeftDrawable, null, null, null);

    {
      final String slotDesc =
          blackoutOn
              ? getString(2132018369)
              : getString(2132017489);

      {
        blackoutText.setAccessibilityDelegate(ClockUtils.clickLabelDelegate(slotDesc));
      }
      blackoutText.setOnClickListener(
          new SkipToggleClickListener(this, blackoutOn));
    }
  }

  /**
   * Hides the whole date card when the alarm does not support a date range. Otherwise the row
   * counts as active when blackout is non-empty and the alarm is active on the clock's current
   * calendar.
   */
  public final void bindDate() {
    final boolean isShown;
    if (!cachedAlarm.supportsDateRange()) {
      dateRow.setVisibility(View.GONE);
      isShown = false;
    } else {
      final Calendar cachedCalendar = DateWindowUtils.toCalendar(clock);

      final boolean isOn = !cachedAlarm.blackout.isEmpty()
          && cachedAlarm.isActiveOn(cachedCalendar);
      dateRow.setVisibility(View.VISIBLE);

      if (isOn) {
        final String platformTextField = getString(2132017490);
        dateRow.setAccessibilityDelegate(ClockUtils.clickLabelDelegate(platformTextField));
      } else {
        ViewCompat.setAccessibilityDelegate(dateRow,
            new DateRowAccessibilityDelegate(this));
      }

      if (isOn) {
        final AlarmDateRange rangeToSet = cachedAlarm.blackout;
        final LocalDate alarmRangeStartDate = rangeToSet.start;
        final LocalDate alarmRangeEndDate = rangeToSet.end;
        final LocalDate today = DateWindowUtils.toLocalDate2(clock);
        final String dateTitleText;
        final String stateDescription;

        // A true range is formatted by dateUtils relative to today, with separate display and
        // spoken text; a single date uses the range end with format flags 0 for both.
        if (StateHolder.isDateRange(cachedAlarm)) {
          final TextViewContent textViewContent =
              dateUtils.formatDateRange(
                  alarmRangeStartDate, alarmRangeEndDate, today);
          dateTitleText =
              requireContext().getString(2132018181,
                  textViewContent.displayText);
          stateDescription =
              requireContext().getString(2132018181,
                  textViewContent.contentDescription);
        } else {
          final Context context = requireContext();
          final String date = DateFormatUtils.formatDate(context, alarmRangeEndDate, 0);
          final String dateStringResource = requireContext().getString(2132018181, date);
          dateTitleText = dateStringResource;
          stateDescription = dateStringResource;
        }

        dateText.setText(dateTitleText);
        dateText.setContentDescription(stateDescription);
        dateSubtext.setVisibility(View.VISIBLE);
      } else {
        dateText.setText(requireContext().getString(2132018180));
        dateText.setContentDescription(requireContext().getString(2132018180));
        dateSubtext.setVisibility(View.GONE);
      }

      // When active, the edit button gets action 19 and the row gets action 20; when inactive, a
      // plain icon shows and the row uses DateRowClickListener with code 1.
      if (isOn) {
        dateIcon.setVisibility(View.GONE);
        dateEditButton.setVisibility(View.VISIBLE);
        dateEditButton.setOnClickListener(new ClickAction(this, 19, null));
        ViewCompat.setAccessibilityDelegate(dateEditButton,
            new DateEditAccessibilityDelegate(this));
        dateRow.setOnClickListener(new ClickAction(this, 20, null));
      } else {
        dateEditButton.setVisibility(View.GONE);
        dateEditButton.setAccessibilityDelegate(null);
        dateIcon.setImageResource(2131231526);
        dateIcon.setVisibility(View.VISIBLE);
        dateRow.setOnClickListener(
            new DateRowClickListener(this, 1));
      }
      isShown = true;
    }

    dateCard.setVisibility(isShown ? View.VISIBLE : View.GONE);
  }

  /**
   * Sets the selector's first day from weekdayFormatter. For each checkbox it then maps the
   * position through firstDay.days to a Calendar day constant and sets the label, spoken name and
   * checked state from cachedAlarm.
   */
  public final void bindWeekdays() {
    weekdaysSelector.setVisibility(View.VISIBLE);
    weekdaysSelector.firstDay = weekdayFormatter.getWeekStart();

    final GastownWeekdaysSelector selector = weekdaysSelector;
    final AlarmDays selectedDays = cachedAlarm.daysOfWeek.withDayOffset(0);
    for (IndexedValue indexedCheckBox : (Iterable<IndexedValue>) CollectionsKt.withIndex(selector.getCheckBoxes())) {
      final CheckBox checkBox = (CheckBox) indexedCheckBox.getValue();
      final Integer day = selector.firstDay.days.get(indexedCheckBox.getIndex());
      final boolean isChecked = selectedDays.isDaySet(day);
      // Screens at least 600 dp wide use the cached title-cased short names; narrower ones ask the
      // name model for the short name.
      if (selector.getResources().getConfiguration().screenWidthDp >= 600) {
        final LocalizedDateNameCache weekdayNames = selector.getFormattedStringModel();
        final int dayValue = day;
        // Days outside 1 to 7, the Calendar.SUNDAY to Calendar.SATURDAY range, are rejected before
        // the cache lookup.
        if (dayValue <= 0 || dayValue > 7) {
          throw new IllegalArgumentException("The value must be one of the following: [Calendar#SUNDAY, Calendar#MONDAY, Calendar#TUESDAY,Calendar#WEDNESDAY,Calendar#THURSDAY,Calendar#FRIDAY,Calendar#SATURDAY]");
        }
        // Build the short weekday names once, starting from a known Sunday.
        if (weekdayNames.cache == null) {
          weekdayNames.cache = new ArrayMap<>(7);
          final Calendar calendar = new GregorianCalendar(2014, 6, 20);
          final android.icu.text.DateFormat shortFormat =
              android.icu.text.DateFormat.getInstanceForSkeleton("EEE");
          // The capitalization context asks ICU for names fit to start a sentence, and toTitleCase
          // adjusts each one before it is stored under keys 1 to 7.
          shortFormat.setContext(DisplayContext.CAPITALIZATION_FOR_BEGINNING_OF_SENTENCE);
          for (int dayOfWeek = 1; dayOfWeek <= 7; dayOfWeek++) {
            final String name = shortFormat.format(calendar.getTime());
            weekdayNames.cache.put(dayOfWeek, LocalizedDateNameCache.toTitleCase(name));
            // Each pass advances one day, so keys 1 to 7 line
            // up with Sunday through Saturday.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
          }
        }
        checkBox.setText((String) weekdayNames.cache.get(day));
      } else {
        checkBox.setText(selector.getFormattedStringModel().getShortWeekdayName(day.intValue()));
      }
      checkBox.setContentDescription(selector.getFormattedStringModel().getWeekdayName(day));
      // The checked state is written only when it differs from what the box already shows.
      if (checkBox.isChecked() != isChecked) {
        checkBox.setChecked(isChecked);
      }
    }

    // One DaysChangedCallback is shared by every box, and each RepeatDayClickListener gets the
    // selector and its own indexed box.
    final GastownWeekdaysSelector clickSelector = weekdaysSelector;
    final DaysChangedCallback daysChangedCallback = new DaysChangedCallback(this);
    for (IndexedValue indexedCheckBox : (Iterable<IndexedValue>) CollectionsKt.withIndex(clickSelector.getCheckBoxes())) {
      ((CheckBox) indexedCheckBox.getValue()).setOnClickListener(
          new RepeatDayClickListener(clickSelector, indexedCheckBox, daysChangedCallback));
    }
  }

  /**
   * Alarms created on a watch replace the ringtone row with an on/off switch, checked for any URI
   * other than SilentRingtone.URI, with click action 18. Other alarms show the title from
   * ringtoneNames and an icon chosen by availability and type.
   */
  public final void bindRingtone() {
    if (cachedAlarm.createdByDevice == DeviceType.WATCH) {
      ringtoneRow.setVisibility(View.GONE);
      ringtoneDivider.setVisibility(View.GONE);
      customRingtoneSwitch.setVisibility(View.VISIBLE);
      customRingtoneSwitch.setChecked(
          !Objects.equals(cachedAlarm.getRingtoneUri(), SilentRingtone.URI));
      customRingtoneSwitch.setOnClickListener(new ClickAction(this, 18, null));
    } else {
      customRingtoneSwitch.setVisibility(View.GONE);
      final Uri ringtoneUri = cachedAlarm.getRingtoneUri();
      final String ringtoneTitle = ringtoneNames.getRingtoneTitle(ringtoneUri);
      ringtoneLabel.setText(ringtoneTitle);
      ringtoneLabel.requestLayout();

      // Only an available ringtone gets the provider or silent icon with the secondary text tint.
      // Otherwise a different icon and tint attribute are used.
      // A system or silent sound is always available; a custom one while it can be played.
      final CustomRingtone customRingtone = ringtoneManager.findCustom(ringtoneUri);
      // Example: a URI with no custom match gives null, so the flag is true and the available
      // prefix and icon are used.
      final boolean isCustomRingtone = customRingtone == null || customRingtone.isPlayable;
      final String ringtonePrefix =
          getString(
              isCustomRingtone
                  ? 2132018380
                  : 2132018566);
      // The spoken text is the availability prefix, a space, then the title.
      ringtoneLabel.setContentDescription(ringtonePrefix + " " + ringtoneTitle);
      final int ringtoneResId;
      final int ringtoneLeftDrawableTintAttr;

      {
        final boolean isSilentRingtone = Objects.equals(ringtoneUri, SilentRingtone.URI);
        // Among available sounds, silent and system URIs get fixed icons and any other type asks
        // RingtoneType for its alarm icon; an unavailable custom sound gets its own icon and tint
        // attribute.
        if (isCustomRingtone) {
          if (isSilentRingtone) {
            ringtoneResId = 2131231582;
          } else if (RingtoneType.fromUri(ringtoneUri)
              == RingtoneType.SYSTEM) {
            ringtoneResId = 2131231581;
          } else {
            ringtoneResId =
                RingtoneType.fromUri(ringtoneUri).iconFor(RingtoneDataType.ALARM);
          }
          ringtoneLeftDrawableTintAttr = android.R.attr.textColorSecondary;
        } else {
          ringtoneResId = 2131231669;
          ringtoneLeftDrawableTintAttr = 2130968876;
        }
      }
      // The icon is tinted from the chosen theme attribute with SRC_IN before it is set as the
      // start drawable.
      final Drawable ringtoneLeftDrawable =
          ThemeAttributes.getTintedDrawable(
              requireContext(),
              ringtoneResId,
              ringtoneLeftDrawableTintAttr,
              PorterDuff.Mode.SRC_IN);
      ringtoneText.setCompoundDrawablesRelativeWithIntrinsicBounds(
          ringtoneLeftDrawable, null, null, null);
      {
        ringtoneRow.setOnClickListener(new ClickAction(this, 13, null));
      }
      {
        final String slotDesc = getString(2132017487);
        ringtoneRow.setAccessibilityDelegate(ClockUtils.clickLabelDelegate(slotDesc));
      }
    }
  }

  /**
   * The switch and both weather rows are hidden when sleep tracking is off or the alarm came from
   * a watch.
   */
  public final void bindWeatherSwitch() {
    if (!permissionChecker.isSleepTrackingOn()
        || cachedAlarm.createdByDevice == DeviceType.WATCH) {
      weatherSwitch.setVisibility(View.GONE);
      weatherDetails.setVisibility(View.GONE);
      weatherRow.setVisibility(View.GONE);
      return;
    }

    weatherSwitch.setVisibility(View.VISIBLE);
    weatherSwitch.setChecked(cachedAlarm.weatherBrief);

    final Drawable isAutoOff;
    // The warning icon appears only when the location feature lacks permission and weatherBrief is
    // on; with the brief off, the normal icon shows whatever the permission state.
    final boolean shouldShowWarning =
        permissionChecker.getDisplayState()
              .currentLocationFeatureState == PermissionRequirement.REQUIREMENT_MISSING_PERMISSION
            && cachedAlarm.weatherBrief;
    final int weatherIconRes;
    final int weatherIconTint;
    if (shouldShowWarning) {
      weatherIconRes = 2131231669;
      weatherIconTint = 2130968876;
    } else {
      weatherIconRes = 2131231600;
      weatherIconTint = 2130968875;
    }
    isAutoOff =
        ThemeAttributes.getTintedDrawable(
            requireContext(), weatherIconRes, weatherIconTint, PorterDuff.Mode.SRC_IN);
    weatherSwitch.setCompoundDrawablesRelativeWithIntrinsicBounds(
        isAutoOff, null, null, null);

    weatherSwitch.setOnClickListener(new ClickAction(this, 16, null));
  }

  /**
   * Hidden when the assistant is unavailable or the alarm came from a watch. With a workflow the
   * button carries its own description for accessibility and uses action 8; without one it uses
   * action 9. The row gets click action 10 in both cases.
   */
  public final void bindLabelEditButton() {
    if (!alarmIntents.isAssistantAvailable()
        || cachedAlarm.createdByDevice == DeviceType.WATCH) {
      labelEditRow.setVisibility(View.GONE);
      labelEditDivider.setVisibility(View.GONE);
      return;
    }

    if (cachedAlarm.workflow != null) {
      labelEditButton.setImageResource(2131231555);
      labelEditButton.setOnClickListener(new ClickAction(this, 8, null));

      final String contentDescription = getString(2132017493);
      labelEditButton.setContentDescription(contentDescription);

      labelEditButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
      final String labelString = getString(2132017491);
      labelEditRow.setAccessibilityDelegate(ClockUtils.clickLabelDelegate(labelString));

    } else {
      labelEditButton.setImageResource(2131231526);

      labelEditButton.setOnClickListener(new ClickAction(this, 9, null));

      // Accessibility text is read from the container so don't read the button itself.
      labelEditButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      final String labelString = getString(2132017486);
      labelEditRow.setAccessibilityDelegate(ClockUtils.clickLabelDelegate(labelString));
    }
    labelEditRow.setOnClickListener(new ClickAction(this, 10, null));
  }
}
