/*
 * Runs one small job per instance, chosen by the int kind given at construction, and casts the
 * stored instance to whatever type that job needs. The jobs cover work-spec checks and state
 * moves, running a background task body, handing out scheduler ids from a stored counter, building
 * statistics messages about placed widgets and bedtime settings, model and preference lookups,
 * collecting results from finished futures, sync calls and finishing a broadcast result. Each kind
 * must be paired with an instance of the matching type, or call fails with a ClassCastException. A
 * few locals declared before the switch are shared between cases.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import androidx.work.impl.WorkDatabase;

import com.android.alarmclock.AnalogAppWidgetProvider;
import com.android.alarmclock.DigitalAppWidgetProvider;
import com.android.alarmclock.DigitalCitiesAppWidgetProvider;
import com.android.alarmclock.DigitalStackedAppWidgetProvider;
import com.android.alarmclock.StopwatchAppWidgetProvider;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import dagger.internal.InstanceFactory;

/** Runs one of several small tasks, selected by {@code kind}, against {@code instance}. */
public final class DispatchCallable implements Callable {
    /**
     * Branch selector for call: 0 to 19 pick a case, and any other value falls to the default
     * branch, which finishes the instance as a BroadcastReceiver.PendingResult.
     */
    private final int kind;
    /**
     * Its runtime type must match the cast in the chosen case, e.g. WorkerWrapper for kinds 0 and
     * 2, SharedHolder for 3.
     */
    public final Object instance;

    public DispatchCallable(BackgroundTask task, int kind) {
        this.kind = kind;
        this.instance = task;
    }

    public DispatchCallable(Object instance, int kind) {
        this.kind = kind;
        this.instance = instance;
    }

    @Override
    public final Object call() {
        // Read only by case 6, as the state for a sleep-sounds card that is not hidden; it equals
        // the literal 5 used for the other two cards, so keep them in step.
        int hiddenState = 5;
        Object result = null;
        // Shared scratch: case 5 uses it as the cursor into each provider's id array, case 15 as a
        // 0 or 1 found flag.
        int index = 0;
        Boolean handled = true;
        switch (this.kind) {
            case 0: {
                WorkSpec workSpec = ((WorkerWrapper) this.instance).workSpec;
                // Any state other than ENQUEUED leaves nothing to do here, reported as true.
                if (workSpec.state != WorkState.ENQUEUED) {
                    String tag = WorkerWrapperKt.TAG;
                    WorkLog.get().debug(tag, String.valueOf(workSpec.workerName).concat(" is not in ENQUEUED state. Nothing more to do"));
                    return handled;
                }
                // False means the spec may run now: it is neither repeating nor retrying, or its
                // next run time has passed. Example: a retrying spec whose nextRunTime is a minute
                // ahead fails both tests, so the delay is logged and true returned.
                if (!workSpec.isRepeating() && !workSpec.isRetrying() || System.currentTimeMillis() >= workSpec.nextRunTime()) {
                    return false;
                }
                WorkLog.get().debug(WorkerWrapperKt.TAG,
                        "Delaying execution for " + workSpec.workerName + " because it is being executed before schedule.");
                return handled;
            }
            case 1: {
                BackgroundTask task = (BackgroundTask) this.instance;
                task.invoked.set(true);
                try {
                    // Priority 10 is Android's background level, applied to whichever thread runs
                    // this call.
                    android.os.Process.setThreadPriority(10);
                    result = task.doInBackground();
                    // Pushes binder commands the task queued on this thread to the driver at once
                    // instead of leaving them pending.
                    Binder.flushPendingCommands();
                } catch (Throwable th) {
                    // On failure the task is flagged cancelled and the throwable propagates, but
                    // the finally still posts whatever result holds (null if doInBackground
                    // threw), so postResult runs once on each path.
                    try {
                        task.cancelled.set(true);
                        throw th;
                    } finally {
                        task.postResult(result);
                    }
                }
                task.postResult(result);
                return result;
            }
            case 2: {
                WorkerWrapper wrapper = (WorkerWrapper) this.instance;
                WorkSpecDao dao = wrapper.workSpecDao;
                String id = wrapper.workSpecId;
                boolean started;
                // Moves the spec to RUNNING only while it is still ENQUEUED, also recording a run
                // attempt and resetting the stop reason to -256; the boolean tells the caller
                // whether this call made the move.
                if (dao.getState(id) == WorkState.ENQUEUED) {
                    dao.setState(WorkState.RUNNING, id);
                    dao.markRunAttempt(id);
                    dao.setStopReason(id, -256);
                    started = true;
                } else {
                    started = false;
                }
                return started;
            }
            case 3: {
                WorkDatabase db = (WorkDatabase) ((SharedHolder) this.instance).value;
                // Hands out the next scheduler id from a stored counter, defaulting to 0 when
                // nothing is stored; the stored long is narrowed to int, so values beyond int
                // range wrap.
                Long stored = db.preferenceDao().getLongValue("next_job_scheduler_id");
                int nextId;
                if (stored != null) {
                    nextId = (int) stored.longValue();
                } else {
                    nextId = 0;
                }
                // Saves the following id before returning this one, wrapping Integer.MAX_VALUE
                // back to 0 instead of overflowing. Example: a stored 41 saves 42 and returns 41;
                // a stored Integer.MAX_VALUE saves 0 and returns Integer.MAX_VALUE.
                IdPreferences.updateNextId(db, nextId == Integer.MAX_VALUE ? 0 : nextId + 1);
                // A negative stored id is never handed out: the counter is reset to 1 and 0 is
                // returned. Example: a stored -5 first saves -4, then 1, and returns 0.
                if (nextId < 0) {
                    IdPreferences.updateNextId(db, 1);
                    nextId = 0;
                }
                return nextId;
            }
            case 4: {
                Object target = this.instance;
                DataModel model = DataModel.INSTANCE;
                // Posts the call to the shared model with argument 6 and the instance as target,
                // then returns null without waiting for it to run.
                DataModel.post(new DataModelCall(model, target, 6, null));
                return null;
            }
            case 5: {
                // Builds a statistics envelope with one entry per placed widget of each provider
                // in WIDGET_PROVIDERS, plus a style code for widget kinds that have one.
                MessageBuilder envelopeBuilder = StatisticsEnvelope.DEFAULT_INSTANCE.newBuilder();
                MessageBuilder widgetsBuilder = WidgetStatistics.DEFAULT_INSTANCE.newBuilder();
                PeriodicStatisticsReporter reporter = (PeriodicStatisticsReporter) this.instance;
                Context context = reporter.context;
                AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                Iterator iterator = PeriodicStatisticsReporter.WIDGET_PROVIDERS.providerIterator();
                while (iterator.hasNext()) {
                    Class providerClass = (Class) iterator.next();
                    Checks.checkParameter(providerClass, "<this>");
                    // Provider types: analog 3, digital 4, stacked 5, cities 6, stopwatch 7,
                    // anything else 2; the entry stores this minus 2, so known providers give 1 to
                    // 5 and unknown ones 0.
                    int widgetType = Checks.areEqual(providerClass, AnalogAppWidgetProvider.class) ? 3
                            : Checks.areEqual(providerClass, DigitalAppWidgetProvider.class) ? 4
                            : Checks.areEqual(providerClass, DigitalStackedAppWidgetProvider.class) ? 5
                            : Checks.areEqual(providerClass, DigitalCitiesAppWidgetProvider.class) ? 6
                            : Checks.areEqual(providerClass, StopwatchAppWidgetProvider.class) ? 7 : 2;
                    int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, providerClass));
                    int length = appWidgetIds.length;
                    for (; index < length; index++) {
                        int widgetId = appWidgetIds[index];
                        MessageBuilder entryBuilder = WidgetEntry.DEFAULT_INSTANCE.newBuilder();
                        entryBuilder.copyOnWrite();
                        WidgetEntry entry = (WidgetEntry) entryBuilder.instance;
                        int typeCode = widgetType - 2;
                        entry.widgetType = typeCode;
                        int styleCode;
                        // Code 1 (analog) takes its style from the face style, codes 2 to 4
                        // (digital, stacked, cities) from the background mode, and 0 and 5 get
                        // none. Example: a stacked widget has code 3, and background ordinal 1
                        // gives style 8.
                        if (typeCode != 1) {
                            if (typeCode != 2 && typeCode != 3 && typeCode != 4) {
                                styleCode = 0;
                            } else {
                                ClockBackgroundMode mode = ((WidgetStateStore) reporter.widgetStoreProvider.get()).getBackgroundMode(widgetId);
                                Checks.checkParameter(mode, "<this>");
                                ControlAction controlAction = ControlAction.CONTROL_VOLUME;
                                AlarmTouchType touchType = AlarmTouchType.TAP;
                                ClockFaceStyle faceStyle = ClockFaceStyle.SCALLOP;
                                // Only background ordinals 0 and 1 are mapped, to 7 and 8; any
                                // other ordinal throws UnmatchedBranchException, so a new mode
                                // needs a branch here.
                                int ordinal = mode.ordinal();
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        throw new UnmatchedBranchException();
                                    }
                                    styleCode = 8;
                                } else {
                                    styleCode = 7;
                                }
                            }
                        } else {
                            ClockFaceStyle style = ((WidgetStateStore) reporter.widgetStoreProvider.get()).getFaceStyle(widgetId);
                            Checks.checkParameter(style, "<this>");
                            ControlAction controlAction = ControlAction.CONTROL_VOLUME;
                            AlarmTouchType touchType = AlarmTouchType.TAP;
                            ClockFaceStyle faceStyle = ClockFaceStyle.SCALLOP;
                            // Face style ordinals 0 to 3 map to style codes 3 to 6 in order; any
                            // other ordinal throws UnmatchedBranchException.
                            int ordinal = style.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        if (ordinal != 3) {
                                            throw new UnmatchedBranchException();
                                        }
                                        styleCode = 6;
                                    } else {
                                        styleCode = 5;
                                    }
                                } else {
                                    styleCode = 4;
                                }
                            } else {
                                styleCode = 3;
                            }
                        }
                        if (styleCode != 0) {
                            entryBuilder.copyOnWrite();
                            ((WidgetEntry) entryBuilder.instance).style = ProtoEnums.widgetStyle(styleCode);
                        }
                        // Every direct write into a builder's instance in this class follows a
                        // copyOnWrite call on that builder; keep that pairing when adding fields.
                        widgetsBuilder.copyOnWrite();
                        WidgetStatistics widgetStatistics = (WidgetStatistics) widgetsBuilder.instance;
                        WidgetEntry builtEntry = (WidgetEntry) entryBuilder.build();
                        Objects.requireNonNull(builtEntry);
                        ProtoList widgets = widgetStatistics.widgets;
                        // The repeated field may hold an unmodifiable list, so it is swapped for a
                        // mutable copy before the first add; the bedtime card list below follows
                        // the same rule.
                        if (!widgets.isModifiable()) {
                            widgetStatistics.widgets = ProtoMessage.mutableCopy(widgets);
                        }
                        widgetStatistics.widgets.add(builtEntry);
                    }
                    // Resets the shared cursor for the next provider; without it that provider
                    // would skip as many of its widgets as the previous one had.
                    index = 0;
                }
                WidgetStatistics builtStatistics = (WidgetStatistics) widgetsBuilder.build();
                envelopeBuilder.copyOnWrite();
                StatisticsEnvelope envelope = (StatisticsEnvelope) envelopeBuilder.instance;
                Objects.requireNonNull(builtStatistics);
                envelope.widgetStatistics = builtStatistics;
                // Bit 2 of presenceBits goes with the widget statistics field.
                envelope.presenceBits |= 2;
                return (StatisticsEnvelope) envelopeBuilder.build();
            }
            case 6: {
                // Builds a bedtime statistics envelope: always the autoDismiss flag, and only when
                // it is true also three card records and the bedtime and wakeup flags.
                MessageBuilder envelopeBuilder = StatisticsEnvelope.DEFAULT_INSTANCE.newBuilder();
                MessageBuilder bedtimeBuilder = BedtimeStatistics.DEFAULT_INSTANCE.newBuilder();
                LazyProvider modelProvider = ((PeriodicStatisticsReporter) this.instance).bedtimeModelProvider;
                boolean autoDismiss = ((BedtimeModelImpl) modelProvider.get()).getSettings().autoDismiss;
                bedtimeBuilder.copyOnWrite();
                ((BedtimeStatistics) bedtimeBuilder.instance).autoDismiss = autoDismiss;
                BedtimeStatistics bedtimeStatistics;
                if (!autoDismiss) {
                    bedtimeStatistics = (BedtimeStatistics) bedtimeBuilder.build();
                } else {
                    AlarmInstanceListBuilder cardsBuilder = new AlarmInstanceListBuilder(4);
                    ClockRegistry clockRegistry = ClockRegistry.INSTANCE;
                    ProtoMessage recordDefault = TimerRecord.DEFAULT_INSTANCE;
                    MessageBuilder activityBuilder = recordDefault.newBuilder();
                    activityBuilder.copyOnWrite();
                    ((TimerRecord) activityBuilder.instance).cardType = ProtoEnums.cardValue(3);
                    BedtimeCardType activity = BedtimeCardType.ACTIVITY;
                    // Card state is 3 when hidden and selected, 4 when hidden only, 5 when not
                    // hidden; card types are 3, 4 and 5 for activity, calendar and sleep sounds.
                    // Example: a hidden, unselected calendar card gives state 4.
                    int activityState = clockRegistry.isCardHidden(activity) ? clockRegistry.isCardSelected(activity) ? 3 : 4 : 5;
                    activityBuilder.copyOnWrite();
                    ((TimerRecord) activityBuilder.instance).cardState = ProtoEnums.cardValue(activityState);
                    cardsBuilder.add((TimerRecord) activityBuilder.build());
                    MessageBuilder calendarBuilder = recordDefault.newBuilder();
                    calendarBuilder.copyOnWrite();
                    ((TimerRecord) calendarBuilder.instance).cardType = ProtoEnums.cardValue(4);
                    BedtimeCardType calendar = BedtimeCardType.CALENDAR;
                    int calendarState = clockRegistry.isCardHidden(calendar) ? clockRegistry.isCardSelected(calendar) ? 3 : 4 : 5;
                    calendarBuilder.copyOnWrite();
                    ((TimerRecord) calendarBuilder.instance).cardState = ProtoEnums.cardValue(calendarState);
                    cardsBuilder.add((TimerRecord) calendarBuilder.build());
                    MessageBuilder soundsBuilder = recordDefault.newBuilder();
                    soundsBuilder.copyOnWrite();
                    ((TimerRecord) soundsBuilder.instance).cardType = ProtoEnums.cardValue(5);
                    BedtimeCardType sleepSounds = BedtimeCardType.SLEEP_SOUNDS;
                    int soundsState = clockRegistry.isCardHidden(sleepSounds) ? clockRegistry.isCardSelected(sleepSounds) ? 3 : 4 : hiddenState;
                    soundsBuilder.copyOnWrite();
                    ((TimerRecord) soundsBuilder.instance).cardState = ProtoEnums.cardValue(soundsState);
                    cardsBuilder.add((TimerRecord) soundsBuilder.build());
                    ImmutableList cards = cardsBuilder.build();
                    bedtimeBuilder.copyOnWrite();
                    BedtimeStatistics withCards = (BedtimeStatistics) bedtimeBuilder.instance;
                    ProtoList cardList = withCards.cards;
                    if (!cardList.isModifiable()) {
                        withCards.cards = ProtoMessage.mutableCopy(cardList);
                    }
                    ProtoCollections.addAll(cards, withCards.cards);
                    Bedtime settings = ((BedtimeModelImpl) modelProvider.get()).getSettings();
                    MessageBuilder flagBuilder = FlagRecord.DEFAULT_INSTANCE.newBuilder();
                    boolean bedtimeEnabled = settings.bedtimeEnabled;
                    flagBuilder.copyOnWrite();
                    ((FlagRecord) flagBuilder.instance).bedtimeEnabled = bedtimeEnabled;
                    boolean wakeupEnabled = settings.wakeupEnabled;
                    flagBuilder.copyOnWrite();
                    ((FlagRecord) flagBuilder.instance).wakeupEnabled = wakeupEnabled;
                    FlagRecord flagRecord = (FlagRecord) flagBuilder.build();
                    bedtimeBuilder.copyOnWrite();
                    BedtimeStatistics withFlags = (BedtimeStatistics) bedtimeBuilder.instance;
                    Objects.requireNonNull(flagRecord);
                    withFlags.flags = flagRecord;
                    // Bit 1 goes with the flags record, and bit 4 below goes with the bedtime
                    // statistics in the envelope.
                    withFlags.presenceBits |= 1;
                    bedtimeStatistics = (BedtimeStatistics) bedtimeBuilder.build();
                }
                envelopeBuilder.copyOnWrite();
                StatisticsEnvelope envelope = (StatisticsEnvelope) envelopeBuilder.instance;
                Objects.requireNonNull(bedtimeStatistics);
                envelope.bedtimeStatistics = bedtimeStatistics;
                envelope.presenceBits |= 4;
                return (StatisticsEnvelope) envelopeBuilder.build();
            }
            case 7: {
                AlarmTouchType tap = AlarmTouchType.TAP;
                int tapValue = tap.value;
                // Reads the stored dismiss gesture, defaulting to TAP's number when the key is
                // absent; a number that fromValue turns into null also yields TAP.
                AlarmTouchType gesture = AlarmTouchType.fromValue(
                        ((AlarmSettingsStore) this.instance).prefs.getInt("alarm_firing_dismiss_gesture", tapValue));
                if (gesture != null) {
                    return gesture;
                }
                return tap;
            }
            case 8: {
                String alarmId = ((AlarmRef) this.instance).alarmId;
                // The string id is converted to a UUID before the model lookup; case 9 does the
                // same lookup for an instance that is already a UUID.
                return DataModel.INSTANCE.findById(IdUtils.toUuid(alarmId));
            }
            case 9: {
                Object target = this.instance;
                return DataModel.INSTANCE.findById((UUID) target);
            }
            case 10: {
                TaskQueue queue = (TaskQueue) this.instance;
                // Starts the next task only when pendingTasks is empty and canRun allows it;
                // either way null is returned.
                if (queue.pendingTasks.isEmpty() && queue.canRun()) {
                    queue.runNext();
                }
                return null;
            }
            case 11:
                // Kinds 11, 12 and 16 just return what the instance's get or load gives.
                return (LoadedConfig) ((InstanceFactory) this.instance).get();
            case 12:
                return ((ValueLoader) this.instance).load();
            case 13: {
                PromoLogger logger = PromoStore.DEFAULT_STATE;
                Collection collection = new ArrayList<>();
                // Turns a map of action keys to futures into an immutable list of action type and
                // intent pairs. Entries whose future yields null, or whose getDone throws, are
                // left out; a throw is logged with the action's name and text instead of failing
                // the whole list.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.instance).entrySet()) {
                    ActionKey key = (ActionKey) entry.getKey();
                    ObservableFuture value = (ObservableFuture) entry.getValue();
                    ValuePair pair;
                    try {
                        Intent intent = (Intent) ThemeAndFutureUtils.getDone(value);
                        if (intent != null) {
                            // An action number fromNumber does not recognise is reported as
                            // ACTION_UNKNOWN.
                            ActionType actionType = ActionType.fromNumber(key.actionType);
                            if (actionType == null) {
                                actionType = ActionType.ACTION_UNKNOWN;
                            }
                            pair = new ValuePair(actionType, intent);
                        } else {
                            pair = null;
                        }
                    } catch (Exception e) {
                        ErrorLogBuilder errorLog = (ErrorLogBuilder) ((ErrorLogBuilder) PromoStore.DEFAULT_STATE.atError()).withCause(e);
                        ActionType actionType = ActionType.fromNumber(key.actionType);
                        if (actionType == null) {
                            actionType = ActionType.ACTION_UNKNOWN;
                        }
                        errorLog.log("Failed to add intent for action of type [%s] and text [%s]", actionType.name(), key.text);
                        pair = null;
                    }
                    if (pair != null) {
                        collection.add(pair);
                    }
                }
                return CollectionUtils.immutableCopy(collection);
            }
            case 14: {
                Object target = this.instance;
                PromoLogger logger = PromoStore.DEFAULT_STATE;
                return (Boolean) ThemeAndFutureUtils.getDone((Future) target);
            }
            case 15: {
                Object bindings = this.instance;
                PromoLogger logger = PromoStore.DEFAULT_STATE;
                // True as soon as one future yields a non-empty map; false for an empty collection
                // or when every map is empty. Example: futures yielding an empty map, then one
                // entry, stop at the second and return true.
                if (!((Collection) bindings).isEmpty()) {
                    Iterator iterator = ((Iterable) bindings).iterator();
                    do {
                        if (!iterator.hasNext()) {
                            return index != 0;
                        }
                    } while (((Map) ThemeAndFutureUtils.getDone((ObservableFuture) iterator.next())).isEmpty());
                    index = 1;
                }
                return index != 0;
            }
            case 16:
                return ((ValueLoader) this.instance).load();
            case 17:
                // Opens that preferences file with mode 0, Android's private mode.
                return ((Context) ((ContextHolder) this.instance).context).getSharedPreferences("com.google.geo_sdk.PREFERENCES_FILE", 0);
            // Kinds 18 and 19 behave alike: run sync and return null.
            case 18:
                ((SyncTask) this.instance).sync();
                return null;
            case 19:
                ((SyncTask) this.instance).sync();
                return null;
            default:
                ((BroadcastReceiver.PendingResult) this.instance).finish();
                return null;
        }
    }
}
