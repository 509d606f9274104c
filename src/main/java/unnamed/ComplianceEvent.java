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

  /** A deep link from another app and its access check (field 24; bit 0x4000000; HandleUrisDelegate). */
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
  /** A backup or restore (field 23; presence bit 0x2000000). */
  public BackupDetails backupDetails;

  /** A builder whose message the backup agent writes directly. */
  public static ProtoMessageBuilder<ComplianceEvent> newBuilder() {
    return new ProtoMessageBuilder<>(DEFAULT_INSTANCE);
  }


  private ComplianceEvent() {}

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    switch (methodToInvoke.ordinal()) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0018\u0000\u0001\u0001\u0018\u0018\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0005\u0004\u1009\u0006\u0005\u1009\u0009\u0006\u1009\n\u0007\u1009\r\u0008\u1009\u000f\u0009\u1009\u0011\n\u1009\u0012\u000b\u1009\u0013\u000c\u1009\u0014\r\u1009\u0017\u000e\u1009\u0018\u000f\u1009\u0002\u0010\u1009\u0003\u0011\u1009\u0004\u0012\u1009\u0007\u0013\u1009\u0008\u0014\u1009\u000b\u0015\u1009\u000c\u0016\u1009\u000e\u0017\u1009\u0019\u0018\u1009\u001a", new Object[] {"bitFlags", "alarmEvent", "timerLog", "alarmLog", "stopwatchEvent", "notificationLog", "reminderEvent", "widgetEvent", "timerStartEvent", "generalSettingEvent", "alarmSettingEvent", "timerSettingEvent", "screensaverSettingEvent", "deepLinkInfo", "bannerInfo", "launchEvent", "citiesSnapshot", "clockSessionLog", "timerEvent", "clockEventLog", "routineInfo", "remoteActionInfo", "layoutInfo", "backupDetails", "uriEvent"});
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
