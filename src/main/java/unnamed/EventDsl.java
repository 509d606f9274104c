/*
 * Builds analytics messages through one shared protobuf-lite builder. Every setter takes the
 * builder's instance under construction with editInstance, casts it to the message type that
 * setter fills and writes one field. Every build method casts the builder's result. So one wrapper
 * serves only the message type its builder makes, and a setter or build method of another type
 * fails its cast. Only the ComplianceEvent setters and setCitiesValue also record a presence bit.
 */
package unnamed;

import com.google.protobuf.Duration;

/**
 * Fills one analytics message through its builder: each setter opens the message under
 * construction for writing and sets a field (with its presence bit where the message keeps one);
 * each build method builds the message. Action and kind arguments are the app's enum values,
 * stored as their wire numbers (value - 2).
 */
public final class EventDsl {
    /**
     * Never reassigned, so every setter edits the instance this builder holds and earlier fields
     * stay in place until a build method is called.
     */
    public final MessageBuilder value;

    public EventDsl(MessageBuilder value) {
        this.value = value;
    }

    /**
     * Shared cast for the eight ComplianceEvent setters below; each of them then ORs its own
     * distinct bit into bitFlags.
     */
    private ComplianceEvent complianceEvent() {
        return (ComplianceEvent) value.editInstance();
    }

    public void setLaunchEvent(ClockLaunchEvent event) {
        ComplianceEvent complianceEvent = complianceEvent();
        complianceEvent.launchEvent = event;
        // Bits accumulate and no setter clears one: setting the launch event and then the cities
        // snapshot leaves bitFlags at 0x4 | 0x8 = 0xC.
        complianceEvent.bitFlags |= 0x4;
    }

    public void setCitiesSnapshot(CitiesSnapshot snapshot) {
        ComplianceEvent complianceEvent = complianceEvent();
        complianceEvent.citiesSnapshot = snapshot;
        complianceEvent.bitFlags |= 0x8;
    }

    public void setClockSessionLog(ClockSessionLog log) {
        ComplianceEvent complianceEvent = complianceEvent();
        complianceEvent.clockSessionLog = log;
        complianceEvent.bitFlags |= 0x10;
    }

    public void setTimerEvent(TimerEvent event) {
        ComplianceEvent complianceEvent = complianceEvent();
        complianceEvent.timerEvent = event;
        complianceEvent.bitFlags |= 0x80;
    }

    public void setClockEventLog(ClockEventLog log) {
        ComplianceEvent complianceEvent = complianceEvent();
        complianceEvent.clockEventLog = log;
        complianceEvent.bitFlags |= 0x100;
    }

    public void setRoutineInfo(RoutineInfo info) {
        ComplianceEvent complianceEvent = complianceEvent();
        complianceEvent.routineInfo = info;
        complianceEvent.bitFlags |= 0x800;
    }

    public void setRemoteActionInfo(RemoteActionInfo info) {
        ComplianceEvent complianceEvent = complianceEvent();
        complianceEvent.remoteActionInfo = info;
        complianceEvent.bitFlags |= 0x1000;
    }

    public void setLayoutInfo(LayoutInfo info) {
        ComplianceEvent complianceEvent = complianceEvent();
        complianceEvent.layoutInfo = info;
        complianceEvent.bitFlags |= 0x4000;
    }

    public ComplianceEvent buildComplianceEvent() {
        return (ComplianceEvent) value.build();
    }

    /**
     * Example: an action of 3 is stored as 1. No ClockLaunchEvent setter records a presence bit.
     */
    public void setLaunchAction(int action) {
        ((ClockLaunchEvent) value.editInstance()).launchCount = action - 2;
    }

    /**
     * Enum sources are stored by getNumber, without the minus-two shift that int arguments get.
     */
    public void setActionSource(ActionSource source) {
        ((ClockLaunchEvent) value.editInstance()).launchSource = source.getNumber();
    }

    public void setClockDetails(ClockDetails details) {
        ((ClockLaunchEvent) value.editInstance()).details = details;
    }

    public ClockLaunchEvent buildLaunchEvent() {
        return (ClockLaunchEvent) value.build();
    }

    public void setDetailsDuration(Duration duration) {
        ((ClockDetails) value.editInstance()).location = duration;
    }

    public ClockDetails buildClockDetails() {
        return (ClockDetails) value.build();
    }

    public void setCitiesAction(int action) {
        ((CitiesSnapshot) value.editInstance()).presetId = action - 2;
    }

    /**
     * Unlike setCitiesAction, this also marks its field with bit 0x2 in flags; a value of 4 is
     * stored as 2.
     */
    public void setCitiesValue(int citiesValue) {
        CitiesSnapshot snapshot = (CitiesSnapshot) value.editInstance();
        snapshot.presetVolume = citiesValue - 2;
        snapshot.flags |= 0x2;
    }

    public CitiesSnapshot buildCitiesSnapshot() {
        return (CitiesSnapshot) value.build();
    }

    public void setMusicSource(MusicSource source) {
        ((ClockSessionLog) value.editInstance()).musicSource = source.getNumber();
    }

    public ClockSessionLog buildClockSessionLog() {
        return (ClockSessionLog) value.build();
    }

    public void setTimerAction(int action) {
        ((TimerEvent) value.editInstance()).timerId = action - 2;
    }

    public void setTimerMusicSource(MusicSource source) {
        ((TimerEvent) value.editInstance()).durationSeconds = source.getNumber();
    }

    /**
     * Shifted by two like the action arguments, so an id of 2 is stored as 0.
     */
    public void setTimerNotificationId(int notificationId) {
        ((TimerEvent) value.editInstance()).remainingSeconds = notificationId - 2;
    }

    public void setTimerMusicType(int musicType) {
        ((TimerEvent) value.editInstance()).startedAt = musicType - 2;
    }

    public void setTimerPlaybackTime(int playbackTime) {
        ((TimerEvent) value.editInstance()).pausedAt = playbackTime - 2;
    }

    public TimerEvent buildTimerEvent() {
        return (TimerEvent) value.build();
    }

    public void setClockEventAction(int action) {
        ((ClockEventLog) value.editInstance()).action = action - 2;
    }

    /**
     * The duration is stored unchanged, not shifted by two as the action is.
     */
    public void setClockEventDuration(int durationMillis) {
        ((ClockEventLog) value.editInstance()).durationMillis = durationMillis;
    }

    public ClockEventLog buildClockEventLog() {
        return (ClockEventLog) value.build();
    }

    public void setRoutineAction(int action) {
        ((RoutineInfo) value.editInstance()).score_ = action - 2;
    }

    public void setRoutineDetail(String detail) {
        ((RoutineInfo) value.editInstance()).detail_ = detail;
    }

    public RoutineInfo buildRoutineInfo() {
        return (RoutineInfo) value.build();
    }

    public void setRemoteAction(int action) {
        ((RemoteActionInfo) value.editInstance()).count_ = action - 2;
    }

    /**
     * Boolean and string fields of RemoteActionInfo are stored as given, with no shift and no
     * presence bit.
     */
    public void setSourceAvailable(boolean sourceAvailable) {
        ((RemoteActionInfo) value.editInstance()).enabled_ = sourceAvailable;
    }

    public void setHandlerActionType(String handlerActionType) {
        ((RemoteActionInfo) value.editInstance()).handlerActionType_ = handlerActionType;
    }

    public RemoteActionInfo buildRemoteActionInfo() {
        return (RemoteActionInfo) value.build();
    }

    public void setLayoutAction(int action) {
        ((LayoutInfo) value.editInstance()).kind_ = action - 2;
    }

    public LayoutInfo buildLayoutInfo() {
        return (LayoutInfo) value.build();
    }
}
