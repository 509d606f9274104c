package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** The analytics event sent to the logging service: one sub-event of the app, with a presence bit per field in bitFlags. */
public final class ComplianceEvent extends GeneratedMessageLite<ComplianceEvent, MessageBuilder<ComplianceEvent>> implements MessageLiteOrBuilder {
  public int bitFlags;

  public AlarmEvent alarmEvent;

  public TimerLog timerLog;

  public AlarmLog alarmLog;

  public StopwatchEvent stopwatchEvent;

  public ClockNotificationLog notificationLog;

  public ReminderEvent reminderEvent;

  public WidgetEvent widgetEvent;

  public TimerStartEvent timerStartEvent;

  public GeneralSettingEvent generalSettingEvent;

  public EventLog alarmSettingEvent;

  public ActionBatch timerSettingEvent;

  public EventBatch screensaverSettingEvent;

  public DeepLinkInfo deepLinkInfo;

  /** A deep link from another app and its access check (bit 0x4000000; HandleUrisDelegate). */
  public CityRecord uriEvent;

  public ClockEventInfo bannerInfo;

  public ClockLaunchEvent launchEvent;

  public CitiesSnapshot citiesSnapshot;

  public ClockSessionLog clockSessionLog;

  public TimerEvent timerEvent;

  public ClockEventLog clockEventLog;

  public RoutineInfo routineInfo;

  public RemoteActionInfo remoteActionInfo;

  public LayoutInfo layoutInfo;


  private ComplianceEvent() {}

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    switch (methodToInvoke.ordinal()) {
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"bitFlags", "alarmEvent", "timerLog", "alarmLog", "stopwatchEvent", "notificationLog", "reminderEvent", "widgetEvent", "timerStartEvent", "generalSettingEvent", "alarmSettingEvent", "timerSettingEvent", "screensaverSettingEvent", "deepLinkInfo", "bannerInfo", "launchEvent", "citiesSnapshot", "clockSessionLog", "timerEvent", "clockEventLog", "routineInfo", "remoteActionInfo", "layoutInfo"});
      case 3:
        return new ComplianceEvent();
      case 4:
        return new MessageBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
      default:
        return null;
    }
  }

  public static final ComplianceEvent DEFAULT_INSTANCE = new ComplianceEvent();

  static {
    registerDefaultInstance(ComplianceEvent.class, DEFAULT_INSTANCE);
  }
}
