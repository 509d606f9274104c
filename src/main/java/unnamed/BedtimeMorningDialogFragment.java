/*
 * Shows and edits the wakeup side of bedtime in an expandable dialog, along with rows for one
 * alarm's ringtone, vibration and weather brief. onCreateView inflates a shared frame, fills a
 * stub with the morning content, caches the views, binds the current BedtimeSettings and the
 * cached Alarm2, registers listeners, then starts loading alarm data. bindBedtimeState redraws the
 * settings-driven views and bindWorkflowRows redraws the alarm-driven ones. Both rewrite
 * everything they touch, so they can rerun freely from refresh, onPairChanged, onAlarmUpdated and
 * onStateChanged. Row clicks flip a check box, write the change only if it differs from the stored
 * value, and log an analytics event.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.widget.TextTime;
import com.android.deskclock.ringtone.RingtonePickerActivity;
import com.android.deskclock.widget.WeekdaysSelector;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class BedtimeMorningDialogFragment extends InjectableFragment2 implements View.OnClickListener, AlarmListener, BedtimeListener, AlarmListener2 {
   public static final Logger2 LOGGER = Logger2.create("com/android/deskclock/bedtime/BedtimeMorningDialogFragment");
   private static final TypefaceSpan GOOGLE_SANS_SPAN = new TypefaceSpan("@font/google_sans_compat");
   private static final RelativeSizeSpan SMALL_SIZE_SPAN = new RelativeSizeSpan(0.875F);
   public NetworkMonitor bedtimeController;
   public Analytics analytics;
   public DefaultRingtone ringtones;
   public RingtoneModel ringtoneTitles;
   /**
    * Alarm edited by the ringtone, sound and reminder rows. It is null on a new fragment until
    * onAlarmUpdated or onStateChanged stores one, and onClick ignores those three rows while it is
    * null.
    */
   private Alarm2 workflow;
   public AlarmTextLayout lifecycleObserver;
   public BackgroundExecutor listenerRegistry;
   public LockController permissionChecker;
   public BedtimeFeatureChecker featureFlags;
   public ClockSettingsRepository injector;
   TextTime timeView;
   public MaterialSwitch enableSwitch;
   private WeekdaysSelector weekdays;
   /**
    * Time text colors for the wakeup-on and wakeup-off states, resolved once in onCreateView
    * before the first bind reads them.
    */
   int onColor;
   int offColor;
   private ViewGroup vibrateRow;
   private TextView vibrateTitle;
   private TextView vibrateSummary;
   private ImageView vibrateIcon;
   private CheckBox vibrateCheckBox;
   private ViewGroup ringtoneRow;
   private TextView ringtoneTitle;
   private TextView ringtoneSummary;
   private ImageView ringtoneIcon;
   private ViewGroup soundRow;
   private TextView soundTitle;
   private TextView soundSummary;
   private ImageView soundIcon;
   private CheckBox soundCheckBox;
   private ViewGroup reminderRow;
   private TextView reminderTitle;
   private TextView reminderSummary;
   private ImageView reminderIcon;
   private CheckBox reminderCheckBox;
   private TextView workflowView;
   private TextView linkText;
   /**
    * Span laid over the annotated range of the link text. onCreateView creates it before the first
    * bindBedtimeState, which would otherwise place a null span.
    */
   private Object linkSpan;
   /**
    * Assigned Settings2.INSTANCE in onCreateView before the first bind. WeekdayToggleListener kind
    * 1 also reads it to save the wakeup weekdays.
    */
   public Settings2 workflowManager;

   /**
    * Redraws the alarm-driven rows from the wakeup flag and the given alarm, which may be null.
    * While wakeup is off the rows are INVISIBLE, so they keep their layout space. The sound row is
    * GONE when sound is unsupported, and the reminder row is GONE when sleep tracking is off,
    * whatever the wakeup flag.
    */
   private void bindWorkflowRows(BedtimeSettings bedtime, Alarm2 workflow) {
      int visibility = bedtime.wakeupEnabled ? 0 : 4;
      this.ringtoneRow.setVisibility(visibility);
      this.ringtoneRow.setClickable(workflow != null);
      this.ringtoneTitle.setText(2132018381);
      int icon = 2131231695;
      int iconColor;
      if (workflow == null) {
         this.ringtoneSummary.setText("");
         this.ringtoneSummary.setContentDescription("");
         iconColor = android.R.attr.textColorSecondary;
      } else {
         Uri ringtoneUri = workflow.getRingtoneUri();
         String ringtoneTitle = this.ringtoneTitles.getTitle(ringtoneUri);
         this.ringtoneSummary.setText(ringtoneTitle);
         // The spoken description is a default-or-custom label, a space, then the title. A custom
         // ringtone gets a fixed icon and color attribute; a default one uses its RingtoneType
         // icon.
         boolean isDefaultRingtone = this.ringtones.isDefault(ringtoneUri);
         String description = this.getString(isDefaultRingtone ? 2132018380 : 2132018566);
         this.ringtoneSummary.setContentDescription(description + " " + ringtoneTitle);
         if (!isDefaultRingtone) {
            iconColor = 2130968876;
            icon = 2131231669;
         } else {
            // The silent ringtone keeps the default icon.
            if (!SilentRingtone.URI.equals(ringtoneUri)) {
               icon = RingtoneType.forUri(ringtoneUri).getIconFor(TrackId.ALARM);
            }
            iconColor = android.R.attr.textColorSecondary;
         }
      }

      // Tinting happens after the branch, so the null, default and custom cases all share one
      // drawable path.
      Drawable iconDrawable = ChannelHelper.getTintedDrawable(this.getContext(), icon, iconColor, PorterDuff.Mode.SRC_IN);
      this.ringtoneIcon.setImageDrawable(iconDrawable);
      // The sound row shows the alarm's vibrate flag. Its check box is not clickable, so only the
      // row's click handler in onClick can flip it.
      boolean soundSupported = ThreadUtil.isSoundSupported(this.getContext());
      if (!soundSupported) {
         this.soundRow.setVisibility(8);
      } else {
         this.soundRow.setVisibility(visibility);
         this.soundRow.setClickable(workflow != null);
         this.soundCheckBox.setClickable(false);
         this.soundCheckBox.setVisibility(0);
         this.soundCheckBox.setChecked(workflow != null && workflow.vibrate);
         ViewCompat.setAccessibilityDelegate(this.soundRow, new CheckableAccessibilityDelegate(this.soundCheckBox));
         this.soundSummary.setVisibility(8);
         this.soundTitle.setText(2132017611);
         this.soundIcon.setImageResource(2131231894);
         this.soundIcon.setImageTintList(ChannelHelper.getColorStateListAttr(this.getContext(), android.R.attr.textColorSecondary));
      }

      // The reminder row shows the alarm's weatherBrief flag and is laid out only when
      // isSleepTrackingOn is true.
      boolean wellbeingEnabled = this.workflowManager.isSleepTrackingOn();
      if (!wellbeingEnabled) {
         this.reminderRow.setVisibility(8);
      } else {
         this.reminderRow.setVisibility(visibility);
         this.reminderRow.setClickable(workflow != null);
         this.reminderCheckBox.setClickable(false);
         this.reminderCheckBox.setVisibility(0);
         this.reminderCheckBox.setChecked(workflow != null && workflow.weatherBrief);
         ViewCompat.setAccessibilityDelegate(this.reminderRow, new CheckableAccessibilityDelegate(this.reminderCheckBox));
         this.reminderSummary.setText(2132017619);
         this.reminderTitle.setText(2132017618);
         this.reminderIcon.setImageResource(2131231623);
         this.reminderIcon.setImageTintList(ChannelHelper.getColorStateListAttr(this.getContext(), android.R.attr.textColorSecondary));
      }

      // The workflow link needs wakeup on, an alarm, and permissionChecker.isGranted(); otherwise
      // it is INVISIBLE. An alarm that already has a workflow gets a different end icon,
      // description and click code (5) than one without (6).
      if (bedtime.wakeupEnabled && workflow != null && this.permissionChecker.isGranted()) {
         Drawable drawableEnd;
         if (workflow.workflow != null) {
            drawableEnd = this.getContext().getDrawable(2131231699);
            this.workflowView.setAccessibilityDelegate(ThreadUtil.createDescriptionDelegate(this.getString(2132017493)));
            this.workflowView.setOnClickListener(new MultiClickListener(this, workflow, 5, null));
         } else {
            drawableEnd = this.getContext().getDrawable(2131231630);
            this.workflowView.setAccessibilityDelegate(ThreadUtil.createDescriptionDelegate(this.getString(2132017486)));
            this.workflowView.setOnClickListener(new MultiClickListener(this, workflow, 6, null));
         }

         this.workflowView.setText(2132017592);
         Drawable drawableStart = this.getContext().getDrawable(2131231541);
         this.workflowView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, null, drawableEnd, null);
         this.workflowView.setVisibility(0);
      } else {
         this.workflowView.setVisibility(4);
      }

   }

   /**
    * Redraws the settings-driven views. The time is bold in onColor when wakeup is on and normal
    * in offColor when off; the switch, its description, the sunrise row, the link text and the
    * weekday selector follow the same flag.
    */
   private void bindBedtimeState(BedtimeSettings bedtime) {
      boolean enabled = bedtime.wakeupEnabled;
      this.timeView.setTextColor(enabled ? this.onColor : this.offColor);
      Typeface dateStyle = this.timeView.getTypeface();
      this.timeView.setTypeface(Typeface.create(dateStyle, enabled ? Typeface.BOLD : Typeface.NORMAL));
      this.timeView.setTime(bedtime.wakeupHour, bedtime.wakeupMinute);
      this.enableSwitch.setChecked(enabled);
      // The description is read back from the switch after setChecked, so it always matches what
      // the switch shows.
      String enableDescription = this.enableSwitch.isChecked() ? this.getString(2132017702) : this.getString(2132017703);
      this.enableSwitch.setAccessibilityDelegate(ThreadUtil.createDescriptionDelegate(enableDescription));
      int visibility = enabled ? 0 : 4;
      this.vibrateRow.setVisibility(visibility);
      this.vibrateCheckBox.setClickable(false);
      this.vibrateCheckBox.setVisibility(0);
      // This row is bound to the settings-wide sunriseEnabled flag, not to the alarm's vibrate
      // flag that the sound row uses.
      this.vibrateCheckBox.setChecked(bedtime.sunriseEnabled);
      ViewCompat.setAccessibilityDelegate(this.vibrateRow, new CheckableAccessibilityDelegate(this.vibrateCheckBox));
      this.vibrateTitle.setText(2132018475);
      this.vibrateSummary.setText(2132018474);
      this.vibrateIcon.setImageResource(2131231895);
      this.vibrateIcon.setImageTintList(ChannelHelper.getColorStateListAttr(this.getContext(), android.R.attr.textColorSecondary));
      // The link text shows only while wakeup is off. Its spans are rebuilt from the resource
      // string on every bind, so spans never pile up.
      this.linkText.setVisibility(enabled ? 4 : 0);
      if (this.linkText.getVisibility() == 0) {
         boolean isLethe = this.featureFlags.isAvailable(157279L);
         CharSequence linkTextCs = this.getText(isLethe ? 2132018590 : 2132018591);
         SpannableString linkTextSs = new SpannableString(linkTextCs);
         // The first StyleSpan marks the heading, and its end is the boundary. Text after it gets
         // google_sans_compat and 0.875 size; for example, a boundary of 12 in a 40-character
         // string styles characters 12 to 39.
         StyleSpan[] spans = linkTextSs.<StyleSpan>getSpans(0, linkTextSs.length(), StyleSpan.class);
         if (spans.length > 0) {
            int linkTextBoundary = linkTextSs.getSpanEnd(spans[0]);
            int boldTextBoldness = ThreadUtil.getBoldFontWeight(this.getContext());
            // Extra bold weight from getBoldFontWeight covers 0 to boundary-1, so with a boundary
            // of 12 only characters 0 to 10 get it.
            if (boldTextBoldness > 0 && Build.VERSION.SDK_INT >= 33) {
               linkTextSs.setSpan(new StyleSpan(1, boldTextBoldness), 0, linkTextBoundary - 1, 33);
            }

            linkTextSs.setSpan(GOOGLE_SANS_SPAN, linkTextBoundary, linkTextSs.length(), 33);
            linkTextSs.setSpan(SMALL_SIZE_SPAN, linkTextBoundary, linkTextSs.length(), 33);
         }

         // The first Annotation marks the tappable range. LinkMovementMethod is set so that taps
         // on the text reach linkSpan; strings without an annotation get no span and no movement
         // method.
         Annotation[] annotations = linkTextSs.<Annotation>getSpans(0, linkTextSs.length(), Annotation.class);
         if (annotations.length > 0) {
            int annotationStart = linkTextSs.getSpanStart(annotations[0]);
            int annotationEnd = linkTextSs.getSpanEnd(annotations[0]);
            linkTextSs.setSpan(this.linkSpan, annotationStart, annotationEnd, 33);
            this.linkText.setMovementMethod(LinkMovementMethod.getInstance());
         }

         this.linkText.setText(linkTextSs);
      }

      this.weekdays.setEnabled(enabled);
      // Wakeup days go in with offset 0, unlike the night dialog, which passes the
      // bedtime-to-wakeup offset.
      this.weekdays.setSelectedDays(bedtime.wakeupWeekdays, 0);
   }

   /**
    * Order matters here: workflowManager and linkSpan are set before the first
    * bindBedtimeState/bindWorkflowRows, which read both. Listeners are added only after that first
    * bind.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      View root = inflater.inflate(2131623992, container, false);
      ViewStub contentStub = (ViewStub) root.findViewById(2131427533);
      contentStub.setLayoutResource(2131623993);
      View content = contentStub.inflate();
      // onColor comes from a theme attribute and falls back to a fixed color when the attribute
      // does not resolve.
      this.onColor = CollectionUtils.resolveColorOrDefault(this.getContext(), 2130968880, this.getContext().getColor(2131100012));
      this.offColor = this.getContext().getColor(2131099778);
      this.timeView = (TextTime) root.findViewById(2131427644);
      this.enableSwitch = (MaterialSwitch) root.findViewById(2131428788);
      this.weekdays = (WeekdaysSelector) root.findViewById(2131428429);
      // Every row uses the same child ids for title, summary, icon and check box, so each child is
      // looked up inside its row, not in content.
      this.vibrateRow = (ViewGroup) content.findViewById(2131428375);
      this.vibrateTitle = (TextView) this.vibrateRow.findViewById(2131428371);
      this.vibrateSummary = (TextView) this.vibrateRow.findViewById(2131428374);
      this.vibrateIcon = (ImageView) this.vibrateRow.findViewById(2131428370);
      this.vibrateCheckBox = (CheckBox) this.vibrateRow.findViewById(2131427622);
      this.ringtoneRow = (ViewGroup) content.findViewById(2131428373);
      this.ringtoneTitle = (TextView) this.ringtoneRow.findViewById(2131428371);
      this.ringtoneSummary = (TextView) this.ringtoneRow.findViewById(2131428374);
      this.ringtoneIcon = (ImageView) this.ringtoneRow.findViewById(2131428370);
      this.soundRow = (ViewGroup) content.findViewById(2131428377);
      this.soundTitle = (TextView) this.soundRow.findViewById(2131428371);
      this.soundSummary = (TextView) this.soundRow.findViewById(2131428374);
      this.soundIcon = (ImageView) this.soundRow.findViewById(2131428370);
      this.soundCheckBox = (CheckBox) this.soundRow.findViewById(2131427622);
      this.reminderRow = (ViewGroup) content.findViewById(2131428378);
      this.reminderTitle = (TextView) this.reminderRow.findViewById(2131428371);
      this.reminderSummary = (TextView) this.reminderRow.findViewById(2131428374);
      this.reminderIcon = (ImageView) this.reminderRow.findViewById(2131428370);
      this.reminderCheckBox = (CheckBox) this.reminderRow.findViewById(2131427622);
      this.workflowView = (TextView) content.findViewById(2131428903);
      ViewCompat.setAccessibilityDelegate(this.workflowView, new EmptyDescriptionDelegate());
      this.linkText = (TextView) root.findViewById(2131427785);
      ((ImageView) root.findViewById(2131427976)).setImageResource(2131231871);
      ((TextView) root.findViewById(2131428001)).setText(2132017701);
      this.workflowManager = Settings2.INSTANCE;
      BedtimeSettings bedtime = this.bedtimeController.getSettings();
      this.weekdays.setOnDayToggledListener(new WeekdayToggleListener(this, 1));
      this.linkSpan = new WellbeingLinkSpan(this);
      this.enableSwitch.setOnClickListener(new ClickActionListener(this, 8));
      this.bindBedtimeState(bedtime);
      this.bindWorkflowRows(bedtime, this.workflow);
      this.bedtimeController.addListener(this);
      this.listenerRegistry.register(this);
      this.timeView.setLabel(this.getString(2132017701));
      this.timeView.setFontFeatureSettings("pnum");
      this.timeView.setOnClickListener(new ClickActionListener(this, 9));
      this.ringtoneRow.setOnClickListener(this);
      this.vibrateRow.setOnClickListener(this);
      this.soundRow.setOnClickListener(this);
      this.reminderRow.setOnClickListener(this);
      // this.dialog is cast before the null check, so a host dialog, when present, must be an
      // ExpandableDialog.
      ExpandableDialog host = (ExpandableDialog) this.dialog;
      if (host != null) {
         host.getSheetBehavior().setState(3);
      }

      // This fragment is passed to the load. The alarm later arrives through onAlarmUpdated or
      // onStateChanged, which store it and redraw the alarm rows.
      this.workflowManager.loadAlarmWorkflows(this, LoadDirective.LOAD_RINGTONES, LoadDirective.LOAD_WORKFLOWS);
      return root;
   }

   /**
    * Applies a workflow only on RESULT_OK (-1), request code 1, and while an alarm is cached. The
    * name and JSON come from the workflow_label and workflow_data extras, so data must be non-null
    * on this path.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == -1 && requestCode == 1 && this.workflow != null) {
         String name = data.getStringExtra("workflow_label");
         String json = data.getStringExtra("workflow_data");
         TaskDeps.applyWorkflow(this.getContext(), this.workflow, name, json);
      }

   }

   /**
    * Replaces the cached alarm and redraws only the alarm rows, reading fresh settings from the
    * controller rather than reusing older ones.
    */
   @Override
   public void onAlarmUpdated(AppEvent event) {
      this.workflow = event.findFirstAlarmWithInstance();
      this.bindWorkflowRows(this.bedtimeController.getSettings(), this.workflow);
   }

   @Override
   public void onDestroyView() {
      this.bedtimeController.removeListener(this);
      this.listenerRegistry.unregister(this);
      this.lifecycleObserver.removeListener(this);
      super.onDestroyView();
   }

   /**
    * Same as onAlarmUpdated, but takes the alarm from the update's after state.
    */
   @Override
   public void onStateChanged(EventsUpdate update) {
      this.workflow = update.after.findFirstAlarmWithInstance();
      this.bindWorkflowRows(this.bedtimeController.getSettings(), this.workflow);
   }

   /**
    * Full redraw from freshly read settings plus the cached alarm.
    */
   @Override
   public void refresh() {
      BedtimeSettings bedtime = this.bedtimeController.getSettings();
      this.bindBedtimeState(bedtime);
      this.bindWorkflowRows(bedtime, this.workflow);
   }

   /**
    * Runs on every creation, including recreation from saved state, handing this fragment and the
    * injector to reattachTimePicker.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      TimePickerDialogHelper.reattachTimePicker(this, this.injector);
   }

   /**
    * Dispatches on the row id. Each toggle flips its check box first, then returns before any
    * write or log if the new value equals the stored one. action stays 0 for the vibrate row and
    * when the alarm is null, so no notification event is sent in those cases.
    */
   @Override
   public void onClick(View view) {
      int action = 0;
      int viewId = view.getId();
      if (viewId == 2131428375) {
         boolean checked = !this.vibrateCheckBox.isChecked();
         this.vibrateCheckBox.setChecked(checked);
         if (checked == this.bedtimeController.getSettings().sunriseEnabled) {
            return;
         }

         // The vibrate row logs through logPlaybackEvent and then writes the controller's sunrise
         // flag; it never sets action.
         this.analytics.logPlaybackEvent(13, AlarmEventSource.ONBOARDING, 0L);
         this.bedtimeController.setSunriseEnabled(checked);
      } else if (viewId == 2131428373) {
         if (this.workflow != null) {
            // Opening the picker counts as action 12 at once, whether or not a ringtone is then
            // chosen.
            this.startActivity(RingtonePickerActivity.createAlarmIntent(this.getContext(), this.workflow));
            action = 12;
         }
      } else if (viewId == 2131428377) {
         if (this.workflow != null) {
            boolean wasChecked = this.soundCheckBox.isChecked();
            boolean checked = !wasChecked;
            this.soundCheckBox.setChecked(checked);
            if (checked == this.workflow.vibrate) {
               return;
            }

            Context context = this.getContext();
            Alarm2 workflow = this.workflow;
            (new UpdateVibrateTask(context, workflow, checked)).execute();
            action = 14;
            // pauseBriefly(…, 300) runs only when vibration goes from off to on.
            if (!wasChecked) {
               ThreadUtil.pauseBriefly(this.getContext(), 300L);
            }
         }
      } else if (viewId == 2131428378 && this.workflow != null) {
         boolean checked = this.reminderCheckBox.isChecked();
         checked = !checked;
         this.reminderCheckBox.setChecked(checked);
         if (checked == this.workflow.weatherBrief) {
            return;
         }

         Context context = this.getContext();
         Alarm2 workflow = this.workflow;
         (new UpdateWeatherBriefTask(context, workflow, checked)).execute();
         action = 13;
      }

      // Report which setting row was changed.
      if (action != 0) {
         Analytics analytics = this.analytics;
         MessageBuilder builder = ClockNotificationLog.DEFAULT_INSTANCE.newBuilder();
         // ensureMutable is called before each direct write to builder.message.
         builder.ensureMutable();
         ClockNotificationLog log = (ClockNotificationLog) builder.message;
         // payload is action minus 2: the ringtone row (12) logs 10, the reminder row (13) logs
         // 11, and the sound row (14) logs 12.
         log.payload = action - 2;
         log.state = 1;
         NotificationSourceType type = NotificationSourceType.DESKCLOCK;
         builder.ensureMutable();
         ((ClockNotificationLog) builder.message).priority = type.getNumber();
         ClockNotificationLog log2 = (ClockNotificationLog) builder.build();
         analytics.logNotificationEvent(log2);
      }

   }

   /**
    * Removes the same three listeners as onDestroyView, so they are dropped whichever of the two
    * runs first.
    */
   @Override
   public void onDismiss(DialogInterface dialog) {
      this.bedtimeController.removeListener(this);
      this.listenerRegistry.unregister(this);
      this.lifecycleObserver.removeListener(this);
      super.onDismiss(dialog);
   }

   /**
    * oldState is ignored. Both binds rewrite all their views from newState, with the cached alarm
    * for the alarm rows.
    */
   @Override
   public void onPairChanged(BedtimeSettings oldState, BedtimeSettings newState) {
      this.bindBedtimeState(newState);
      this.bindWorkflowRows(newState, this.workflow);
   }
}
