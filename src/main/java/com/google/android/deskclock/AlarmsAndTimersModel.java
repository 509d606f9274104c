/*
 * Keeps the sets of alarms and timers that are currently firing, updated from intents handed to
 * process, and tells registered listeners of each addition and removal as it happens. Items are
 * identified by their id plus wear node id, so a repeated fire intent for an item already present
 * changes nothing. After every intent, process recomputes a display mode from the set sizes and
 * reports whether it changed. The query methods read the same sets and mode, and ids below zero
 * mark items made on the watch while others mark companion items.
 */
package com.google.android.deskclock;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.android.deskclock.utils.LogUtil;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * This model is responsible for making sense of the multiple alarms and timers that may be
 * firing simultaneously.
 */
public final class AlarmsAndTimersModel {

    /**
     * Callbacks run synchronously inside process and clear, after the set has already been
     * changed, so a listener that reads getAlarms or getTimers sees the new contents.
     */
    public interface Listener {
        void onAlarmAdded(Alarm alarm);
        void onAlarmRemoved(Alarm alarm);
        void onTimerAdded(Timer timer);
        void onTimerRemoved(Timer timer);
    }

    /**
     * Fallback id for fire intents that carry no alarm_instance_id. It is decremented on each use,
     * giving -2, -3 and so on, which logChange and isCompanionAlarm treat as watch alarms. It is
     * static, so every model instance shares the sequence.
     */
    private static int WEAR_ALARM_ID_COUNTER = -2;

    /**
     * Kept in registration order, so listeners are notified in the order they were added.
     */
    private final List<Listener> mListeners = new LinkedList<Listener>();
    private final Set<Alarm> mAlarms = new LinkedHashSet<Alarm>();
    private final Set<Timer> mTimers = new LinkedHashSet<Timer>();

    // Tracks the current display mode based on the alarms and timers present. Once MULTIPLE,
    // the mode stays fixed until all alarms and timers are gone, at which point it becomes EMPTY.
    private DisplayMode mMode;

    /**
     * Returns true only when the display mode changes, not whenever a set changes. For example,
     * with two alarms firing the mode is MULTIPLE, and dismissing one leaves it MULTIPLE, so the
     * call returns false. mMode starts null, so the first call always reports a change.
     */
    boolean process(Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.google.android.deskclock.ACTION_FIRE_ALARM")) {
            CharSequence time = intent.getCharSequenceExtra("alarm_fire_time");
            String wearNodeId = intent.getStringExtra("wear_node_id");
            // The decrement runs even when the extra is present, because Java evaluates the
            // default argument before the call.
            long alarmId = intent.getLongExtra("alarm_instance_id", WEAR_ALARM_ID_COUNTER--);
            String label = intent.getStringExtra("alarm_label");
            Uri alarmUri = intent.getParcelableExtra("alarm_uri");
            boolean vibrate = intent.getBooleanExtra("alarm_vibrate", true);
            Uri ringtoneUri = intent.getParcelableExtra("alarm_ringtone");
            final Alarm alarm =
                    new Alarm(wearNodeId, alarmId, time, label, vibrate, ringtoneUri, alarmUri);
            // add returns false for an equal alarm, meaning the same id and node. The older entry
            // then stays with its original time and label, and no listener is notified.
            if (mAlarms.add(alarm)) {
                logChange(alarmId, "alarm", "fired");
                notifyAlarmAdded(alarm);
            }
        } else if (action.equals("com.google.android.deskclock.ACTION_DISMISS_ALARM")) {
            // A missing id becomes -1. The counter starts at -2 and only goes down, so it never
            // produces -1.
            final long alarmId = intent.getLongExtra("alarm_instance_id", -1);
            final Alarm alarm = removeAlarm(alarmId);
            if (alarm != null) {
                logChange(alarmId, "alarm", "dismissed");
                notifyAlarmRemoved(alarm);
            }
        } else if (action.equals("com.google.android.deskclock.ACTION_DISMISS_COMPANION_ALARMS_AND_TIMERS")) {
            // TextUtils.equals treats two nulls as equal, so a null node id removes every item
            // whose node id is also null. Removal goes through the iterator so the loop can
            // continue over the same set.
            final String wearNodeId = intent.getStringExtra("wear_node_id");
            for (Iterator<Alarm> iter = mAlarms.iterator(); iter.hasNext();) {
                final Alarm alarm = iter.next();
                if (TextUtils.equals(wearNodeId, alarm.getWearNodeId())) {
                    iter.remove();
                    logChange(alarm.getAlarmId(), "alarm", "dismissed");
                    notifyAlarmRemoved(alarm);
                }
            }
            for (Iterator<Timer> iter = mTimers.iterator(); iter.hasNext();) {
                final Timer timer = iter.next();
                if (TextUtils.equals(wearNodeId, timer.getWearNodeId())) {
                    iter.remove();
                    logChange(timer.getTimerId(), "timer", "dismissed");
                    notifyTimerRemoved(timer);
                }
            }
        } else if (action.equals("com.google.android.deskclock.ACTION_AUTO_DISMISS_ALARM")) {
            final long alarmId = intent.getLongExtra("alarm_instance_id", -1);
            final Alarm alarm = removeAlarm(alarmId);
            if (alarm != null) {
                logChange(alarmId, "alarm", "auto dismissed");
                notifyAlarmRemoved(alarm);
            }
        } else if (action.equals("com.google.android.deskclock.ACTION_FIRE_TIMER")) {
            final long time = intent.getLongExtra("timer_fire_time", -1);
            final String wearNodeId = intent.getStringExtra("wear_node_id");
            final int timerId = intent.getIntExtra("timer_id", -1);
            final String label = intent.getStringExtra("timer_label");
            // Timers follow the same identity rule as alarms: id plus node id, with time and label
            // ignored.
            final Timer timer = new AlarmsAndTimersModel.Timer(wearNodeId, timerId, time, label);
            if (mTimers.add(timer)) {
                logChange(timerId, "timer", "fired");
                notifyTimerAdded(timer);
            }
        } else if (action.equals("com.google.android.deskclock.ACTION_DISMISS_TIMER")) {
            final int timerId = intent.getIntExtra("timer_id", -1);
            final Timer timer = removeTimer(timerId);
            if (timer != null) {
                logChange(timerId, "timer", "dismissed");
                notifyTimerRemoved(timer);
            }
        } else {
            // Unknown actions still fall through to the mode update below, so they can still
            // report a change, for example on the first call.
            LogUtil.e("CwFiringAlarmsAndTimers",
                    "Unrecognized action: " + intent.getAction());
        }

        // Example trace: an alarm fires, giving ALARM. A timer then fires, making two items, so
        // the mode becomes MULTIPLE. Dismissing the alarm leaves one timer, but the mode stays
        // MULTIPLE. Dismissing the timer empties both sets and gives EMPTY.
        final DisplayMode oldMode = mMode;
        if (isEmpty()) {
            mMode = DisplayMode.EMPTY;
        } else if (mMode == DisplayMode.MULTIPLE) {
            // Once multiple mode, always multiple mode.
        } else if (mAlarms.size() == 1 && mTimers.isEmpty()) {
            mMode = DisplayMode.ALARM;
        } else if (mTimers.size() == 1 && mAlarms.isEmpty()) {
            mMode = DisplayMode.TIMER;
        } else if (mTimers.size() + mAlarms.size() > 1) {
            mMode = DisplayMode.MULTIPLE;
        }
        return oldMode != mMode;

    }

    private void logChange(long id, String type, String status) {
        // The same sign rule as isCompanionAlarm and isCompanionTimer: ids of zero or more are
        // logged as companion, and negative ids as wear.
        final boolean fromCompanion = id >= 0;
        LogUtil.i("CwFiringAlarmsAndTimers", "%s %s %s was %s", (fromCompanion
                ? "companion" : "wear"), type, String.valueOf(id), status);
    }

    /**
     * Matches on id alone and ignores the node id, so when two nodes share an id, the earliest
     * received alarm is removed. It returns right after mAlarms.remove, so the iterator is never
     * advanced after the set has changed.
     */
    private Alarm removeAlarm(long alarmId) {
        for (Iterator<Alarm> iter = mAlarms.iterator(); iter.hasNext();) {
            final Alarm alarm = iter.next();
            if (alarm.getAlarmId() == alarmId) {
                mAlarms.remove(alarm);
                return alarm;
            }
        }
        return null;
    }

    /**
     * Same approach as removeAlarm: the first timer with a matching id is removed, whatever its
     * node id.
     */
    private Timer removeTimer(int timerId) {
        for (Iterator<Timer> iter = mTimers.iterator(); iter.hasNext(); ) {
            final Timer timer = iter.next();
            if (timer.getTimerId() == timerId) {
                mTimers.remove(timer);
                return timer;
            }
        }
        return null;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    /**
     * @return the set of alarms present in the order they were received
     */
    public Set<Alarm> getAlarms() {
        // Returns the live internal set. Changes made through it bypass listener notification and
        // the display mode.
        return mAlarms;
    }

    /**
     * @return the set of timers present in the order they were received
     */
    public Set<Timer> getTimers() {
        return mTimers;
    }

    /**
     * Looks up an alarm by id. Java overload resolution sends an int argument to getAlarm(int
     * index) instead, so callers must pass a long to search by id.
     */
    public Alarm getAlarm(long id) {
        for (Alarm a : getAlarms()) {
            if (a.getAlarmId() == id) {
                return a;
            }
        }
        return null;
    }
    /**
     * @param index position of the desired alarm in the set of alarms
     * @return the alarm at {@code index} from the set of alarms
     */
    public Alarm getAlarm(int index) {
        // Skips index entries and returns the next one. A zero or negative index gives the first
        // alarm. An index at or past the size gives null, for example index 5 with two alarms.
        final Iterator<Alarm> iterator = mAlarms.iterator();
        while (index > 0 && iterator.hasNext()) {
            index--;
            iterator.next();
        }
        return iterator.hasNext() ? iterator.next() : null;
    }

    /**
     * Each item is notified as removed, but no mode change is reported. The mode is set to EMPTY
     * directly instead of through the process logic.
     */
    public void clear() {
        for (Iterator<Alarm> iter = mAlarms.iterator(); iter.hasNext();) {
            final Alarm alarm = iter.next();
            iter.remove();
            notifyAlarmRemoved(alarm);
        }
        for (Iterator<Timer> iter = mTimers.iterator(); iter.hasNext(); ) {
            final Timer timer = iter.next();
            iter.remove();
            notifyTimerRemoved(timer);
        }
        mMode = DisplayMode.EMPTY;
    }

    /**
     * @param index position of the desired timer in the set of timers
     * @return the timer at {@code index} from the set of timers
     */
    public Timer getTimer(int index) {
        // Uses the same walk as getAlarm(int): a negative index gives the first timer, and an
        // out-of-range index gives null.
        final Iterator<Timer> iterator = mTimers.iterator();
        while (index > 0 && iterator.hasNext()) {
            index--;
            iterator.next();
        }
        return iterator.hasNext() ? iterator.next() : null;
    }

    public boolean isEmpty() {
        return mAlarms.isEmpty() && mTimers.isEmpty();
    }

    public int getAlarmCount() {
        return mAlarms.size();
    }

    public int getTimerCount() {
        return mTimers.size();
    }

    /**
     * Stays false once the mode is MULTIPLE, even after only one alarm remains.
     */
    public boolean isSingleAlarmMode() {
        return mMode == DisplayMode.ALARM;
    }

    public boolean isSingleTimerMode() {
        return mMode == DisplayMode.TIMER;
    }

    /**
     * @param vibrateCompanionAlarmsAndTimers if {@code true} the vibration sensitivity for companion
     *                                  alarms and timers is taken into consideration
     * @return {@code true} if the currently firing timers or alarms require the phone to vibrate.
     */
    public boolean getVibrate(boolean vibrateCompanionAlarmsAndTimers) {
        // Timers take priority over alarms.
        for (Timer timer : mTimers) {
            // Timers carry no vibrate flag of their own. With the argument true, any firing timer
            // makes this return true before any alarm is checked.
            if (!vibrateCompanionAlarmsAndTimers && timer.isCompanionTimer()) {
                continue;
            }

            return true;
        }

        // An alarm counts only if its own vibrate flag is set and it is a watch alarm or the
        // argument is true. A companion alarm with vibrate on, checked with false, is skipped.
        for (Alarm alarm : mAlarms) {
            if (!alarm.getVibrate()) {
                continue;
            }
            if (!vibrateCompanionAlarmsAndTimers && alarm.isCompanionAlarm()) {
                continue;
            }

            return true;
        }

        return false;
    }

    /**
     * @return the URI of the sound to play for the currently firing alarms and timers, or
     *         {@link AlarmUtil#getSilentRingtoneUri()} if none should play, or {@code null} if
     *         the default should play
     */
    public Uri getRingtoneUri() {
        // Alarms are checked in the order received, and the first one whose ringtone is not silent
        // decides the sound.
        for (final Alarm alarm : mAlarms) {
            final Uri ringtoneUri = alarm.getRingtoneUri();
            if (AlarmUtil.isSilentRingtone(ringtoneUri)) {
                continue;
            }

            return ringtoneUri;
        }

        // Timers always use the default ringtone.
        if (!mTimers.isEmpty()) {
            return null;
        }

        // Reached when nothing is firing, or when every firing alarm is silent and no timer is
        // firing.
        return AlarmUtil.getSilentRingtoneUri();
    }

    private void notifyAlarmAdded(Alarm alarm) {
        for (Listener listener : mListeners) {
            listener.onAlarmAdded(alarm);
        }
    }

    private void notifyAlarmRemoved(Alarm alarm) {
        for (Listener listener : mListeners) {
            listener.onAlarmRemoved(alarm);
        }
    }

    private void notifyTimerAdded(Timer timer) {
        for (Listener listener : mListeners) {
            listener.onTimerAdded(timer);
        }
    }

    private void notifyTimerRemoved(Timer timer) {
        for (Listener listener : mListeners) {
            listener.onTimerRemoved(timer);
        }
    }

    /**
     * Only process and clear assign it. MULTIPLE can only be left by emptying both sets.
     */
    private static enum DisplayMode {
        /**
         * There are no firing alarms or timers to display.
         */
        EMPTY,

        /**
         * There is exactly one firing alarm.
         */
        ALARM,

        /**
         * There is exactly one firing timer.
         */
        TIMER,

        /**
         * There are multiple alarms or timers.
         */
        MULTIPLE
    }

    /**
     * equals and hashCode use only the id and node id, so the label and fire time do not affect
     * set membership.
     */
    public static final class Timer {
        private final String mWearNodeId;
        private final int mTimerId;
        private final long mFireTime;
        private final String mLabel;

        public Timer(String wearNodeId, int timerId, long fireTime, String label) {
            mWearNodeId = wearNodeId;
            mTimerId = timerId;
            mFireTime = fireTime;
            mLabel = label;
        }

        public String getWearNodeId() {
            return mWearNodeId;
        }

        public int getTimerId() {
            return mTimerId;
        }

        public boolean isCompanionTimer() {
            return mTimerId >= 0;
        }

        public String getLabel() {
            return mLabel;
        }

        /**
         * Formats the time since firing as minutes and seconds with a leading minus sign. For
         * example, 125,000 ms gives "-2:05", and 3,700 s gives "-61:40" because minutes never roll
         * into hours. A fire time in the future is clamped to zero, giving "-0:00".
         */
        public String getElapsedTime() {
            final long currentTime = System.currentTimeMillis();
            final long elapsedTime = Math.max(0, currentTime - mFireTime);
            final int totalElapsedTimeSec = (int) (elapsedTime / 1000);
            final int elapsedMinutes = totalElapsedTimeSec / 60;
            final int elapsedTimeSeconds = totalElapsedTimeSec % 60;
            return String.format("-%d:%02d", elapsedMinutes, elapsedTimeSeconds);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Timer timer = (Timer) o;

            // Uses the same two fields as hashCode, which keeps the LinkedHashSet lookups
            // consistent.
            return mTimerId == timer.mTimerId && TextUtils.equals(mWearNodeId, timer.mWearNodeId);
        }

        @Override
        public int hashCode() {
            int result = mWearNodeId != null ? mWearNodeId.hashCode() : 0;
            result = 31 * result + mTimerId;
            return result;
        }
    }

    /**
     * The constructor is private, so only code inside AlarmsAndTimersModel, in practice process,
     * creates alarms.
     */
    public static final class Alarm {
        private final String mWearNodeId;
        private final long mAlarmId;
        private final CharSequence mAlarmTime;
        private final String mAlarmLabel;
        private final boolean mVibrate;
        private final Uri mRingtoneUri;
        private final Uri mAlarmUri;

        private Alarm(String wearNodeId, long alarmId, CharSequence alarmTime, String alarmLabel,
                boolean vibrate, Uri ringtoneUri, Uri alarmUri) {
            mWearNodeId = wearNodeId;
            mAlarmId = alarmId;
            mAlarmTime = alarmTime;
            mAlarmLabel = alarmLabel;
            mVibrate = vibrate;
            mRingtoneUri = ringtoneUri;
            mAlarmUri = alarmUri;
        }

        public String getWearNodeId() {
            return mWearNodeId;
        }

        public long getAlarmId() {
            return mAlarmId;
        }

        public CharSequence getAlarmTime() {
            return mAlarmTime;
        }

        public boolean getVibrate() {
            return mVibrate;
        }

        public Uri getRingtoneUri() {
            return mRingtoneUri;
        }

        public boolean isCompanionAlarm() {
            return mAlarmId >= 0;
        }

        /**
         * True for the negative ids, including those assigned from WEAR_ALARM_ID_COUNTER when the
         * intent carries no id.
         */
        public boolean isWearAlarm() {
            return !isCompanionAlarm();
        }

        public Uri getAlarmUri() {
            return mAlarmUri;
        }

        public String getAlarmLabel() {
            return mAlarmLabel;
        }

        /**
         * @return the time in milliseconds after which this alarm should be automatically dismissed
         */
        public long getAutoDismissTimeout() {
            // Companion alarms auto-dismiss after 30 minutes, alarms created on the watch after
            // 10 minutes.
            return isCompanionAlarm() ? DateUtils.MINUTE_IN_MILLIS * 30
                    : DateUtils.MINUTE_IN_MILLIS * 10;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Alarm alarm = (Alarm) o;

            return mAlarmId == alarm.mAlarmId && TextUtils.equals(mWearNodeId, alarm.mWearNodeId);
        }

        @Override
        public int hashCode() {
            int result = (mWearNodeId != null ? mWearNodeId.hashCode() : 0);
            // Folds the 64-bit id into an int by XORing its high and low halves, so ids that
            // differ only in the upper bits still hash differently.
            result = 31 * result + (int) (mAlarmId ^ (mAlarmId >>> 32));
            return result;
        }
    }
}
