/*
 * A single shared facade over lazily supplied state holders: tabs, scroll, a handler clock, timer
 * settings, bedtime cards, music, tab layout and weekday names, plus its own alarm list UI model.
 * Each accessor calls get on its Lazy field and casts the result to the expected type, so context
 * and those fields must be assigned before use. Most methods first assert they are on the main
 * thread. Setters that notify do so synchronously, after updating the state. Changing a bedtime
 * card rewrites the stored ordinals and reloads BedtimeCardsModel.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import dagger.Lazy;

/**
 * Access point to the app's shared tab, timer, music and bedtime card state.
 */
public final class ClockRegistry {

    /**
     * Only uiModel is initialized in this class; context and every Lazy field start out null.
     */
    public static final ClockRegistry INSTANCE = new ClockRegistry();

    public Context context;

    public Lazy tabsProvider;

    public Lazy scrollProvider;

    public Lazy handlerProvider;

    public Lazy timerSettingsProvider;

    public Lazy bedtimeCardsProvider;

    public Lazy musicProvider;

    /** Supplies the TabIndexHolder: how the tab screen lays out its tabs. */
    public Lazy tabIndexHolder;

    /** Supplies the LocalizedDateNameCache that names the weekdays. */
    public Lazy dateNamesProvider;

    /** The alarm list's expanded and deleted alarms. */
    public final AlarmUiModel uiModel = new AlarmUiModel();

    /**
     * The id of the launcher shortcut that stands for an action on a category: the two labels
     * joined by an underscore, as res/xml/shortcuts.xml names them (e.g. "Alarm_Create").
     */
    public static String keyFor(EventCategory category, UserAction action) {
        return category.label + "_" + action.label;
    }

    /**
     * Looks up the component from context and runs initAll on every call, then returns the
     * title-cased input.
     */
    public final String localize(String uncapitalized) {
        ClockComponent c = AppComponentLookup.entryPoint(context, ClockComponent.class);
        c.initAll();
        return LocalizedDateNameCache.toTitleCase(uncapitalized);
    }

    /** Runs task delayMillis after each minute boundary until removed. */
    public final void postDelayed(Runnable task, long delayMillis) {
        ThreadUtils.assertMainThread();
        ((HandlerClock) handlerProvider.get()).schedule(task, 1, delayMillis);
    }

    /**
     * This is not immediate. The task runs 100 ms after each midnight until removed.
     */
    public final void post(Runnable task) {
        ThreadUtils.assertMainThread();
        ((HandlerClock) handlerProvider.get()).schedule(task, 4, 100L);
    }

    /**
     * Cancels a task that was scheduled by postDelayed or post, since both go through the same
     * HandlerClock.
     */
    public final void removeCallbacks(Runnable task) {
        ThreadUtils.assertMainThread();
        ((HandlerClock) handlerProvider.get()).cancel(task);
    }

    public final boolean isEnabled() {
        ThreadUtils.assertMainThread();
        return ((TimerState2) timerSettingsProvider.get()).enabled;
    }

    /**
     * Setting the current value does nothing. A real change updates the field first, so listeners
     * that read isEnabled see the new value.
     */
    public final void setEnabled(boolean enabled) {
        ThreadUtils.assertMainThread();
        TimerState2 t = (TimerState2) timerSettingsProvider.get();
        if (t.enabled != enabled) {
            t.enabled = enabled;
            for (TimerListener2 l : (List<TimerListener2>) t.listeners) {
                l.onEnabledChanged(enabled);
            }
        }
    }

    public final boolean isDismissed() {
        ThreadUtils.assertMainThread();
        return ((TimerState2) timerSettingsProvider.get()).dismissed;
    }

    /**
     * Reads the platform's short animation duration in milliseconds and widens it from int.
     */
    public final long getShortAnimTime() {
        ThreadUtils.assertMainThread();
        return context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public final long getLongAnimTime() {
        ThreadUtils.assertMainThread();
        return context.getResources().getInteger(android.R.integer.config_longAnimTime);
    }

    /**
     * Creates a new Typeface from the asset on each call, with no caching and no main-thread
     * check.
     */
    public final Typeface getClockTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "fonts/clock.ttf");
    }

    public final int getScrollPosition() {
        ThreadUtils.assertMainThread();
        return ((ScrollState) scrollProvider.get()).position;
    }

    /**
     * Returns false whenever autoDismiss is off. Otherwise it rereads preferences rather than the
     * committed list, so ACTIVITY can count as selected even after commitPending dropped it.
     */
    public final boolean isCardSelected(BedtimeCardType card) {
        BedtimeCardsModel m = (BedtimeCardsModel) bedtimeCardsProvider.get();
        if (!m.controller.getSettings().autoDismiss) {
            return false;
        }
        return BedtimeCardStorage.readCards(m.prefs).contains(card);
    }

    /**
     * The active set is empty before the first commit and after each ensureLoaded reset, so every
     * card reads as hidden until a commit succeeds.
     */
    public final boolean isCardHidden(BedtimeCardType card) {
        return !((BedtimeCardsModel) bedtimeCardsProvider.get()).activeCards.contains(card);
    }

    /**
     * Stores the flag without notifying anyone.
     */
    public final void setDismissed(boolean dismissed) {
        ThreadUtils.assertMainThread();
        ((TimerState2) timerSettingsProvider.get()).dismissed = dismissed;
    }

    public final RingtoneType getCurrentItem() {
        ThreadUtils.assertMainThread();
        return ((MusicState) musicProvider.get()).currentItem;
    }

    /**
     * The field is updated before the listeners run, so getCurrentItem inside onItemChanged
     * returns the new item.
     */
    public final void setCurrentItem(RingtoneType item) {
        ThreadUtils.assertMainThread();
        MusicState m = (MusicState) musicProvider.get();
        RingtoneType old = m.currentItem;
        m.currentItem = item;
        for (ItemListener l : (List<ItemListener>) m.itemListeners) {
            l.onItemChanged(item);
        }
    }

    public final void addItemListener(ItemListener listener) {
        ThreadUtils.assertMainThread();
        ((MusicState) musicProvider.get()).itemListeners.add(listener);
    }

    public final void removeItemListener(ItemListener listener) {
        ThreadUtils.assertMainThread();
        ((MusicState) musicProvider.get()).itemListeners.remove(listener);
    }

    /**
     * Creates the selection once, bound to the music state's host, and returns the same instance
     * on later calls.
     */
    public final PlaybackSelection getMusicSelection() {
        ThreadUtils.assertMainThread();
        MusicState m = (MusicState) musicProvider.get();
        if (m.selection == null) {
            RingtoneModel host = m.host;
            m.selection = new PlaybackSelection(host);
        }
        return m.selection;
    }

    /**
     * The count is the number of TabType constants, which is five here.
     */
    public final int getTabCount() {
        ThreadUtils.assertMainThread();
        TabState t = (TabState) tabsProvider.get();
        return TabState.tabCount();
    }

    /**
     * STOPWATCH keys are the source label alone; every other source appends the event label after
     * an underscore.
     */
    public static final String toPrefKey(SoundCategory source, ActivityLifecycleEvent event) {
        if (SoundCategory.STOPWATCH == source) {
            return source.label;
        }
        return source.label + "_" + event.label;
    }

    /**
     * Returns early for the current tab. Otherwise it saves the tab, logs an event code chosen by
     * tab (3 for ALARMS through 7 for BEDTIME) and notifies the tab listeners. App bar listeners
     * are notified only when the enabled flags of the old and new tabs differ.
     */
    public final void selectTab(TabType selectedTab, InteractionType source) {
        ThreadUtils.assertMainThread();
        TabState state = (TabState) tabsProvider.get();
        // getSelectedTab falls back to the stored ordinal, with CLOCKS as the default, so
        // previousTab is never null here.
        TabType previousTab = state.getSelectedTab();
        if (previousTab == selectedTab) {
            return;
        }
        // The field is set before the listeners run, so getSelectedTab inside onTabChanged already
        // returns the new tab.
        state.selectedTab = selectedTab;
        // The tab is stored by ordinal, so reordering the TabType constants changes which tab a
        // saved value restores.
        state.prefs.edit().putInt("selected_tab", selectedTab.ordinal()).apply();
        switch (selectedTab) {
            case ALARMS:
                state.router.logEventSourceEvent(3, source);
                break;
            case CLOCKS:
                state.router.logEventSourceEvent(4, source);
                break;
            case TIMERS:
                state.router.logEventSourceEvent(5, source);
                break;
            case STOPWATCH:
                state.router.logEventSourceEvent(6, source);
                break;
            case BEDTIME:
                state.router.logEventSourceEvent(7, source);
                break;
        }
        for (TabSelectionListener l : (List<TabSelectionListener>) state.tabListeners) {
            l.onTabChanged(previousTab, selectedTab);
        }
        // Example: going from ALARMS at its top (true) to TIMERS scrolled down (false) calls
        // setExpandedState(false). Two tabs with the same flag skip this loop.
        boolean enabled = state.isTabEnabled(selectedTab);
        if (state.isTabEnabled(previousTab) == enabled) {
            return;
        }
        for (AppBarLiftListener l : (List<AppBarLiftListener>) state.visibilityListeners) {
            l.setExpandedState(enabled);
        }
    }

    /**
     * Has no main-thread check and may read preferences on first use.
     */
    public final TabType getSelectedTab() {
        return ((TabState) tabsProvider.get()).getSelectedTab();
    }

    /** How the tab screen lays out its tabs: 1 in a row, 2 in a column. */
    public final int getTabLayoutStyle() {
        ThreadUtils.assertMainThread();
        return ((TabIndexHolder) tabIndexHolder.get()).layoutStyle;
    }

    /**
     * The index must lie in 0 to tabCount-1, or the values() lookup throws. With five tabs in a
     * right-to-left locale, index 0 maps to BEDTIME and index 4 to ALARMS.
     */
    public final TabType getTabAt(int index) {
        ThreadUtils.assertMainThread();
        TabState c = (TabState) tabsProvider.get();
        // A value of 1 is View.LAYOUT_DIRECTION_RTL.
        int locale = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        // Tabs are mirrored in right-to-left layouts.
        if (locale == 1) {
            index = TabState.tabCount() - 1 - index;
        }
        return TabType.values()[index];
    }

    /**
     * Does nothing when the card is already in the requested state. Otherwise it rewrites the
     * sorted ordinals and reloads. For ACTIVITY it also syncs sleepTrackingEnabled.
     */
    public final void setCardEnabled(BedtimeCardType card, boolean enabled) {
        ThreadUtils.assertMainThread();
        BedtimeCardsModel m = (BedtimeCardsModel) bedtimeCardsProvider.get();
        SharedPreferences prefs = m.prefs;
        // Reads the stored list rather than the committed one, so ACTIVITY can be present here
        // even when the model's published list dropped it.
        List cards = BedtimeCardStorage.readCards(prefs);
        if (enabled == cards.contains(card)) {
            return;
        }
        if (enabled) {
            cards.add(card);
        } else {
            cards.remove(card);
        }
        // Sorting keeps storage in enum order. For example, enabling SCHEDULE with [ACTIVITY,
        // CALENDAR] stored writes "0 1 3".
        Collections.sort(cards);
        List cardOrdinals = new ArrayList();
        for (BedtimeCardType cardType : (List<BedtimeCardType>) cards) {
            cardOrdinals.add(Integer.valueOf(cardType.ordinal()));
        }
        prefs.edit().putString("bedtime_cards", TextUtils.join(" ", cardOrdinals)).apply();
        // apply updates the in-memory preferences at once, and clearing pending lets ensureLoaded
        // reread the new string and republish to card listeners.
        m.pending = null;
        m.ensureLoaded();
        if (card == BedtimeCardType.ACTIVITY) {
            BedtimeModelImpl controller = m.controller;
            BedtimeSettings oldSettings = controller.getSettings();
            // The activity card is the sleep tracking one.
            if (oldSettings.sleepTrackingEnabled != enabled) {
                BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(oldSettings);
                builder.sleepTrackingEnabled = enabled;
                oldSettings = new BedtimeSettings(builder);
            }
            // applySettings runs even when sleepTrackingEnabled already matched.
            controller.applySettings(oldSettings);
        }
    }

    /**
     * TabState keeps tab listeners in a copy-on-write list, so a listener may remove itself inside
     * onTabChanged.
     */
    public final void addTabListener(TabSelectionListener listener) {
        ThreadUtils.assertMainThread();
        ((TabState) tabsProvider.get()).addTabListener(listener);
    }

    public final void removeTabListener(TabSelectionListener listener) {
        ThreadUtils.assertMainThread();
        ((TabState) tabsProvider.get()).removeTabListener(listener);
    }

    /**
     * The listener hears only later commits; the current list is not replayed to it.
     */
    public final void addCardListener(CardsListener listener) {
        ThreadUtils.assertMainThread();
        ((BedtimeCardsModel) bedtimeCardsProvider.get()).cardListeners.add(listener);
    }

    /**
     * Listeners receive the new stored value and are called only when it differs from the previous
     * one.
     */
    public final void setDuration(long duration) {
        ThreadUtils.assertMainThread();
        TimerState2 t = (TimerState2) timerSettingsProvider.get();
        if (duration != t.duration) {
            t.duration = duration;
            for (TimerListener2 l : (List<TimerListener2>) t.listeners) {
                l.onDurationChanged(t.duration);
            }
        }
    }

    /**
     * Stored without notifying the timer listeners.
     */
    public final void setTimerSettings(Alarm2 settings) {
        ThreadUtils.assertMainThread();
        ((TimerState2) timerSettingsProvider.get()).settings = settings;
    }

    public final void addTimerListener(TimerListener2 listener) {
        ThreadUtils.assertMainThread();
        ((TimerState2) timerSettingsProvider.get()).listeners.add(listener);
    }

    public final void removeTimerListener(TimerListener2 listener) {
        ThreadUtils.assertMainThread();
        ((TimerState2) timerSettingsProvider.get()).listeners.remove(listener);
    }

    /** The full weekday name for a Calendar day-of-week (1 = Sunday .. 7 = Saturday). */
    public final String getWeekdayName(int calendarDay) {
        ThreadUtils.assertMainThread();
        return ((LocalizedDateNameCache) dateNamesProvider.get()).getWeekdayName(calendarDay);
    }

    /** The narrow weekday name for a Calendar day-of-week (1 = Sunday .. 7 = Saturday). */
    public final String getShortWeekdayName(int calendarDay) {
        ThreadUtils.assertMainThread();
        return ((LocalizedDateNameCache) dateNamesProvider.get()).getShortWeekdayName(calendarDay);
    }

    public final long getExpandedAlarmId() {
        ThreadUtils.assertMainThread();
        return uiModel.expandedAlarmId;
    }

    /** Remembers which alarm's card the alarm list shows expanded (-1: none) and tells listeners when it changes. */
    public final void setExpandedAlarmId(long alarmId) {
        ThreadUtils.assertMainThread();
        if (uiModel.expandedAlarmId == alarmId) {
            return;
        }
        uiModel.expandedAlarmId = alarmId;
        // Listeners run synchronously after the new id is stored, so getExpandedAlarmId inside
        // them returns alarmId.
        for (ExpandedAlarmListener l : uiModel.listeners) {
            l.onAlarmExpanded(alarmId);
        }
    }

    public final void addListener(ExpandedAlarmListener listener) {
        ThreadUtils.assertMainThread();
        uiModel.listeners.add(listener);
    }

    public final void removeListener(ExpandedAlarmListener listener) {
        ThreadUtils.assertMainThread();
        uiModel.listeners.remove(listener);
    }

    public final Alarm getDeletedAlarm() {
        ThreadUtils.assertMainThread();
        return uiModel.deletedAlarm;
    }

    /** Keeps the alarm last deleted for its undo; null once it is restored or dismissed. */
    public final void setDeletedAlarm(Alarm alarm) {
        ThreadUtils.assertMainThread();
        uiModel.deletedAlarm = alarm;
    }
}
