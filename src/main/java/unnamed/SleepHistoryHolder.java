/*
 * Binds the sleep-history card: a week of nightly visualizer bars with day labels, a selected
 * night with its duration, app icons and detail button, and an empty or hidden state. The
 * constructor gathers the views and gives each bar view its own VisualizerBarState. onBind
 * registers the holder as card and schedule listener and fills the bars from the schedule's sound
 * sessions, newest first. It then moves the buttons under the selected bar with a ConstraintSet.
 * onUnbind unregisters and resets everything, and a click on a bar stores the new selectedDay in
 * the model and notifies it.
 */
package unnamed;

import com.android.deskclock.R;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SleepHistoryHolder extends BaseBedtimeHolder<BedtimeHistoryModel> implements View.OnClickListener, ScheduleListener, CardListener {
  /**
   * Eight day labels against seven bars. onBind labels each one in turn, so the last label names
   * the day one step further back than the seventh bar.
   */
  private final ImmutableList<TextView> titleViews;
  /**
   * Built in the constructor in the same order as visualizerViews, so index i in both lists refers
   * to the same night.
   */
  private final ImmutableList<VisualizerBarState> barStates;
  private final ConstraintLayout rootLayout;
  private final View emptyView;
  public final View actionButton;
  private final View detailsButton;
  private final View insightsButton;
  private final TextView durationText;
  private final ImmutableList<ImageView> appIconViews;
  private final ImmutableList<ActivityVisualizerView> visualizerViews;
  private final Context context;
  private final TextView emptyText;
  /**
   * Handle to an open action mode; resetViews dismisses and clears it.
   */
  public ActionModeHandle activeHandle;

  public SleepHistoryHolder(View itemView) {
    super(itemView);
    context = itemView.getContext();
    titleViews = ImmutableList.of(
        (TextView) itemView.findViewById(R.id.visualizer_sunday_title),
        (TextView) itemView.findViewById(R.id.visualizer_monday_title),
        (TextView) itemView.findViewById(R.id.visualizer_tuesday_title),
        (TextView) itemView.findViewById(R.id.visualizer_wednesday_title),
        (TextView) itemView.findViewById(R.id.visualizer_thursday_title),
        (TextView) itemView.findViewById(R.id.visualizer_friday_title),
        (TextView) itemView.findViewById(R.id.visualizer_saturday_title),
        (TextView) itemView.findViewById(R.id.visualizer_last_title));

    visualizerViews = ImmutableList.of(
        (ActivityVisualizerView) itemView.findViewById(R.id.activity_visualizer_0),
        (ActivityVisualizerView) itemView.findViewById(R.id.activity_visualizer_1),
        (ActivityVisualizerView) itemView.findViewById(R.id.activity_visualizer_2),
        (ActivityVisualizerView) itemView.findViewById(R.id.activity_visualizer_3),
        (ActivityVisualizerView) itemView.findViewById(R.id.activity_visualizer_4),
        (ActivityVisualizerView) itemView.findViewById(R.id.activity_visualizer_5),
        (ActivityVisualizerView) itemView.findViewById(R.id.activity_visualizer_6));
    rootLayout = itemView.findViewById(R.id.history_frame);
    emptyView = itemView.findViewById(R.id.activity_visualizer_empty);
    actionButton = itemView.findViewById(R.id.bedtime_item_action_button);
    detailsButton = itemView.findViewById(R.id.bedtime_history_detail_button);
    insightsButton = itemView.findViewById(R.id.bedtime_history_insights_button);
    durationText = itemView.findViewById(R.id.bedtime_history_duration);
    emptyText = itemView.findViewById(R.id.bedtime_history_empty);

    appIconViews = ImmutableList.of(
        (ImageView) itemView.findViewById(R.id.bedtime_history_app_icon_0),
        (ImageView) itemView.findViewById(R.id.bedtime_history_app_icon_1),
        (ImageView) itemView.findViewById(R.id.bedtime_history_app_icon_2));

    // The holder handles clicks on the bars, the undo button and the swipe-text container itself;
    // onClick tells them apart by view id.
    for (int i = 0, c = visualizerViews.size(); i < c; i++) {
      visualizerViews.get(i).setOnClickListener(this);
    }
    itemView.findViewById(R.id.bedtime_history_remove_night_undo_button).setOnClickListener(this);
    itemView.findViewById(R.id.bedtime_history_swipe_text_container).setOnClickListener(this);

    ImmutableListBuilder<VisualizerBarState> builder =
        ImmutableList.builderWithExpectedSize(this.visualizerViews.size());
    int thickness = context.getResources().getDimensionPixelSize(R.dimen.bedtime_visualizer_bar_thickness);
    int i = 0;
    for (List<ActivityVisualizerView> list = visualizerViews, varargs = list; i < varargs.size(); i++) {
      ActivityVisualizerView barView = (ActivityVisualizerView) list.get(i);
      VisualizerBarState barState = new VisualizerBarState();
      // A fresh state starts with thickness 0, so a nonzero dimension always takes this branch and
      // clears any cached segments.
      if (barState.barThickness != thickness) {
        barState.barThickness = thickness;
        barState.invalidate();
      }
      builder.add(barState);
      // The bar view and barStates share the same state object, so a later setSession or setBounds
      // through either is seen by both.
      barView.barState = barState;
      barState = barView.barState;
      // At construction the view may not be laid out yet, so these bounds can be zero. setBounds
      // invalidates the cache only when the size actually changes.
      if (barState != null) {
        int left = barView.getLeft(), top = barView.getTop(), right = barView.getRight();
        barState.setBounds(left, top, right, barView.getBottom());
      }
      // Bar 0 keeps its layout's description. Bars 1 to 6 get the plural iteration description
      // with their index as the count.
      if (i > 0) {
        String contentDescription = Constants.formatPlural(context, R.plurals.bedtime_schedule_card_contentDescription_iteration, i);
        barView.setContentDescription(contentDescription);
      }
    }
    barStates = builder.build();
  }

  /**
   * Shows either the history frame with the action button, or the empty view. The action button
   * becomes INVISIBLE rather than GONE, so it keeps its space.
   */
  private final void setContentVisibility(boolean showContent) {
    rootLayout.setVisibility(showContent ? View.VISIBLE : View.GONE);
    actionButton.setVisibility(showContent ? View.VISIBLE : View.INVISIBLE);
    emptyView.setVisibility(showContent ? View.GONE : View.VISIBLE);
  }

  /**
   * Asks settings to refresh sleep data only when bedtime is enabled, the mode is BEDTIME and no
   * sound data is loaded yet. It is called from onBind and from both listener callbacks.
   */
  private static void ensureBedtimeStarted() {
    if (AppSettings.INSTANCE.isBedtimeEnabled()
        && AnalyticsTracker.INSTANCE.getMode() == BedtimeMode.BEDTIME
        && AppSettings.INSTANCE.getSchedule().soundPermissions == null) {
      AppSettings.INSTANCE.refreshSleepData();
    }
  }

  /**
   * Returns every view to the unbound state. setSession(null) also clears each bar's click
   * listener and cached segments, and the content frame is left visible rather than the empty
   * view.
   */
  private final void resetViews() {
    ActionModeHandle handle = activeHandle;
    if (handle != null) {
      handle.dismiss();
      activeHandle = null;
    }
    List<TextView> varargs = titleViews;
    for (int i = 0, c = varargs.size(); i < c; i++) {
      ((TextView) varargs.get(i)).setText("");
    }
    List<VisualizerBarState> list2 = barStates;
    for (int i = 0, c = list2.size(); i < c; i++) {
      ((VisualizerBarState) list2.get(i)).setSession(null);
    }
    List<ActivityVisualizerView> list3 = visualizerViews;
    for (int i = 0, c = list3.size(); i < c; i++) {
      ((ActivityVisualizerView) list3.get(i)).setAlpha(1f);
    }
    setContentVisibility(true);
    detailsButton.setVisibility(View.INVISIBLE);
    insightsButton.setVisibility(View.INVISIBLE);
    durationText.setText("");
    List<ImageView> list4 = appIconViews;
    for (int i = 0, c = list4.size(); i < c; i++) {
      ImageView iconView = list4.get(i);
      iconView.setVisibility(View.GONE);
      iconView.setImageDrawable(null);
    }
  }

  /**
   * Removing before adding in onBind keeps a rebound holder from being registered twice.
   */
  private final void unregisterListeners() {
    AnalyticsTracker.INSTANCE.removeCardListener(this);
    AppSettings.INSTANCE.removeScheduleListener(this);
  }

  @Override
  public final int getTitleRes() {
    return BedtimeHistoryModel.isHistoryHidden()
        ? R.string.bedtime_seven_days_no_recent_study_activity_subtitle
        : R.string.bedtime_seven_days_study_activity_sensors_turned_off_subtitle;
  }

  @Override
  public final View.OnClickListener createActionListener(Context c) {
    return new HistoryActionClickListener(this, c);
  }

  /**
   * Unregistering here stops a recycled holder from receiving mode or schedule callbacks meant for
   * its old item.
   */
  protected final void onUnbind(BedtimeHistoryModel historyItem) {
    super.onUnbind(historyItem);
    unregisterListeners();
    resetViews();
  }

  @Override
  protected final void onBind(BedtimeHistoryModel historyItem) {
    // Bind the common attributes such as title, icon and primary action.
    final BedtimeHistoryModel historyItem2 = (BedtimeHistoryModel) historyItem;
    // bindItem also wires the action button through createActionListener, which returns a
    // HistoryActionClickListener for this holder.
    super.bindItem(historyItem2);
    // Unregister first so repeated binds without an unbind leave only one registration.
    unregisterListeners();
    AnalyticsTracker.INSTANCE.addCardListener(this);
    AppSettings.INSTANCE.addScheduleListener(this);

    // Without sleep data there is nothing more to show.
    BedtimeSchedule historyItem3 = BedtimeHistoryModel.getBedtimeSettings();
    SoundPermissions sensorPermissions = historyItem3.soundPermissions;
    // With no sound data, a refresh is requested if bedtime is active, and the card shows its
    // reset state: the frame stays visible with empty bars and blank labels.
    if (sensorPermissions == null) {
      ensureBedtimeStarted();
      resetViews();
      return;
    }
    boolean hideContent = BedtimeHistoryModel.isHistoryHidden();
    // Hidden history shows only the empty view, with the frame GONE.
    if (hideContent) {
      resetViews();
      setContentVisibility(false);
      return;
    }

    // Configure the current content visibility.
    setContentVisibility(true);
    Calendar mostRecentDate = AppSettings.INSTANCE.getLatestNight();
    // The reversed list starts iteration at the newest session, matching labels that count
    // backward from the latest night.
    ImmutableList<SoundItem> sessions = sensorPermissions.sounds.reverse();
    // Label the days, walking backward from the most recent night.
    Iterator<SoundItem> sensorItr = sessions.iterator();
    Iterator<VisualizerBarState> itr = barStates.iterator();
    List<TextView> list = titleViews;
    for (int i = 0, c = list.size(); i < c; i++) {
      TextView textView = list.get(i);
      SoundItem sessionItem = null;
      VisualizerBarState barState = null;
      // With eight labels and seven bars, the last pass gets no bar and uses the date carried over
      // from the previous step.
      if (itr.hasNext()) {
        barState = itr.next();
      }
      if (barState != null) {
        if (sensorItr.hasNext()) {
          sessionItem = sensorItr.next();
        }
        // Passing null clears bars beyond the available sessions, so their segments become empty.
        barState.setSession(sessionItem);
        sessionItem = barState.session;
        // A session's own night replaces the running date, so labels follow the data even when
        // nights are missing. For example, a Wednesday session labels Wednesday and moves the date
        // to Tuesday for the next label, unless the next session supplies its own night.
        if (sessionItem != null) {
          mostRecentDate = sessionItem.night.toCalendar();
        }
      }

      // A null latest night leaves labels blank until some session supplies a date.
      String textLabel = (mostRecentDate == null) ? "" : AnalyticsTracker.INSTANCE.getDayLabel(mostRecentDate.get(Calendar.DAY_OF_WEEK));
      textView.setText(textLabel);
      if (mostRecentDate != null) {
        mostRecentDate.add(Calendar.DATE, -1);
      }
    }

    // With no sessions, the bars and labels stay. The detail button becomes GONE, the insights
    // button INVISIBLE, and the empty text shows; nothing below runs.
    boolean sensorsEmpty = sensorPermissions.sounds.isEmpty();
    if (sensorsEmpty) {
      detailsButton.setVisibility(View.GONE);
      emptyText.setVisibility(View.VISIBLE);
      insightsButton.setVisibility(View.INVISIBLE);
      return;
    } else {
      emptyText.setVisibility(View.GONE);
    }

    // For the detail button, open the selected night in the insights app if it can be shown.
    VisualizerBarState selectedBar = barStates.get(historyItem2.selectedDay);
    View selectedView = visualizerViews.get(historyItem2.selectedDay);
    Activity activity = (Activity) context;
    View.OnClickListener detailClickListener = selectedBar.clickListener;
    // The listener is cached on the bar state. setSession clears it, so it is rebuilt only after
    // the session changes.
    if (detailClickListener == null) {
      SoundItem selectedSession = selectedBar.session;
      Calendar nightToRecap = (selectedSession == null)
          ? null : selectedSession.night.toCalendar();
      if (nightToRecap != null) {
        long nightToRecapMillis = nightToRecap.getTimeInMillis();
        Intent intent = new Intent("com.google.android.apps.wellbeing.action.VIEW_NIGHT_INSIGHTS")
            .setPackage("com.google.android.apps.wellbeing")
            .putExtra("wake_up_time_millis", nightToRecapMillis);
        // The listener is set only if some activity resolves the intent. Otherwise the bar stays
        // without one, and the detail button below is made non-clickable.
        if (intent != null && intent.resolveActivityInfo(activity.getPackageManager(), 0) != null) {
          selectedBar.clickListener = new NightDetailClickListener(activity, intent, nightToRecap);
        }
      }
      // This can still be null when there is no session, no night or no resolving activity.
      detailClickListener = selectedBar.clickListener;
    }

    detailsButton.setVisibility(View.VISIBLE);
    detailsButton.setOnClickListener(detailClickListener);
    detailsButton.setClickable(detailClickListener != null);
    insightsButton.setVisibility(View.VISIBLE);

    // Display duration information
    int error = -1;
    // -1 marks a missing or incomplete session. Both -1 and 0 take the else branch below, where 0
    // picks one template and -1 the other.
    long duration = (selectedBar.session == null || selectedBar.session.incomplete)
        ? error : selectedBar.session.duration;
    // The selected bar's description, then a space, prefixes the spoken duration. For bar 2 that
    // is its iteration text, a space, then the long-form duration.
    String contentDescription = String.valueOf(selectedView.getContentDescription());
    int appIconCount;
    int keyTemplate = contentDescription.length();
    String descriptionTemplate = new StringBuilder(keyTemplate + 1).append(contentDescription).append(" ").toString();
    // Only a positive duration allows app icons, filling up to the three icon views.
    if (duration > 0) {
      durationText.setText(TimerIconProvider.formatDuration(context, duration, false));
      durationText.setContentDescription(descriptionTemplate
          + TimerIconProvider.formatDuration(context, duration, true));
      appIconCount = 3;
    } else {
      int stringRes = (duration == 0)
          ? R.string.duration_template_least_one_min_no_zero : R.string.duration_template_less_one_min_no_zero;
      durationText.setText(stringRes);
      durationText.setContentDescription(descriptionTemplate + context.getString(stringRes));
      appIconCount = 0;
    }

    // Display Android app icons.
    Iterable<Drawable> appIcons;
    // Icons come from the session's app-usage keys. The stored ApplicationInfo is preferred, with
    // a lookup by package name as the fallback.
    if (selectedBar.session != null && appIconCount > 0) {
      PackageManager packageManager = context.getPackageManager();
      Set<String> packageNames = selectedBar.session.appUsage.keySet();
      List<Drawable> icons = new ArrayList<>(packageNames.size());
      for (String packageName : packageNames) {
        ApplicationInfo info = (ApplicationInfo) selectedBar.session.appInfos.get(packageName);
        try {
          Drawable icon;
          if (info != null) {
            icon = packageManager.getApplicationIcon(info);
          } else {
            icon = packageManager.getApplicationIcon(packageName);
          }
          if (icon != null) {
            icons.add(icon);
          }
        } catch (Throwable e) {
          Logger2.error("Unable to locate icon for app: " + packageName, e);
        }
      }
      appIcons = ListUtil.toIterable(icons);
    } else {
      appIcons = ImmutableList.of();
    }
    List<ImageView> iconViews = appIconViews;
    int iconCount = iconViews.size();
    Iterator<Drawable> iconIterator = appIcons.iterator();
    // Fills the views in order from the iterator; views beyond the available icons are cleared and
    // set GONE. For example, two icons show in views 0 and 1, and view 2 is hidden.
    for (int i = 0; i < iconCount; i++) {
      Drawable iconDrawable = null;
      ImageView iconView = (ImageView) iconViews.get(i);

      if (iconIterator.hasNext()) {
        iconDrawable = iconIterator.next();
      }
      iconView.setImageDrawable(iconDrawable);
      iconView.setVisibility((iconDrawable == null) ? View.GONE : View.VISIBLE);
    }

    // Get the ID of the selected night.
    int checkedBarId = visualizerViews.get(historyItem2.selectedDay).getId();
    // Starting from a clone of the current layout, both edges of each button are cleared before
    // new ones are connected, so constraints left from an earlier selection do not stay. The
    // insights button is centred on the selected bar by tying both its edges to it.
    ConstraintSet constraints = new ConstraintSet();
    constraints.clone(rootLayout);
    constraints.clear(detailsButton.getId(), ConstraintSet.END);
    constraints.clear(detailsButton.getId(), ConstraintSet.START);
    constraints.clear(insightsButton.getId(), ConstraintSet.END);
    constraints.clear(insightsButton.getId(), ConstraintSet.START);
    constraints.connect(insightsButton.getId(), ConstraintSet.END, checkedBarId, ConstraintSet.END);
    constraints.connect(insightsButton.getId(), ConstraintSet.START, checkedBarId, ConstraintSet.START);
    // Keep the detail button inside the layout for nights near the edges.
    switch (historyItem2.selectedDay) {
      case 0:
      case 1:
        constraints.connect(detailsButton.getId(), ConstraintSet.END, R.id.end_guideline, ConstraintSet.END);
        break;
      case 5:
      case 6:
        constraints.connect(detailsButton.getId(), ConstraintSet.START, R.id.start_guideline, ConstraintSet.START);
        break;
      default:
        constraints.connect(detailsButton.getId(), ConstraintSet.END, checkedBarId, ConstraintSet.END);
        constraints.connect(detailsButton.getId(), ConstraintSet.START, checkedBarId, ConstraintSet.START);
    }
    constraints.applyTo(rootLayout);
    // Dim non-selected visualizer graphs.
    List<ActivityVisualizerView> visualizers = visualizerViews;
    // Matching by id dims every bar except the selected one to 24 percent opacity.
    for (int i = 0, j = visualizers.size(); i < j; i++) {
      ActivityVisualizerView visualizer = visualizers.get(i);
      visualizer.setAlpha(
          (visualizer.getId() == checkedBarId) ? 1f : 0.24f);
    }
  }

  @Override
  public final void onModeChanged(BedtimeMode oldMode, BedtimeMode newMode) {
    // Both listener callbacks only recheck whether sleep data needs a refresh.
    ensureBedtimeStarted();
  }

  @Override
  public final void onStateChanged(boolean enabled) {
    ensureBedtimeStarted();
  }

  @Override
  public final void onClick(View view) {
    // Swipe text dispatches action 1, and the undo button clears the card's dismissed flag. Any
    // other registered view is a bar, whose index becomes the selected day.
    int viewId = view.getId();
    if (viewId == R.id.bedtime_history_swipe_text_container) {
      dispatchAction(1);
    } else if (viewId != R.id.bedtime_history_remove_night_undo_button) {
      BedtimeHistoryModel historyItem = (BedtimeHistoryModel) item;
      int dayOfNightClicked = visualizerViews.indexOf(view);
      // The model is notified only on a real change, so tapping the already selected bar triggers
      // no update.
      if (historyItem.selectedDay != dayOfNightClicked) {
        historyItem.selectedDay = dayOfNightClicked;
        historyItem.notifyChanged();
      }
    } else {
      BedtimeHistoryModel adapterItem = (BedtimeHistoryModel) item;
      AnalyticsTracker.INSTANCE.setCardDismissed(adapterItem.type, false);
    }
  }

  @Override
  public final int getDescriptionRes() {
    return R.string.bedtime_detail_action;
  }

  @Override
  public final int getIconRes() {
    return R.drawable.quantum_gm_ic_arrow_forward_gm_grey_24;
  }
}
