/*
 * Shows and edits the bedtime (night) settings in an expandable dialog. onCreateView inflates the
 * shared frame, fills its stub with the night content, caches the views, binds the current
 * BedtimeSettings and registers with bedtimeController and listenerRegistry. bindBedtimeState
 * rewrites every view from one settings snapshot and reruns from refresh and onPairChanged.
 * Clicking the reminder row opens a reminder dialog, and clicking the wellbeing row launches the
 * controller's wind-down intent. Listeners are removed in both onDestroyView and onDismiss.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.widget.TextTime;
import com.android.deskclock.widget.WeekdaysSelector;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.List;

public final class BedtimeNightDialogFragment extends InjectableDialogFragment implements View.OnClickListener, BedtimeListener, AlarmListener2 {
   private static final Logger2 LOGGER = Logger2.create("com/android/deskclock/bedtime/BedtimeNightDialogFragment");
   private static final TypefaceSpan GOOGLE_SANS_SPAN = new TypefaceSpan("@font/google_sans_compat");
   private static final RelativeSizeSpan SMALL_SIZE_SPAN = new RelativeSizeSpan(0.875F);
   public NetworkMonitor bedtimeController;
   public BackgroundExecutor listenerRegistry;
   public BedtimeFeatureChecker featureFlags;
   public ClockSettingsRepository injector;
   TextTime timeView;
   public MaterialSwitch enableSwitch;
   private WeekdaysSelector weekdays;
   int onColor;
   int offColor;
   /**
    * Values from an int resource array. The index of bedtime.sunriseOffset in this list picks the
    * label at the same index in a parallel string array.
    */
   private List dayValues;
   private ViewGroup reminderRow;
   private TextView reminderTitle;
   private TextView reminderSummary;
   private ImageView reminderIcon;
   private ViewGroup wellbeingRow;
   private TextView wellbeingTitle;
   private TextView wellbeingSummary;
   private ImageView wellbeingIcon;
   private TextView linkText;

   /**
    * Rebinds from one snapshot and can run any number of times. It needs every cached view and
    * dayValues already set by onCreateView.
    */
   private void bindBedtimeState(BedtimeSettings bedtime) {
      boolean enabled = bedtime.bedtimeEnabled;
      this.timeView.setTextColor(enabled ? this.onColor : this.offColor);
      Typeface dateStyle = this.timeView.getTypeface();
      this.timeView.setTypeface(Typeface.create(dateStyle, enabled ? Typeface.BOLD : Typeface.NORMAL));
      this.timeView.setTime(bedtime.bedtimeHour, bedtime.bedtimeMinute);
      this.enableSwitch.setChecked(enabled);
      String enableDescription = this.enableSwitch.isChecked() ? this.getString(2132017684) : this.getString(2132017685);
      this.enableSwitch.setAccessibilityDelegate(ThreadUtil.createDescriptionDelegate(enableDescription));
      this.weekdays.setEnabled(enabled);
      // The second argument is the bedtime-to-wakeup day offset, the same value
      // WeekdayToggleListener shifts by, so the shown days match what a toggle edits.
      this.weekdays.setSelectedDays(bedtime.bedtimeWeekdays, bedtime.compareBedtimeToWakeup());
      int visibility = enabled ? 0 : 4;
      this.reminderRow.setVisibility(visibility);
      this.reminderTitle.setText(2132017698);
      this.reminderIcon.setImageTintList(ChannelHelper.getColorStateListAttr(this.getContext(), android.R.attr.textColorSecondary));
      this.reminderIcon.setImageResource(2131231885);
      // sunriseOffset must appear in dayValues; otherwise indexOf gives -1 and the label lookup
      // throws. offsetLabels entry i labels dayValues entry i.
      int offsetIndex = this.dayValues.indexOf(bedtime.sunriseOffset);
      String[] offsetLabels = this.getResources().getStringArray(2130903046);
      this.reminderSummary.setText(offsetLabels[offsetIndex]);
      // With feature 157279 unavailable the wellbeing row is GONE. With it available, the row is
      // visible only when bedtime is on and sleepSoundTitle is non-empty, and otherwise INVISIBLE.
      boolean isLethe = this.featureFlags.isAvailable(157279L);
      if (!isLethe) {
         this.wellbeingRow.setVisibility(8);
      } else {
         String wellbeingSummary = bedtime.sleepSoundTitle;
         this.wellbeingRow.setVisibility(enabled && !TextUtils.isEmpty(wellbeingSummary) ? 0 : 4);
         this.wellbeingTitle.setText(2132017686);
         this.wellbeingIcon.setImageTintList(ChannelHelper.getColorStateListAttr(this.getContext(), android.R.attr.textColorSecondary));
         this.wellbeingIcon.setImageResource(2131231640);
         this.wellbeingSummary.setText(wellbeingSummary);
      }

      // The link text shows only while bedtime is off and is GONE otherwise. Its spans are rebuilt
      // from the resource on every bind.
      this.linkText.setVisibility(enabled ? 8 : 0);
      if (this.linkText.getVisibility() == 0) {
         boolean isLethex = this.featureFlags.isAvailable(157279L);
         CharSequence linkTextCs = this.getText(isLethex ? 2132017682 : 2132017683);
         SpannableString linkTextSs = new SpannableString(linkTextCs);
         // The first StyleSpan's end splits the heading from the body. The body gets
         // google_sans_compat and 0.875 size; with a boundary of 12 in a 40-character string,
         // characters 12 to 39 are restyled.
         StyleSpan[] spans = linkTextSs.<StyleSpan>getSpans(0, linkTextSs.length(), StyleSpan.class);
         if (spans.length > 0) {
            int linkTextBoundary = linkTextSs.getSpanEnd(spans[0]);
            int boldTextBoldness = ThreadUtil.getBoldFontWeight(this.getContext());
            // The extra bold weight covers 0 to boundary-1, so with a boundary of 12 only
            // characters 0 to 10 are re-weighted.
            if (boldTextBoldness > 0 && Build.VERSION.SDK_INT >= 33) {
               linkTextSs.setSpan(new StyleSpan(1, boldTextBoldness), 0, linkTextBoundary - 1, 33);
            }

            linkTextSs.setSpan(GOOGLE_SANS_SPAN, linkTextBoundary, linkTextSs.length(), 33);
            linkTextSs.setSpan(SMALL_SIZE_SPAN, linkTextBoundary, linkTextSs.length(), 33);
         }

         this.linkText.setText(linkTextSs);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      View dialogView = inflater.inflate(2131623992, container, false);
      ViewStub contentStub = (ViewStub) dialogView.findViewById(2131427533);
      contentStub.setLayoutResource(2131623994);
      View content = contentStub.inflate();
      this.onColor = CollectionUtils.resolveColorOrDefault(this.getContext(), 2130968880, this.getContext().getColor(2131100012));
      this.offColor = this.getContext().getColor(2131099778);
      this.timeView = (TextTime) dialogView.findViewById(2131427644);
      this.enableSwitch = (MaterialSwitch) dialogView.findViewById(2131428788);
      this.weekdays = (WeekdaysSelector) dialogView.findViewById(2131428429);
      this.reminderRow = (ViewGroup) content.findViewById(2131428372);
      this.reminderTitle = (TextView) this.reminderRow.findViewById(2131428371);
      this.reminderSummary = (TextView) this.reminderRow.findViewById(2131428374);
      this.reminderIcon = (ImageView) this.reminderRow.findViewById(2131428370);
      this.wellbeingRow = (ViewGroup) content.findViewById(2131428379);
      this.wellbeingTitle = (TextView) this.wellbeingRow.findViewById(2131428371);
      this.wellbeingSummary = (TextView) this.wellbeingRow.findViewById(2131428374);
      this.wellbeingIcon = (ImageView) this.wellbeingRow.findViewById(2131428370);
      this.linkText = (TextView) dialogView.findViewById(2131427785);
      ((ImageView) dialogView.findViewById(2131427976)).setImageResource(2131231884);
      ((TextView) dialogView.findViewById(2131428001)).setText(2132018031);
      // dayValues must be filled before the first bindBedtimeState below, which looks
      // sunriseOffset up in it.
      int[] dayOfWeekValues = this.getResources().getIntArray(2130903047);
      this.dayValues = IntArrays.asList(dayOfWeekValues);
      this.weekdays.setOnDayToggledListener(new WeekdayToggleListener(this, 2));
      this.enableSwitch.setOnClickListener(new ClickActionListener(this, 13));
      BedtimeSettings bedtime = this.bedtimeController.getSettings();
      this.bindBedtimeState(bedtime);
      this.bedtimeController.addListener(this);
      this.listenerRegistry.register(this);
      this.timeView.setLabel(this.getString(2132018031));
      this.timeView.setFontFeatureSettings("pnum");
      this.timeView.setOnClickListener(new ClickActionListener(this, 14));
      this.reminderRow.setOnClickListener(this);
      this.wellbeingRow.setOnClickListener(this);
      // this.dialog is cast before the null check, so a host dialog, when present, must be an
      // ExpandableDialog.
      ExpandableDialog host = (ExpandableDialog) this.dialog;
      if (host != null) {
         host.getSheetBehavior().setState(3);
      }

      return dialogView;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Calendars are fetched again on every resume, not only when the view is created.
      this.bedtimeController.fetchCalendars();
   }

   @Override
   public void onDestroyView() {
      this.bedtimeController.removeListener(this);
      this.listenerRegistry.unregister(this);
      super.onDestroyView();
   }

   @Override
   public void refresh() {
      this.bindBedtimeState(this.bedtimeController.getSettings());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      TimePickerDialogHelper.reattachTimePicker(this, this.injector);
   }

   @Override
   public void onClick(View view) {
      int viewId = view.getId();
      if (viewId == 2131428372) {
         // The tag lookup keeps repeated clicks from stacking several reminder dialogs.
         if (this.getParentFragmentManager().findFragmentByTag("ReminderDialogFragment") == null) {
            ReminderDialogFragment.newInstance(AlarmEventSource.BEDTIME_TAB).show(this.getParentFragmentManager(), "ReminderDialogFragment");
         }
      } else if (viewId == 2131428379) {
         // If no activity handles the wind-down intent, the click only logs a warning with the
         // exception.
         try {
            this.startActivityForResult(this.bedtimeController.createWindDownIntent(), 0);
         } catch (ActivityNotFoundException e) {
            LogHelper.logWithCause(LOGGER.atWarning(), "Could not start Wellbeing", "com/android/deskclock/bedtime/BedtimeNightDialogFragment", "onClick", '\u0153', "BedtimeNightDialogFragment.java", e);
         }
      }

   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      // Mirrors onDestroyView, so the listeners are dropped whichever of the two runs first.
      this.bedtimeController.removeListener(this);
      this.listenerRegistry.unregister(this);
      super.onDismiss(dialog);
   }

   @Override
   public void onPairChanged(BedtimeSettings oldState, BedtimeSettings newState) {
      // oldState is unused, because bindBedtimeState rewrites every view from newState.
      this.bindBedtimeState(newState);
   }
}
