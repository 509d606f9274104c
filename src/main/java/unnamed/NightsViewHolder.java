/*
 * Shows the last week of nights as a row of tappable bars in a list card, with day labels under
 * them and the selected night's duration, top apps and a detail button. The constructor pairs each
 * bar with its own NightColumn, kept in statusView in the same order, so one index picks both a
 * bar and its column. bind fills the labels and columns from the current bedtime settings, then
 * pins the button and tab under the selected bar and dims the other bars. onClick changes the
 * bound item's selectedPosition, and resetViews puts every view back to blank on unbind or when
 * there is no data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;

import com.android.deskclock.R;

import com.android.deskclock.bedtime.ActivityVisualizerView;

import com.google.common.collect.ImmutableList;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class NightsViewHolder
  extends ItemViewHolder<PermissionDiffCallback>
  implements View.OnClickListener, BooleanListener, TabSelectionListener
{
  /**
   * Text colour for a real duration; inactiveColor is used for the placeholder strings.
   */
  private final int activeColor;
  public final View actionIcon;
  private final ImmutableList<ImageView> appIcons;
  private final ImmutableList<ActivityVisualizerView> bars;
  private final View contentView;
  private final TextView durationText;
  private final TextView emptyText;
  private final ConstraintLayout layout;
  private final int inactiveColor;
  private final View nightButton;
  /**
   * Cleared by resetViews after a call on it, so a later reset leaves it alone.
   */
  public PopupMenu pendingTask;
  /**
   * Eight day labels, one more than there are bars, so the last label has no column and takes its
   * day only from the calendar stepped back in bind.
   */
  private final ImmutableList<TextView> schedule;
  private final Context slots;
  /**
   * Built in the constructor in bars order, so statusView.get(i) always backs bars.get(i).
   */
  private final ImmutableList<NightColumn> statusView;
  private final View tabLayout;
  
  public NightsViewHolder(View paramView)
  {
    super(paramView);
    slots = paramView.getContext();
    schedule = ImmutableList.of((TextView)paramView.findViewById(R.id.nights_day_label_1), (TextView)paramView.findViewById(R.id.nights_day_label_2), (TextView)paramView.findViewById(R.id.nights_day_label_3), (TextView)paramView.findViewById(R.id.nights_day_label_4), (TextView)paramView.findViewById(R.id.nights_day_label_5), (TextView)paramView.findViewById(R.id.nights_day_label_6), (TextView)paramView.findViewById(R.id.nights_day_label_7), (TextView)paramView.findViewById(R.id.nights_day_label_8));
    bars = ImmutableList.of((ActivityVisualizerView)paramView.findViewById(R.id.nights_bar_1), (ActivityVisualizerView)paramView.findViewById(R.id.nights_bar_2), (ActivityVisualizerView)paramView.findViewById(R.id.nights_bar_3), (ActivityVisualizerView)paramView.findViewById(R.id.nights_bar_4), (ActivityVisualizerView)paramView.findViewById(R.id.nights_bar_5), (ActivityVisualizerView)paramView.findViewById(R.id.nights_bar_6), (ActivityVisualizerView)paramView.findViewById(R.id.nights_bar_7));
    layout = ((ConstraintLayout)paramView.findViewById(R.id.nights_chart));
    contentView = paramView.findViewById(R.id.permission_row);
    actionIcon = paramView.findViewById(R.id.feature_header_action);
    nightButton = paramView.findViewById(R.id.nights_detail_button);
    tabLayout = paramView.findViewById(R.id.nights_selection_marker);
    durationText = ((TextView)paramView.findViewById(R.id.nights_duration));
    emptyText = ((TextView)paramView.findViewById(R.id.nights_empty_text));
    appIcons = ImmutableList.of((ImageView)paramView.findViewById(R.id.nights_app_icon_1), (ImageView)paramView.findViewById(R.id.nights_app_icon_2), (ImageView)paramView.findViewById(R.id.nights_app_icon_3));
    activeColor = slots.getColor(2131100500);
    inactiveColor = slots.getColor(2131099924);
    // Every bar routes taps to onClick, which finds the tapped bar's index with bars.indexOf.
    Iterator localIterator = bars.iterator();
    while (localIterator.hasNext()) {
      ((ActivityVisualizerView)localIterator.next()).setOnClickListener(this);
    }
    paramView.findViewById(R.id.permission_row_dismiss).setOnClickListener(this);
    paramView.findViewById(R.id.permission_row_allow).setOnClickListener(this);
    ImmutableList.Builder<NightColumn> localBuilder = ImmutableList.builderWithExpectedSize(bars.size());
    // The same pixel size is the width of every column and the minimum height a usage interval is
    // drawn at.
    int i = slots.getResources().getDimensionPixelSize(2131165310);
    localIterator = bars.iterator();
    int j = 0;
    while (localIterator.hasNext())
    {
      ActivityVisualizerView localActivityVisualizerView = (ActivityVisualizerView)localIterator.next();
      NightColumn localNightColumn = new NightColumn();
      // A new column starts with padding 0, so this assigns the size and clears any cached
      // rectangles.
      if (localNightColumn.padding != i)
      {
        localNightColumn.padding = i;
        localNightColumn.invalidate();
      }
      localBuilder.add(localNightColumn);
      localActivityVisualizerView.model = localNightColumn;
      NightColumn localModel = localActivityVisualizerView.model;
      if (localModel != null) {
        localModel.setBounds(localActivityVisualizerView.getLeft(), localActivityVisualizerView.getTop(), localActivityVisualizerView.getRight(), localActivityVisualizerView.getBottom());
      }
      // Only bars after index 0 get a content description, built from their index j as a quantity
      // string; bar 0 keeps none.
      if (j > 0) {
        localActivityVisualizerView.setContentDescription(ClockUtils.getQuantityText(slots, R.plurals.nights_bar_nights_ago, j));
      }
      j++;
    }
    statusView = localBuilder.build();
  }
  
  @Override
  public final void onValueChanged(boolean paramBoolean)
  {
    // Any change reported here only re-checks the bedtime alarm schedule; it does not rebind the
    // views.
    ensureBedtimeScheduled();
  }
  
  @Override
  public final View.OnClickListener createClickListener(Context paramContext)
  {
    return new OverflowMenuClickListener(this, paramContext);
  }
  
  @Override
  public final int getTitleRes()
  {
    // The title string depends on whether a permission is still pending, matching the
    // hidden-content state bind shows in that case.
    if (PermissionDiffCallback.hasPendingPermission()) {
      return R.string.nights_card_title_permission;
    }
    return R.string.nights_card_title;
  }
  
  @Override
  protected final void onBind(ListItem paramRecyclerItem)
  {
    PermissionDiffCallback localPermissionDiffCallback = (PermissionDiffCallback)paramRecyclerItem;
    super.bindHeader(localPermissionDiffCallback);
    // Despite its name this removes both listeners first, so a rebind of the same holder never
    // registers it twice.
    registerListeners();
    ClockRegistry.INSTANCE.addTabListener(this);
    ClockFacade.INSTANCE.addAlarmListener(this);
    ScheduleStatus localScheduleStatus = PermissionDiffCallback.getCurrentSettings().scheduleStatus;
    // With no schedule status nothing can be drawn, so the alarm schedule is re-checked and every
    // view is cleared.
    if (localScheduleStatus == null)
    {
      ensureBedtimeScheduled();
      resetViews();
      return;
    }
    if (PermissionDiffCallback.hasPendingPermission())
    {
      // A pending permission keeps the blank state but hides the chart and shows contentView
      // instead, through setContentVisible(false).
      resetViews();
      setContentVisible(false);
      return;
    }
    setContentVisible(true);
    Calendar localCalendar = TimeZoneTracker.newCalendar();
    Iterator localScheduleIterator = localScheduleStatus.schedules.reverse().iterator();
    Iterator localColumnIterator = statusView.iterator();
    Iterator localIterator = schedule.iterator();
    // Walks the eight labels, giving the next column the next summary or null once summaries run
    // out; a column with a summary resets the calendar to its own night, otherwise the day is
    // carried on from the previous step. Example: summaries for Tuesday and Sunday give labels
    // Tuesday, Sunday, Saturday and so on, each step one day earlier.
    while (localIterator.hasNext())
    {
      TextView localTextView = (TextView)localIterator.next();
      if (localColumnIterator.hasNext())
      {
        NightColumn localColumn = (NightColumn)localColumnIterator.next();
        localColumn.setSchedule((SleepSummary)(localScheduleIterator.hasNext() ? localScheduleIterator.next() : null));
        SleepSummary localColumnSchedule = localColumn.schedule;
        if (localColumnSchedule != null) {
          localCalendar = localColumnSchedule.nightRange.getEnd();
        }
      }
      String str;
      if (localCalendar == null) {
        str = "";
      } else {
        // Field 7 of Calendar is DAY_OF_WEEK, so the label is the weekday name of that night.
        str = ClockRegistry.INSTANCE.getShortWeekdayName(localCalendar.get(Calendar.DAY_OF_WEEK));
      }
      localTextView.setText(str);
      // Field 5 is DATE, so this moves the calendar back one day for the next label whether or not
      // the next column has a summary.
      localCalendar.add(Calendar.DATE, -1);
    }
    // With no nights at all, the empty text replaces the detail button and the tab marker is kept
    // invisible so the layout does not shift.
    if (localScheduleStatus.schedules.isEmpty())
    {
      nightButton.setVisibility(View.GONE);
      emptyText.setVisibility(View.VISIBLE);
      tabLayout.setVisibility(View.INVISIBLE);
      return;
    }
    emptyText.setVisibility(View.GONE);
    // selectedPosition indexes statusView and bars alike, so it must lie in 0 to 6.
    NightColumn localNightColumn = statusView.get(localPermissionDiffCallback.selectedPosition);
    Activity localActivity = (Activity)slots;
    View.OnClickListener localOnClickListener = localNightColumn.clickListener;
    // The detail listener is built once per column and kept there; setSchedule clears it when the
    // column gets a different summary.
    if (localOnClickListener == null)
    {
      SleepSummary localNightSchedule = localNightColumn.schedule;
      Calendar localNightCalendar;
      if (localNightSchedule == null) {
        localNightCalendar = null;
      } else {
        localNightCalendar = localNightSchedule.nightRange.getEnd();
      }
      if (localNightCalendar == null)
      {
        localOnClickListener = null;
      }
      else
      {
        long l1 = localNightCalendar.getTimeInMillis();
        Intent localIntent = new Intent("com.google.android.apps.wellbeing.action.VIEW_NIGHT_INSIGHTS").setPackage("com.google.android.apps.wellbeing").putExtra("wake_up_time_millis", l1);
        if (localIntent == null) {
          localOnClickListener = null;
        } else if (localIntent.resolveActivityInfo(localActivity.getPackageManager(), 0) == null) {
          localOnClickListener = null;
        } else {
          localNightColumn.clickListener = new DetailClickListener(localActivity, localIntent, localNightCalendar);
          localOnClickListener = localNightColumn.clickListener;
        }
      }
    }
    nightButton.setVisibility(View.VISIBLE);
    nightButton.setOnClickListener(localOnClickListener);
    // A null listener also turns clickability off, so the button gives no tap feedback when there
    // is no detail view.
    nightButton.setClickable(localOnClickListener != null);
    tabLayout.setVisibility(View.VISIBLE);
    SleepSummary localSummary = localNightColumn.schedule;
    // -1 stands for a column with no summary; that value and 0 each choose their own placeholder
    // string below.
    long l2;
    if (localSummary == null) {
      l2 = -1L;
    } else {
      l2 = localSummary.startTime;
    }
    int i;
    // A positive value is shown as a formatted duration, with the flag set to true for the spoken
    // description, and allows up to three app icons through i.
    if (l2 > 0L)
    {
      durationText.setTextColor(activeColor);
      durationText.setText(TimeFormatter.formatDuration(slots, l2, false));
      durationText.setContentDescription(TimeFormatter.formatDuration(slots, l2, true));
      i = 3;
    }
    else
    {
      int j;
      if (l2 == 0L) {
        j = R.string.nights_no_screen_time;
      } else {
        j = R.string.nights_no_data;
      }
      durationText.setTextColor(inactiveColor);
      durationText.setText(j);
      durationText.setContentDescription(slots.getString(j));
      // i is 0 here, so the app icon row below is always emptied for placeholder nights.
      i = 0;
    }
    SleepSummary localUsageSummary = localNightColumn.schedule;
    Iterable localIterable;
    if ((localUsageSummary != null) && (i > 0))
    {
      // At most the first three package keys of usageByApp are taken, so a map of five apps shows
      // three icons and a map of one shows one.
      List localList = localUsageSummary.usageByApp.keySet().asList();
      localIterable = localList.subList(0, Math.min(3, localList.size()));
    }
    else
    {
      localIterable = ImmutableList.of();
    }
    Iterator localPackageIterator = localIterable.iterator();
    Iterator localIconIterator = appIcons.iterator();
    // Icons are filled in order; slots left over once the package list runs out are hidden and
    // their drawable dropped so stale icons don't stay.
    while (localIconIterator.hasNext())
    {
      ImageView localImageView = (ImageView)localIconIterator.next();
      if (localPackageIterator.hasNext()) {
        try
        {
          localImageView.setVisibility(View.VISIBLE);
          localImageView.setImageDrawable(slots.getPackageManager().getApplicationIcon((String)localPackageIterator.next()));
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
          // An uninstalled package keeps its slot visible with a fallback image instead of leaving
          // a gap.
          Logger2.error("Unable to locate app", localNameNotFoundException);
          localImageView.setImageResource(2131231449);
        }
      } else {
        localImageView.setVisibility(View.GONE);
        localImageView.setImageDrawable(null);
      }
    }
    // The id of the selected bar is the anchor used for the button and tab constraints below.
    int selectedId = bars.get(localPermissionDiffCallback.selectedPosition).getId();
    ao localConstraintSet = new ao();
    ConstraintLayout localConstraintLayout = layout;
    int childCount = localConstraintLayout.getChildCount();
    localConstraintSet.a.clear();
    // Copies the current constraints of every child into the constraint set.
    for (int k = 0; k < childCount; k++)
    {
      View localChild = localConstraintLayout.getChildAt(k);
      LayoutParams localLayoutParams = new LayoutParams((LayoutParams)localChild.getLayoutParams());
      int childId = localChild.getId();
      HashMap<Integer, an> localConstraints = localConstraintSet.a;
      Integer localKey = Integer.valueOf(childId);
      if (!localConstraints.containsKey(localKey)) {
        localConstraintSet.a.put(localKey, new an());
      }
      an localConstraint = localConstraintSet.a.get(localKey);
      localConstraint.d = childId;
      localConstraint.h = localLayoutParams.leftToLeft;
      localConstraint.i = localLayoutParams.leftToRight;
      localConstraint.j = localLayoutParams.rightToLeft;
      localConstraint.k = localLayoutParams.rightToRight;
      localConstraint.l = localLayoutParams.topToTop;
      localConstraint.m = localLayoutParams.topToBottom;
      localConstraint.n = localLayoutParams.bottomToTop;
      localConstraint.o = localLayoutParams.bottomToBottom;
      localConstraint.p = localLayoutParams.baselineToBaseline;
      localConstraint.q = localLayoutParams.startToEnd;
      localConstraint.r = localLayoutParams.startToStart;
      localConstraint.s = localLayoutParams.endToStart;
      localConstraint.t = localLayoutParams.endToEnd;
      localConstraint.u = localLayoutParams.horizontalBias;
      localConstraint.v = localLayoutParams.verticalBias;
      localConstraint.w = localLayoutParams.dimensionRatio;
      localConstraint.x = localLayoutParams.circleConstraint;
      localConstraint.y = localLayoutParams.circleRadius;
      localConstraint.z = localLayoutParams.circleAngle;
      localConstraint.g = localLayoutParams.guidePercent;
      localConstraint.e = localLayoutParams.guideBegin;
      localConstraint.f = localLayoutParams.guideEnd;
      localConstraint.b = localLayoutParams.width;
      localConstraint.c = localLayoutParams.height;
      localConstraint.A = localLayoutParams.leftMargin;
      localConstraint.B = localLayoutParams.rightMargin;
      localConstraint.C = localLayoutParams.topMargin;
      localConstraint.D = localLayoutParams.bottomMargin;
      localConstraint.N = localLayoutParams.verticalWeight;
      localConstraint.O = localLayoutParams.horizontalWeight;
      localConstraint.Q = localLayoutParams.verticalChainStyle;
      localConstraint.P = localLayoutParams.horizontalChainStyle;
      localConstraint.ad = localLayoutParams.matchConstraintDefaultWidth;
      localConstraint.ae = localLayoutParams.matchConstraintDefaultHeight;
      localConstraint.af = localLayoutParams.matchConstraintMaxWidth;
      localConstraint.ag = localLayoutParams.matchConstraintMaxHeight;
      localConstraint.ah = localLayoutParams.matchConstraintMinWidth;
      localConstraint.ai = localLayoutParams.matchConstraintMinHeight;
      int i2 = Build.VERSION.SDK_INT;
      localConstraint.E = localLayoutParams.getMarginEnd();
      localConstraint.F = localLayoutParams.getMarginStart();
      localConstraint.G = localChild.getVisibility();
      i2 = Build.VERSION.SDK_INT;
      localConstraint.R = localChild.getAlpha();
      localConstraint.U = localChild.getRotationX();
      localConstraint.V = localChild.getRotationY();
      localConstraint.W = localChild.getScaleX();
      localConstraint.X = localChild.getScaleY();
      localConstraint.Y = localChild.getPivotX();
      localConstraint.Z = localChild.getPivotY();
      localConstraint.aa = localChild.getTranslationX();
      localConstraint.ab = localChild.getTranslationY();
      i2 = Build.VERSION.SDK_INT;
      localConstraint.ac = localChild.getTranslationZ();
      if (localConstraint.S) {
        localConstraint.T = localChild.getElevation();
      }
    }
    // Both side values 7 and 6 are cleared for the button and tab before new ones are set, so
    // anchors from an earlier selection do not remain.
    localConstraintSet.a(nightButton.getId(), 7);
    localConstraintSet.a(nightButton.getId(), 6);
    localConstraintSet.a(tabLayout.getId(), 7);
    localConstraintSet.a(tabLayout.getId(), 6);
    localConstraintSet.a(tabLayout.getId(), 7, selectedId, 7);
    localConstraintSet.a(tabLayout.getId(), 6, selectedId, 6);
    // Bars 0 and 1 and bars 5 and 6 give the button a single constraint against a fixed view id,
    // while bars 2 to 4 set both sides against the selected bar as the tab always does.
    int k = localPermissionDiffCallback.selectedPosition;
    if ((k != 0) && (k != 1)) {
      if ((k != 5) && (k != 6))
      {
        localConstraintSet.a(nightButton.getId(), 7, selectedId, 7);
        localConstraintSet.a(nightButton.getId(), 6, selectedId, 6);
      }
      else
      {
        localConstraintSet.a(nightButton.getId(), 6, R.id.nights_chart_start, 6);
      }
    } else {
      localConstraintSet.a(nightButton.getId(), 7, R.id.nights_chart_end, 7);
    }
    localConstraintLayout = layout;
    localConstraintSet.a(localConstraintLayout);
    localConstraintLayout.setConstraintSet(null);
    // The selected bar is drawn at full opacity and every other bar at 0.24.
    Iterator localBarIterator = bars.iterator();
    while (localBarIterator.hasNext())
    {
      ActivityVisualizerView localBar = (ActivityVisualizerView)localBarIterator.next();
      float f;
      if (localBar.getId() == selectedId) {
        f = 1.0F;
      } else {
        f = 0.24F;
      }
      localBar.setAlpha(f);
    }
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // One button id raises item action 1 for the fragment, the other hides this item through
    // DayLabels; any other view must be a bar.
    if (paramView.getId() == R.id.permission_row_allow)
    {
      notifyItemEvent(1);
      return;
    }
    if (paramView.getId() == R.id.permission_row_dismiss)
    {
      ClockRegistry.INSTANCE.setCardEnabled(((PermissionDiffCallback)boundItem).item, false);
      return;
    }
    PermissionDiffCallback localPermissionDiffCallback = (PermissionDiffCallback)boundItem;
    int i = bars.indexOf(paramView);
    // selectedPosition changes and notifyChanged fires only when a different bar is tapped, so
    // taps on the bar already selected do nothing.
    if (localPermissionDiffCallback.selectedPosition != i)
    {
      localPermissionDiffCallback.selectedPosition = i;
      localPermissionDiffCallback.notifyChanged();
    }
  }
  
  @Override
  protected final void unbindHeader(PermissionDiffCallback paramPermissionDiffCallback)
  {
    // The base call clears the header action button; removing the listeners keeps a holder that no
    // longer shows an item from reacting to alarm events.
    super.unbindHeader(paramPermissionDiffCallback);
    registerListeners();
    resetViews();
  }
  
  @Override
  protected final void onUnbind(ListItem paramRecyclerItem)
  {
    unbindHeader((PermissionDiffCallback)paramRecyclerItem);
  }
  
  @Override
  public final void onTabChanged(TabType paramAlarmEventType, TabType paramAlarmEventType1)
  {
    ensureBedtimeScheduled();
  }
  
  private final void setContentVisible(boolean paramBoolean)
  {
    // Shown content makes the chart layout visible, the action icon visible and contentView gone;
    // hidden content reverses this but makes the icon invisible rather than gone, so the header
    // keeps its size.
    int i;
    if (paramBoolean) {
      i = 0;
    } else {
      i = 8;
    }
    layout.setVisibility(i);
    if (paramBoolean) {
      i = 0;
    } else {
      i = 4;
    }
    actionIcon.setVisibility(i);
    if (paramBoolean) {
      i = 8;
    } else {
      i = 0;
    }
    contentView.setVisibility(i);
  }
  
  private static void ensureBedtimeScheduled()
  {
    // The schedule is only reset when sleep mode is on, the current event is BEDTIME and no
    // schedule status exists; every other case returns untouched.
    if (ClockFacade.INSTANCE.isSleepModeOn())
    {
      if (ClockRegistry.INSTANCE.getSelectedTab() != TabType.BEDTIME) {
        return;
      }
      if (ClockFacade.INSTANCE.getBedtimeSchedule().scheduleStatus != null) {
        return;
      }
      ClockFacade.INSTANCE.resetAlarmSchedule();
    }
  }
  
  @Override
  public final int getIconRes()
  {
    return 2131231356;
  }
  
  private final void resetViews()
  {
    PopupMenu localTask = pendingTask;
    if (localTask != null)
    {
      localTask.dismiss();
      pendingTask = null;
    }
    // Clearing each column's summary through setSchedule also drops its cached rectangles and
    // detail listener.
    Iterator localIterator = schedule.iterator();
    while (localIterator.hasNext()) {
      ((TextView)localIterator.next()).setText("");
    }
    localIterator = statusView.iterator();
    while (localIterator.hasNext()) {
      ((NightColumn)localIterator.next()).setSchedule(null);
    }
    localIterator = bars.iterator();
    while (localIterator.hasNext()) {
      ((ActivityVisualizerView)localIterator.next()).setAlpha(1.0F);
    }
    // Leaves the chart visible but with no button, no tab marker, empty text and no app icons, at
    // full bar opacity.
    setContentVisible(true);
    nightButton.setVisibility(View.INVISIBLE);
    tabLayout.setVisibility(View.INVISIBLE);
    durationText.setText("");
    localIterator = appIcons.iterator();
    while (localIterator.hasNext())
    {
      ImageView localImageView = (ImageView)localIterator.next();
      localImageView.setVisibility(View.GONE);
      localImageView.setImageDrawable(null);
    }
  }
  
  private final void registerListeners()
  {
    ClockRegistry.INSTANCE.removeTabListener(this);
    ClockFacade.INSTANCE.removeAlarmListener(this);
  }
  
  @Override
  public final int getDescriptionRes()
  {
    return R.string.nights_card_options;
  }
}
