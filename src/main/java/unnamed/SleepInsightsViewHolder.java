/*
 * Shows a week of sleep activity as seven bars under eight day labels, with a detail panel for the
 * selected night that holds its duration and up to three app icons. The constructor looks up the
 * views, gives each bar its own ActivityVisualizerModel, and makes this holder the click listener
 * for the bars and the header buttons. onBind reads the tracker's permission state and then clears
 * the card, collapses it, or fills in the bars, labels, permission row and detail panel for the
 * night at tracker.requestCount. Clicking a bar stores its index in the tracker and requests a
 * rebind. Tab and schedule callbacks reload the repository only while no permission state has
 * loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.deskclock.bedtime.ActivityVisualizerView;

import java.lang.Iterable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class SleepInsightsViewHolder extends SleepCardViewHolder
        implements View.OnClickListener, ForegroundListener, TabSelectionListener {

    private final Analytics analytics;
    /**
     * Dismissed and set to null by clearContent each time the content is cleared.
     */
    public DataProvider dialog;

    public SleepInsightsViewHolder (ScreenStateModel screenState, Analytics analytics, Clock clock,
            DurationFormatter durationFormatter, BedtimeModelImpl bedtimeRepository,
            LocalizedDateNameCache localizedNames, View view) {
        super (view);
        context = view.getContext ();
        this.screenState = screenState;
        this.analytics = analytics;
        this.clock = clock;
        this.durationFormatter = durationFormatter;
        this.bedtimeRepository = bedtimeRepository;
        this.localizedNames = localizedNames;
        // There are eight labels for seven bars. onBind fills every label, and it dates the last
        // one only by stepping the calendar back a day past the last bar's night.
        dayLabels = iuy.x (
                (TextView) view.findViewById (2131427734), (TextView) view.findViewById (2131427733),
                (TextView) view.findViewById (2131427732), (TextView) view.findViewById (2131427731),
                (TextView) view.findViewById (2131427730), (TextView) view.findViewById (2131427729),
                (TextView) view.findViewById (2131427728), (TextView) view.findViewById (2131427727));
        visualizers = iuy.w (
                (ActivityVisualizerView) view.findViewById (2131427726),
                (ActivityVisualizerView) view.findViewById (2131427725),
                (ActivityVisualizerView) view.findViewById (2131427724),
                (ActivityVisualizerView) view.findViewById (2131427723),
                (ActivityVisualizerView) view.findViewById (2131427722),
                (ActivityVisualizerView) view.findViewById (2131427721),
                (ActivityVisualizerView) view.findViewById (2131427720));
        contentLayout = (ConstraintLayout) view.findViewById (2131427924);
        headerView = view.findViewById (2131427674);
        graphView = view.findViewById (2131427598);
        insightsView = view.findViewById (2131427481);
        insightsFooter = view.findViewById (2131427792);
        durationText = (TextView) view.findViewById (2131427627);
        emptyText = (TextView) view.findViewById (2131427482);
        appIcons = iuy.s (
                (ImageView) view.findViewById (2131427624), (ImageView) view.findViewById (2131427625),
                (ImageView) view.findViewById (2131427626));
        // Each bar sends its clicks to onClick, which turns the bar's position in this list into
        // the selected night index.
        int count = visualizers.size ();
        for (int i = 0; i < count; i++) {
            ((ActivityVisualizerView) visualizers.get (i)).setOnClickListener (this);
        }
        prevNightButton = (TextView) headerView.findViewById (2131427525);
        prevNightButton.setOnClickListener (this);
        nextNightButton = (TextView) headerView.findViewById (2131427526);
        nextNightButton.setOnClickListener (this);
        prevNightButton.setContentDescription (context.getString (2132017657));
        nextNightButton.setContentDescription (context.getString (2132017658));
        permissionContainer = view.findViewById (2131427531);
        grantedGroup = permissionContainer.findViewById (2131427547);
        grantedGroup.setOnClickListener (new ClickActionListener (this, 3));
        notGrantedGroup = permissionContainer.findViewById (2131427529);
        TextView notGrantedButton = (TextView) notGrantedGroup.findViewById (2131427525);
        notGrantedButton.setText (2132017677);
        notGrantedButton.setOnClickListener (new ClickActionListener (this, 4));
        ((TextView) notGrantedGroup.findViewById (2131427526)).setOnClickListener (new ClickActionListener (this, 5));
        ((TextView) notGrantedGroup.findViewById (2131427527)).setText (2132017678);
        // The minimum bar width in pixels, shared by every model. layout never lets a bar get
        // narrower than this value.
        int dimensionPixelSize = context.getResources ().getDimensionPixelSize (2131165298);
        iut visualizerBuilder = iuy.j (visualizers.size ());
        for (int i = 0; i < visualizers.size (); i++) {
            // Each bar gets its own model, stored in visualizerModels at the same index, so index
            // i in either list refers to the same night.
            ActivityVisualizerModel visualizerModel = new ActivityVisualizerModel (
                    dimensionPixelSize, analytics);
            visualizerBuilder.g (visualizerModel);
            ActivityVisualizerView view2 = (ActivityVisualizerView) visualizers.get (i);
            view2.model = visualizerModel;
            ActivityVisualizerModel attachedModel = view2.model;
            // A new model starts with zero width and height. This call therefore takes effect only
            // when the view already has non-zero bounds; otherwise layout returns early.
            if (attachedModel != null) {
                attachedModel.layout (view2.getLeft (), view2.getTop (), view2.getRight (), view2.getBottom ());
            }
            // Bar 0 gets no description here. Bars 1 and up get the quantity string for their
            // index; for example, bar 3 uses the plural form for 3.
            if (i > 0) {
                view2.setContentDescription (localizedNames.getQuantityString2 (2131886084, i));
            }
        }
        visualizerModels = visualizerBuilder.f ();
    }

    /**
     * Returns the card to its empty state. Passing null to setData also drops each model's cached
     * segments and its click listener. The bars go back to full alpha, the detail panel is hidden
     * but keeps its space, and the app icons are removed from the layout.
     */
    private void clearContent() {
        if (dialog != null) {
            dialog.dismiss ();
            dialog = null;
        }
        int i;
        for (i = 0; i < dayLabels.size (); i++) {
            ((TextView) dayLabels.get (i)).setText ("");
        }
        for (i = 0; i < visualizerModels.size (); i++) {
            ((ActivityVisualizerModel) visualizerModels.get (i)).setData (null);
        }
        for (i = 0; i < visualizers.size (); i++) {
            ((ActivityVisualizerView) visualizers.get (i)).setAlpha (1f);
        }
        setContentVisible (true);
        insightsView.setVisibility (4);
        insightsFooter.setVisibility (4);
        durationText.setText ("");
        for (i = 0; i < appIcons.size (); i++) {
            ImageView imageView = (ImageView) appIcons.get (i);
            imageView.setVisibility (8);
            imageView.setImageDrawable (null);
        }
    }

    /**
     * When visible, the content and graph are shown and the header is removed from the layout.
     * When hidden, the content is removed, the graph is hidden but keeps its space, and the header
     * is shown in its place.
     */
    private void setContentVisible(boolean visible) {
        int i;
        int i2 = 8;
        contentLayout.setVisibility (visible ? 0 : 8);
        if (visible) {
            i = 0;
        } else {
            i = 4;
        }
        graphView.setVisibility (i);
        if (!visible) {
            i2 = 0;
        }
        headerView.setVisibility (i2);
    }

    /**
     * Reloads only when the screen is started, the bedtime tab is selected and no permission state
     * has loaded yet. Once a state exists, every call does nothing.
     */
    private void refreshIfNeeded() {
        if (!screenState.started || ClockRegistry.INSTANCE.getSelectedTab () != TabType.BEDTIME
                || bedtimeRepository.getSettings ().permissionState != null) {
            return;
        }
        bedtimeRepository.reload ();
    }

    /**
     * Detaches this holder from the tab registry and from the screen state. onBind calls it before
     * adding both listeners again, so a repeated bind does not stack a second registration.
     * Unbinding calls it to stop the callbacks.
     */
    private void registerListeners() {
        ClockRegistry.INSTANCE.removeTabListener (this);
        screenState.removeListener (this);
    }

    @Override
    protected final void onBind(ListItem listItem) {
        PermissionStateTracker tracker = (PermissionStateTracker) listItem;
        super.bindCommon (tracker);
        registerListeners ();
        ClockRegistry.INSTANCE.addTabListener (this);
        screenState.addListener (this);
        SleepActivityState permissionState = tracker.getSchedule ().permissionState;
        View.OnClickListener clickListener = null;
        // There are three cases. With no state yet, the card triggers a reload and shows empty
        // content. A collapsed tracker hides the content. Otherwise the whole card is filled in.
        if (permissionState == null) {
            refreshIfNeeded ();
            clearContent ();
            return;
        } else if (tracker.isCollapsed ()) {
            clearContent ();
            setContentVisible (false);
            return;
        } else {
            setContentVisible (true);
            SleepActivityState state2 = tracker.getSchedule ().permissionState;
            // When exact alarms are GRANTED, the granted row is shown. NOT_GRANTED shows the other
            // row. Any other status, or a missing state, hides the whole permission container.
            if (state2 == null || state2.exactAlarms != PermissionStatus.GRANTED) {
                SleepActivityState state1 = tracker.getSchedule ().permissionState;
                if (state1 != null && state1.exactAlarms == PermissionStatus.NOT_GRANTED) {
                    permissionContainer.setVisibility (0);
                    notGrantedGroup.setVisibility (0);
                    grantedGroup.setVisibility (8);
                } else {
                    permissionContainer.setVisibility (8);
                }
            } else {
                permissionContainer.setVisibility (0);
                notGrantedGroup.setVisibility (8);
                grantedGroup.setVisibility (0);
            }
            // Nights are read from the reversed list and paired with the bar models in order. Once
            // the nights run out, the remaining models get null data.
            Iterator scheduleIterator = permissionState.nights.reverse ().listIterator (0);
            Iterator visualizerIterator = visualizerModels.listIterator (0);
            // The calendar starts at the current time. For each bar with data, it is replaced by
            // that night's bedtime window, and it moves back one day after each label. A label
            // past the last night therefore shows the day before the previous label: if the last
            // night falls on a Tuesday, the next label shows Monday.
            Calendar calendar = CalendarHelper.now (clock);
            for (int i = 0; i < dayLabels.size (); i++) {
                TextView dayLabel = (TextView) dayLabels.get (i);
                if (visualizerIterator.hasNext ()) {
                    ActivityVisualizerModel visualizerModel = (ActivityVisualizerModel) visualizerIterator.next ();
                    visualizerModel.setData (scheduleIterator.hasNext () ? (BedtimeSchedule) scheduleIterator.next () : null);
                    if (visualizerModel.data != null) {
                        calendar = visualizerModel.data.bedtimeWindow.toCalendar ();
                    }
                }
                // Calendar field 7 is the day of the week and field 5 the day of the month. Each
                // pass labels one day and then moves the calendar back by one day.
                dayLabel.setText (calendar == null ? "" : localizedNames.getDayName (calendar.get (7)));
                if (calendar != null) {
                    calendar.add (5, -1);
                }
            }
            // With no nights, the detail panel is removed, the empty message is shown and the
            // footer is hidden. The app icons stay as clearContent or an earlier bind left them.
            if (permissionState.nights.isEmpty ()) {
                insightsView.setVisibility (8);
                emptyText.setVisibility (0);
                insightsFooter.setVisibility (4);
                visualizers.forEach(new ViewStateConsumer (0));
                return;
            }
            emptyText.setVisibility (8);
            visualizers.forEach(new ViewStateConsumer (2));
            // requestCount must be a valid bar index, from 0 to one less than the bar count,
            // because it indexes both lists directly.
            View visualizer = (View) visualizers.get (tracker.requestCount);
            ActivityVisualizerModel visualizerModel2 = (ActivityVisualizerModel) visualizerModels.get (tracker.requestCount);
            Activity activity = (Activity) context;
            // The listener is built once per model and then reused. setData clears it whenever the
            // model's night changes, so a new night gets a fresh listener.
            if (visualizerModel2.clickListener != null) {
                clickListener = visualizerModel2.clickListener;
            } else {
                if (visualizerModel2.data == null) {
                    calendar = null;
                } else {
                    calendar = visualizerModel2.data.bedtimeWindow.toCalendar ();
                }
                if (calendar != null) {
                    long wakeUpTime = calendar.getTimeInMillis ();
                    Intent packageName = new Intent ("com.google.android.apps.wellbeing.action.VIEW_NIGHT_INSIGHTS")
                            .setPackage ("com.google.android.apps.wellbeing")
                            .putExtra ("wake_up_time_millis", wakeUpTime);
                    // The listener is created only if the intent resolves to an activity on this
                    // device. Otherwise clickListener stays null and the panel is made
                    // non-clickable.
                    if (packageName != null && packageName.resolveActivityInfo (
                            activity.getPackageManager (), 0) != null) {
                        visualizerModel2.clickListener = new WellbeingStarterListener (
                                visualizerModel2, activity, packageName, calendar);
                        clickListener = visualizerModel2.clickListener;
                    }
                }
            }
            insightsView.setVisibility (0);
            insightsView.setOnClickListener (clickListener);
            insightsView.setClickable (clickListener != null);
            insightsFooter.setVisibility (0);
            // A missing night, or one whose enabled flag is true, gives -1; otherwise the stored
            // total is used. A positive total shows the formatted duration and allows three icons.
            // Zero shows one message, and a negative value shows another message with no icons.
            long totalDuration = (visualizerModel2.data == null || visualizerModel2.data.enabled) ? -1
                    : visualizerModel2.data.totalDurationMillis;
            // The selected bar's description is placed before each duration text, so the spoken
            // text names the bar first.
            String valueOf = String.valueOf (String.valueOf (visualizer.getContentDescription ())).concat (" ");
            int maxIcons;
            if (totalDuration > 0) {
                durationText.setText (durationFormatter.formatDuration (context, totalDuration, false));
                durationText.setContentDescription (valueOf.concat (
                        String.valueOf (durationFormatter.formatDuration (context, totalDuration, true))));
                maxIcons = 3;
            } else {
                int messageRes = 2132018146;
                if (totalDuration == 0) {
                    messageRes = 2132018151;
                }
                durationText.setText (messageRes);
                durationText.setContentDescription (valueOf.concat (String.valueOf (context.getString (messageRes))));
                maxIcons = 0;
            }
            // Icons of the apps used during the selected night, at most three.
            Iterable drawables;
            // Each package in the night's app usage is resolved to an icon. The stored
            // ApplicationInfo is used when there is one, and the package name otherwise. A lookup
            // that throws is logged and skipped, so there can be fewer icons than packages.
            if (visualizerModel2.data != null && maxIcons > 0) {
                PackageManager packageManager = context.getPackageManager ();
                List packageNames = ((ixa) visualizerModel2.data.appUsage.j_3 ()).a;
                int packageCount = ((ixb) packageNames).a;
                List icons = new ArrayList<> (packageCount);
                for (int i = 0; i < packageCount; i++) {
                    String appPackage = (String) packageNames.get (i);
                    ApplicationInfo info = (ApplicationInfo) visualizerModel2.data.appInfos.get (appPackage);
                    try {
                        Drawable applicationIcon;
                        if (info != null) {
                            applicationIcon = packageManager.getApplicationIcon (info);
                        } else {
                            applicationIcon = packageManager.getApplicationIcon (appPackage);
                        }
                        if (applicationIcon != null) {
                            icons.add (applicationIcon);
                        }
                    } catch (Throwable e) {
                        ((LogRecord) ((LogRecord) ((LogRecord) ActivityVisualizerModel.LOG.atSevere ()).withCause (e))
                                .withInjectedLogSite ("com/android/deskclock/bedtime/ActivityVisualizerModel", "getTopAppUsageIcons", 115,
                                        "ActivityVisualizerModel.java")).log ("Unable to locate icon for app: %s", appPackage);
                    }
                }
                drawables = ibr.M (icons, 3);
            } else {
                drawables = iwx.a;
            }
            // All three icon views are visited. Each takes the next drawable; once the drawables
            // run out, a view gets null and is removed from the layout.
            Iterator drawableIterator = drawables.iterator ();
            for (int i = 0; i < appIcons.size (); i++) {
                Drawable drawables2;
                ImageView listItem2 = (ImageView) appIcons.get (i);
                if (drawableIterator.hasNext ()) {
                    drawables2 = (Drawable) drawableIterator.next ();
                } else {
                    drawables2 = null;
                }
                listItem2.setImageDrawable (drawables2);
                listItem2.setVisibility (drawables2 == null ? 8 : 0);
            }
            // This id of the selected bar is what the constraints and the alpha loop below compare
            // against.
            int id = ((ActivityVisualizerView) visualizers.get (tracker.requestCount)).getId ();
            acw constraints = new acw ();
            constraints.i (contentLayout);
            constraints.h (insightsView.getId (), 7);
            constraints.h (insightsView.getId (), 6);
            constraints.h (insightsFooter.getId (), 7);
            constraints.h (insightsFooter.getId (), 6);
            constraints.k (insightsFooter.getId (), 7, id, 7);
            constraints.k (insightsFooter.getId (), 6, id, 6);
            // The footer is always tied to the selected bar's id. The insights view uses the bar
            // on both sides only for indices 2 to 4. Indices 0 and 1, and 5 and 6, pass a fixed
            // view id for one side instead.
            switch (tracker.requestCount) {
                case 0:
                case 1:
                    constraints.k (insightsView.getId (), 7, 2131427824, 7);
                    break;
                case 5:
                case 6:
                    constraints.k (insightsView.getId (), 6, 2131428606, 6);
                    break;
                default:
                    constraints.k (insightsView.getId (), 7, id, 7);
                    constraints.k (insightsView.getId (), 6, id, 6);
                    break;
            }
            constraints.g (contentLayout);
            // The selected bar stays opaque and is marked selected. Every other bar is dimmed to
            // 0.24 alpha and unselected.
            for (int i = 0; i < visualizers.size (); i++) {
                ActivityVisualizerView visualizer2 = (ActivityVisualizerView) visualizers.get (i);
                visualizer2.setAlpha (visualizer2.getId () == id ? 1f : 0.24f);
                visualizer2.setSelected (visualizer2.getId () == id);
            }
        }
    }

    @Override
    protected final void onUnbind(ListItem listItem) {
        // Unbinding resets the action, detaches the listeners and clears the content, all through
        // bindModel.
        bindModel ((PermissionStateTracker) listItem);
    }

    /**
     * This calls the superclass resetAction directly, because this class's override of resetAction
     * routes back here and would otherwise recurse.
     */
    protected final void bindModel(PermissionStateTracker tracker) {
        super.resetAction (tracker);
        registerListeners ();
        clearContent ();
    }

    @Override
    public void onScheduleChanged(boolean z) {
        refreshIfNeeded ();
    }

    @Override
    public void onTabChanged(TabType clockTab, TabType clockTab2) {
        refreshIfNeeded ();
    }

    @Override
    protected final void resetAction(SleepNightItem item) {
        bindModel ((PermissionStateTracker) item);
    }

    @Override
    public View.OnClickListener createActionListener(Context context) {
        return new MultiClickListener (this, context, 3);
    }

    @Override
    public int getContentDescriptionRes() {
        return 2132017659;
    }

    @Override
    public int getActionIconRes() {
        return 2131231685;
    }

    @Override
    public int getTitleRes() {
        // Reads boundItem, so the tracker must already be bound when bindCommon asks for the
        // title. Collapsed and expanded cards get different title strings.
        if (((PermissionStateTracker) boundItem).isCollapsed ()) {
            return 2132017670;
        }
        return 2132017669;
    }

    @Override
    public void onClick(View view) {
        // The header buttons are told apart by id. One sends item event 1, and the other disables
        // this card type in the registry.
        if (view.getId () == 2131427526) {
            notifyItemEvent (1);
        } else if (view.getId () == 2131427525) {
            ClockRegistry.INSTANCE.setCardEnabled ((BedtimeCardType) ((PermissionStateTracker) boundItem).item, false);
        } else {
            // Any other click comes from a bar. Its position in the list becomes the selected
            // index, and a rebind is requested only when that index changed. The analytics event
            // is logged even when the same bar is tapped again.
            PermissionStateTracker tracker = (PermissionStateTracker) boundItem;
            int indexOf = visualizers.indexOf (view);
            if (tracker.requestCount != indexOf) {
                tracker.requestCount = indexOf;
                tracker.notifyItemChanged ();
            }
            analytics.logEvent (26, UiElement.SLEEP_GRAPH_BAR, 0L);
        }
    }

    private final iuy appIcons;

    private final TextView durationText;
    private final TextView emptyText;
    private final iuy visualizers;
    private final iuy visualizerModels;
    private final Clock clock;
    private final Context context;
    private final DurationFormatter durationFormatter;
    private final ScreenStateModel screenState;
    private final BedtimeModelImpl bedtimeRepository;
    private final LocalizedDateNameCache localizedNames;

    public final View graphView;
    private final View headerView;

    private final TextView nextNightButton;
    private final TextView prevNightButton;
    private final iuy dayLabels;
    private final View permissionContainer;
    private final View grantedGroup;
    private final View notGrantedGroup;
    private final View insightsView;
    private final View insightsFooter;
    private final ConstraintLayout contentLayout;

    public static final int DEFAULT_SELECTION = 0;
}
