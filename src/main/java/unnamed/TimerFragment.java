package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import androidx.activity.OnBackPressedCallback;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.DeskClock;
import com.android.deskclock.timer.TimerRecyclerView;
import com.android.deskclock.timer.TimerSetupView;
import com.google.android.material.button.MaterialButton;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.stream.Stream;

import java.io.Serializable;
import java.util.List;

/** Fragment that shows all user-added timers as well as the setup UI. */
public final class TimerFragment extends TimerFragmentBase implements Refreshable, TabSelectionListener, TimerListener {
   private final TimerCallback timerCallback;
   public TimerModel timerRepository;
   public ClearcutEventTrackerImpl analytics;
   public MediaSessionBinder mediaSessionBinder;
   public TimerSetupView setupView;
   public TimerRecyclerView timerList;
   public View currentView;
   private String alarmMessage;
   public int bottomPadding;
   private final OnBackPressedCallback backCallback;

   public TimerFragment() {
      super(TabType.TIMERS);
      // Keeps the list, the padding and the shown view in step with the timer model.
      timerCallback = new TimerTabUpdater(this);
      // Constructed here but only registered with the dispatcher in onTabViewCreated.
      backCallback = new TimerBackPressedCallback(this);
   }

   /** Returns an intent that opens the timer setup with the given {@code timerAlarmMessage} as label. */
   public static Intent createIntent(Context context, String timerAlarmMessage) {
      // The TIMER_SETUP flag makes handleIntent open setup; the message becomes the label of the
      // timer started from there.
      return new Intent(context, DeskClock.class)
              .putExtra("com.android.deskclock.action.TIMER_SETUP", true)
              .putExtra(AlarmClock.EXTRA_MESSAGE, timerAlarmMessage);
   }

   /** Returns the given {@code timers} sorted by {@code Timer2.BY_TIME}. */
   public static List sortTimers(List timers) {
      // Returns a new immutable list; the input list is never reordered.
      Stream stream = timers.stream()
              .sorted(Timer2.BY_TIME);
      return (List) stream.collect(ImmutableList.toImmutableList());
   }

   /**
    * @return {@code true} iff there is at least one timer shown to the user when the timers UI is
    * displayed
    */
   private boolean hasTimers() {
      //noinspection ConstantConditions
      return this.timerList.getAdapter().getItemCount() > 0;
   }

   @Override
   public final void onTabChanged(TabType previousTab, TabType newTab) {
      this.updateBackCallback();
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
      View currentView = this.currentView;
      if (currentView != null) {
         TimerSetupView c = this.setupView;
         // Keys reach the keypad only while setup is shown; otherwise they are reported unhandled.
         if (currentView == c) {
            return c.onKeyDown(keyCode, keyEvent);
         }
      }
      return false;
   }

   @Override
   public final boolean handleIntent(Intent intent) {
      boolean valid = false;
      if (intent.getBooleanExtra("com.android.deskclock.action.TIMER_SETUP", false)) {
         // Kept until a timer is started or the list is shown, which clears it.
         alarmMessage = intent.getStringExtra(AlarmClock.EXTRA_MESSAGE);
         this.showSetup(9);
         valid = true;
      } else {
         // -1 means no timer id. Any other id counts as handled even when no such timer exists;
         // then nothing is shown or scrolled.
         int timerId = intent.getIntExtra("com.android.deskclock.extra.TIMER_ID", -1);
         if (timerId != -1) {
            if (DataModel.INSTANCE.getTimerById(timerId) != null) {
               this.showTimers(9, true);

               // Scroll to the requested timer
               this.scrollToTimer(timerId);
            }

            valid = true;
         }
      }
      return valid;
   }

   @Override
   public final void onFabClick() {
      View currentView = this.currentView;
      // The FAB opens setup only from the list; from setup it does nothing here.
      if (currentView != null && currentView == this.timerList) {
         this.showView(this.setupView);
      }
   }

   protected final void onSecondaryButtonClick() {

   }

   public final void updateSideButtons(ImageView imageView1, ImageView imageView2) {
      imageView1.setClickable(false);
      imageView1.setVisibility(View.GONE);
      imageView2.setClickable(false);
      imageView2.setVisibility(View.GONE);
   }

   /** Animates the switch to {@code view} unless it is already shown. */
   public final void showView(final View view) {
      // If the current view is already as requested, do nothing.
      if (this.currentView == view) {
         return;
      }

      // The target is made visible before the transition task runs on pre-draw, so it is laid out
      // when the animation starts.
      final boolean isTimerList = view == this.timerList;
      if (isTimerList) {
         this.timerList.setVisibility(View.VISIBLE);
      } else {
         this.setupView.setVisibility(View.VISIBLE);
      }

      setFabFlags(32);
      long animDuration = ClockRegistry.INSTANCE.getLongAnimTime();
      androidx.core.view.OneShotPreDrawListener.add(view, new AlarmSoundTask(this, isTimerList, view, animDuration, 6));
   }

   @Override
   public final void onTick(long length) {
      // A null message becomes an empty label.
      final String label = Checks.nullToEmpty(this.alarmMessage);
      final Timer2 timer = DataModel.INSTANCE.createTimerAndStart(null, TimerState.RUNNING, length, label, false);
      this.analytics.logAlarmSource(7, ActionSource.SETUP_START_BUTTON);
      this.analytics.logAlarmSource(4, ActionSource.SETUP_START_BUTTON);

      // Scroll to the new timer if it is already present.
      this.scrollToTimer(timer.id);
      // Setup is cleared before leaving it, so it is empty next time.
      setupView.reset();
      showView(timerList);
   }

   @Override
   public final void onFinish() {
         setupView.reset();
         showView(timerList);
   }

   /** Scrolls the timer list to the timer with the given {@code id}, if it is present. */
   public final void scrollToTimer(long id) {
      //noinspection ConstantConditions
      AlarmAdapter recyclerView = (AlarmAdapter) this.timerList.getAdapter();
      int position = recyclerView.positionOf(id);
      // Unknown ids are ignored, e.g. a timer removed before the scroll.
      if (position == RecyclerView.NO_POSITION) {
         return;
      }

      TimerRecyclerView tempRecycler = this.timerList;
      tempRecycler.smoothScrollToPosition(position);
   }

   /**
    * Updates the timer list padding when the timers in the list have changed.
    */
   public final void updatePadding(List timers) {
      boolean portrait = false;
      //noinspection ConstantConditions
      boolean loggedAnything = this.timerList.layoutSpec.orientation == 1;
      // Bottom padding only when vertical with two or more timers; one timer, or any horizontal
      // layout, gets 0.
      if (loggedAnything && timers.size() > 1) {
         portrait = true;
      }

      timerList.setPadding(0, 0, 0, portrait ? bottomPadding : 0);
   }

   public final void showSetup(int metricId) {
      // Switches at once without animation, unlike showView.
      timerList.setVisibility(View.GONE);
      setupView.setVisibility(View.VISIBLE);
      currentView = setupView;

      setFabFlags(metricId);

      setupView.updateActions();
      updateScrolledToTop();
      updateBackCallback();
   }

   public final void showTimers(int metricId, boolean resetKeypad) {
      timerList.setVisibility(View.VISIBLE);
      setupView.setVisibility(View.GONE);
      currentView = timerList;
      // Leaving setup drops any pending label from an intent.
      alarmMessage = null;

      setFabFlags(metricId);

      // resetKeypad only decides whether updateScrolledToTop runs; the keypad itself is not reset
      // here.
      if (resetKeypad) {
         updateScrolledToTop();
      }

      updateBackCallback();
   }

   /**
    * Tells the tab screen whether the tab is scrolled to its top: setup always is, the list when
    * its first row shows at its top (as at the end of the animated switch).
    */
   private void updateScrolledToTop() {
      setCurrentFlag(currentView != timerList || AlarmSoundTask.isScrolledToTop(timerList));
   }

   public final void updateBackCallback() {
      // Back is taken over only from setup, with timers present and this tab selected.
      boolean canBack = isTabSelected() && (currentView == setupView) && hasTimers();
      backCallback.setEnabled(canBack);
   }

   @Override
   public final void onStart() {
      super.onStart();
      DataModel dataModel = DataModel.INSTANCE;
      List timelineList = dataModel.getTimelineList();
      //noinspection unchecked
      updatePadding(timelineList);
   }

   @Override
   public final void updateFab(MaterialButton materialButton) {
      View currentView = this.currentView;
      if (currentView != null && currentView == this.timerList) {
         // The add button: small with no timers, wide with its label while the list is at its
         // top, else its icon only.
         if (!hasTimers()) {
            materialButton.setIconResource(R.drawable.ic_alarm_add);
            this.setFabFlags(256);
         } else if (hasExtendedFab()) {
            materialButton.setIconResource(R.drawable.ic_alarm_add_extended);
            Context context = requireContext();
            String string = context.getString(R.string.timer_add_timer);
            materialButton.setText(string);
         } else {
            materialButton.setIconResource(R.drawable.ic_alarm_add);
            this.setFabFlags(512);
         }
         materialButton.setEnabled(true);
         materialButton.setVisibility(View.VISIBLE);
         materialButton.setContentDescription(materialButton.getResources().getString(R.string.timer_add_timer_description));
      } else {
         currentView = this.currentView;
         if (currentView != null && currentView == this.setupView) {
            // In setup the FAB is hidden; with no current view it is left unchanged.
            materialButton.setVisibility(View.GONE);
         }
      }
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Undoes the three registrations made in onTabViewCreated.
      timerRepository.removeListener(this.timerCallback);
      mediaSessionBinder.unregister(this);
      ClockRegistry.INSTANCE.removeTabListener(this);
   }

   @Override
   protected final int getLayoutResource() {
      return R.layout.timer_fragment;
   }

   @Override
   public final void refresh() {
      View currentView = this.currentView;
      if (currentView != null) {
         TimerSetupView setupView = this.setupView;
         if (currentView == setupView) {
            setupView.updateDisplay();

            // Relabel the ten digit buttons and the double zero button.
            TextView[] digitViews = setupView.digitViews;
            // Each label comes from the button's own id, so the order of digitViews does not
            // matter; it must hold at least ten views.
            for (int i = 0; i < 10; i++) {
               TextView digitView = digitViews[i];
               int digit = TimerSetupView.digitForId(digitView.getId());
               digitView.setText(setupView.numberFormatter.format(digit, 1));
            }

            // Double zero is 0 formatted to two digits.
            setupView.doubleZeroView.setText(setupView.numberFormatter.format(0, 2));
         }
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) {
      View currentView = this.currentView;
      if (currentView != null) {
         TimerSetupView setupView = this.setupView;
         if (currentView == setupView) {
            // Input is saved only while setup is shown; its presence on restore reopens setup.
            bundle.putSerializable("timer_setup_input", setupView.getState());
         }
      }
   }

   public final void hideDialogs() {
      TimerNavigator.hideDialog(getParentFragmentManager());
   }

   @Override
   protected final void onTabViewCreated(View view, Bundle savedInstanceState) {
      super.onTabViewCreated(view, savedInstanceState);

      this.timerList = (TimerRecyclerView) view.findViewById(R.id.timer_list);
      TimerSetupView populateTimerName = (TimerSetupView) view.findViewById(R.id.timer_setup);
      this.setupView = populateTimerName;
      populateTimerName.startListener = this;
      populateTimerName.cancelListener = this;
      this.bottomPadding = this.requireContext()
              .getResources()
              .getDimensionPixelSize(R.dimen.timer_bottom_padding);

      // Layout the timer items based on the size available.
      TimerRecyclerView timerRecyclerView = this.timerList;
      timerRecyclerView.setLayoutSpec(new TimerLayoutHelper(this));

      // Sorted the same way as in TimerTabUpdater, so the first list and later updates
      // agree.
      final List sortedTimers = sortTimers(DataModel.INSTANCE.getTimelineList());
      //noinspection unchecked
      this.timerList.submitTimers(sortedTimers);
      RecyclerView recyclerView = this.timerList;

      boolean clipToPadding = false;
      // Items may draw into the bottom padding that updatePadding adds.
      recyclerView.setClipToPadding(clipToPadding);

      // Start listening for timer updates.
      timerRepository.addListener(timerCallback);
      mediaSessionBinder.register(this);
      ClockRegistry.INSTANCE.addTabListener(this);
      Serializable input;

      // Show the appropriate UI.
      if (savedInstanceState == null) {
         input = null;
      } else {
         input = savedInstanceState.getSerializable("timer_setup_input");
      }

      // Saved setup input wins. Otherwise the list is shown if it has timers, else setup. The
      // keypad is reset only on a fresh start.
      if (input == null && this.hasTimers()) {
         boolean resetKeypad = savedInstanceState == null;
         showTimers(9, resetKeypad);
      } else {
         // input may be null here: a fresh start with no timers.
         setupView.setState(input);
         showSetup(9);
      }

      // Registered after the view is chosen, so updateBackCallback sees the final state.
      requireActivity().getOnBackPressedDispatcher().addCallback(this, this.backCallback);
      updateBackCallback();
   }
}
