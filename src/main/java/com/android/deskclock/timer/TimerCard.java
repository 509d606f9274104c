/*
 * Renders one timer as a card: its label or length, a remaining-time ticker on the state label, a
 * progress ring and four buttons. The timer comes from stateSupplier and the layout from a
 * ClockLayoutSpec. bindTimer installs a supplier built from the timer id, then runs updateCard.
 * updateCard hides the card when a required input is missing, restyles only on theme or
 * text-appearance change, builds the button models and registers the card as a draw listener on
 * its background. Each draw schedules a Choreographer frame near the next whole second of
 * remaining time, and doFrame refreshes the ticker and ring. onFinishInflate must run first, since
 * it finds the child views and builds the ticker.
 */
package com.android.deskclock.timer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Choreographer;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.android.deskclock.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.time.Duration;

import java.util.function.Supplier;

import unnamed.ClearcutEventTrackerImpl;
import unnamed.ClockLayoutSpec;
import unnamed.ResourceHolder;
import unnamed.RingtoneUtils;
import unnamed.ThemeColors;
import unnamed.TimerCardClickListener;
import unnamed.Timer2;
import unnamed.TimerCardAccessibilityDelegate;
import unnamed.TimerCardBase;
import unnamed.TimerCardOutlineProvider;
import unnamed.TimerIndexSupplier;
import unnamed.TimerState;
import unnamed.ButtonModel;
import unnamed.DurationFormatter;

public final class TimerCard extends TimerCardBase implements ViewTreeObserver.OnDrawListener, Choreographer.FrameCallback {
	public static final int INITIAL_VALUE;
	public Size size;
	public ClockLayoutSpec cardState;
	public ClearcutEventTrackerImpl timerModel;
	public RingtoneUtils timerHelper;
	public ResourceHolder textFormatter;
	public MaterialButton startStopButton;
	public ResourceHolder durationFormatter;
	private View cardBackground;
	private TextView timeText;
	private TextView stateLabel;
	private MaterialButton firstActionButton;
	private MaterialButton secondActionButton;
	private MaterialButton thirdActionButton;
	private CircularProgressIndicator progressIndicator;
	private DurationFormatter progressController;
	/**
	 * Only compared with 1, to decide whether the reset button's accessibility traversal follows
	 * the state label.
	 */
	private int position;
	/**
	 * themeRes and appearanceRes hold the last applied styles, so updateCard restyles views only
	 * when they change; starting at 0 makes the first non-zero style apply.
	 */
	private int themeRes = 0;
	private int appearanceRes = 0;
	/**
	 * The card spec's variant the card is laid out for: 1 for the phone specs, 0 for the
	 * large-screen (titan) ones. -1 until the first bind, so the first spec always applies.
	 */
	private int variant = -1;
	/**
	 * Returns null until bindTimer replaces it, so updateCard hides the card and doFrame and
	 * onDraw do nothing.
	 */
	public Supplier stateSupplier = () -> null;

	static {
		INITIAL_VALUE = 0;
	}

	public TimerCard(Context context) {
		super(context);
	}

	public TimerCard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimerCard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Applies every field of the model, including its listener, so a model with a null listener
	 * also replaces the button's previous click handler.
	 */
	private static void setButtonState(MaterialButton button, ButtonModel model) {
		button.setText(model.text);
		button.setContentDescription(model.contentDescription);
		button.setIconResource(model.icon);
		button.setVisibility(model.visibility);
		button.setOnClickListener(model.clickListener);
	}

	/** The time text, which the time button moves accessibility focus to. */
	public final TextView timeText() {
		return timeText;
	}

	/**
	 * Wraps the time text's content description, which updateCard sets to the long duration or the
	 * label, in the timer_time_description format.
	 */
	public final String getTimeDescription() {
		return getContext().getString(R.string.timer_time_description, timeText.getContentDescription());
	}

	public final void updateCard() {
		Timer2 timerState = (Timer2) stateSupplier.get();
		// All four inputs are required; if any is missing the card is GONE and nothing else is
		// touched.
		if (timerHelper == null || timerState == null || cardState == null || size == null) {
			setVisibility(View.GONE);
			return;
		}
		setVisibility(View.VISIBLE);
		int oldTheme = themeRes;
		int oldAppearance = appearanceRes;
		TimerState runState = TimerState.RUNNING;
		// Timer state ordinal 0 shows the play icon with the secondary appearance. Ordinals 1 and
		// 3 show a start description under themeId. Ordinals 2 and 4 show the stop description
		// under styleId. Any other ordinal keeps the previous icon and styles.
		int ordinal = timerState.state.ordinal();
		if (ordinal != 0) {
			if (ordinal == 1 || ordinal == 3) {
				startStopButton.setIconResource(2131231203);
				startStopButton.setContentDescription(getContext().getString(R.string.timer_start));
				themeRes = cardState.themeId;
				appearanceRes = R.style.TimerCardContentTextAppearance;
			} else if (ordinal == 2 || ordinal == 4) {
				startStopButton.setIconResource(2131231221);
				startStopButton.setContentDescription(getContext().getString(R.string.timer_alert_notification_stop));
				themeRes = cardState.styleId;
				appearanceRes = R.style.TimerCardContentTextAppearance_Secondary;
			}
		} else {
			startStopButton.setIconResource(R.drawable.gs_play_vd_theme_24);
			startStopButton.setContentDescription(getContext().getString(R.string.timer_start));
			themeRes = cardState.themeId;
			appearanceRes = R.style.TimerCardContentTextAppearance_Secondary;
		}
		if (oldAppearance != appearanceRes) {
			stateLabel.setTextAppearance(appearanceRes);
		}
		// The button and text colors are resolved through a wrapper themed with themeRes, so this
		// work is skipped when the theme did not change.
		if (oldTheme != themeRes) {
			ContextThemeWrapper context = new ContextThemeWrapper(secondActionButton.getContext(), themeRes);
			int color = ThemeColors.resolveThemedColor(context, themeRes, R.attr.timerCardSecondaryContainerColor);
			startStopButton.setBackgroundColor(color);
			firstActionButton.setBackgroundColor(color);
			color = ThemeColors.resolveThemedColor(context, themeRes, R.attr.timerCardTertiaryContainerColor);
			secondActionButton.setBackgroundColor(color);
			color = ThemeColors.resolveColor(context, R.attr.timerCardOnTertiaryContainerColor);
			secondActionButton.setIconTint(ColorStateList.valueOf(color));
			color = ThemeColors.resolveColor(context, R.attr.timerCardInactiveSurfaceContainerColor);
			startStopButton.setRippleColor(ColorStateList.valueOf(color));
			color = ThemeColors.resolveColor(context, R.attr.timerCardOnInactiveSurfaceContainerColor);
			startStopButton.setIconTint(ColorStateList.valueOf(color));
			color = ThemeColors.resolveColor(context, R.attr.timerCardOnSurfaceVariantColor);
			timeText.setTextColor(color);
			stateLabel.setTextColor(color);
		}
		if (variant != cardState.variant) {
			setVariant(cardState.variant);
		}
		String text = timerState.label;
		String timerTimeString;
		// With no label, the card shows the timer length formatted both short and long. For
		// example, a length of 90000 ms becomes a 90 s Duration for both formats. With a label,
		// the label serves as both text and description.
		if (TextUtils.isEmpty(text)) {
			Duration duration = Duration.ofMillis(timerState.length);
			text = durationFormatter.formatDuration(duration);
			timerTimeString = durationFormatter.formatDurationLong(duration);
		} else {
			timerTimeString = text;
		}
		timeText.setText(text);
		timeText.setContentDescription(timerTimeString);
		// An expired timer's time text no longer reacts to clicks.
		timeText.setClickable(!timerState.isExpired());
		progressController.setDuration(false, timerState.getRemainingTime());
		ButtonModel firstButtonModel;
		ClockLayoutSpec state = cardState;
		ordinal = state.ordinal();
		// Specs 0–3 get the one-minute-add button and specs 4–5 get a reset or time button. Any
		// other spec ordinal throws, so new spec values must be handled here and again for the
		// third button.
		if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
			if (ordinal == 4 || ordinal == 5) {
				// A timer deleted after use has no reset (resetting removes it).
				if (!timerState.deleteAfterUse && (timerState.isExpired() || timerState.isMissed())) {
					text = getContext().getString(R.string.timer_reset);
					firstButtonModel = new ButtonModel(null, text, 2131231499, 0, new TimerCardClickListener(this, 7));
				} else {
					text = getTimeDescription();
					firstButtonModel = new ButtonModel(null, text, R.drawable.gs_empty_vd_theme_24, 0, new TimerCardClickListener(this, 8));
				}
			} else {
				String stateName = String.valueOf(state);
				throw new IllegalArgumentException("Unrecognized CardState: ".concat(String.valueOf(stateName)));
			}
		} else {
			String prefix = "+";
			String minuteStr = prefix.concat(String.valueOf(getContext().getString(R.string.time_duration_one_minute_minutes_format, 1, 0)));
			// The text is "+" before the one-minute string. Visibility 4 (INVISIBLE) hides the
			// button for a reset timer while keeping its space in the layout.
			firstButtonModel = new ButtonModel(minuteStr, getContext().getString(R.string.timer_add_one_minute), 0, !timerState.isReset() ? 0 : 4, new TimerCardClickListener(this, 9));
		}
		setButtonState(firstActionButton, firstButtonModel);
		String resetDescription = getContext().getString(R.string.timer_reset);
		// The reset button is visible only while running or paused; otherwise it is INVISIBLE and
		// keeps its slot.
		int visibility = !timerState.isRunning() && !timerState.isPaused() ? 4 : 0;
		ButtonModel secondButtonModel = new ButtonModel(null, resetDescription, 2131231211, visibility, new TimerCardClickListener(this, 7));
		setButtonState(secondActionButton, secondButtonModel);
		// For position 1 the reset button is read after the state label; -1 clears any earlier
		// ordering on a recycled card.
		secondActionButton.setAccessibilityTraversalAfter(position == 1 ? R.id.timer_card_content_state_label : -1);
		ButtonModel thirdButtonModel;
		ClockLayoutSpec thirdButtonState = cardState;
		ordinal = thirdButtonState.ordinal();
		// Specs 4–5 make the third button GONE with no listener, since their first button already
		// carries the time action; specs 0–3 give it that action.
		if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
			if (ordinal == 4 || ordinal == 5) {
				thirdButtonModel = new ButtonModel(null, null, 0, 8, null);
			} else {
				String stateName = String.valueOf(thirdButtonState);
				throw new IllegalArgumentException("Unrecognized CardState: ".concat(String.valueOf(stateName)));
			}
		} else {
			timerTimeString = getTimeDescription();
			thirdButtonModel = new ButtonModel(null, timerTimeString, R.drawable.gs_empty_vd_theme_24, 0, new TimerCardClickListener(this, 8));
		}
		ButtonModel buttonModel = thirdButtonModel;
		setButtonState(thirdActionButton, buttonModel);
		// The background color is resolved from a separate themed context with the style forced
		// on, then blended for the card's elevation.
		Context cardContext = new ContextThemeWrapper(getContext(), themeRes);
		cardContext.getTheme().applyStyle(themeRes, true);
		// The surface overlay follows the card's own elevation.
		int colorSurfaceContainer = ThemeColors.blendSurfaceColor(cardContext, ThemeColors.resolveColor(cardContext, R.attr.timerCardSurfaceContainerColor), getElevation());
		cardBackground.setBackgroundColor(colorSurfaceContainer);
		cardBackground.setOutlineProvider(new TimerCardOutlineProvider(this));
		View view = cardBackground;
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
		// Removing before adding keeps repeated updateCard calls from registering the card twice
		// on the same observer.
		viewTreeObserver.removeOnDrawListener(this);
		ViewTreeObserver currentObserver = view.getViewTreeObserver();
		currentObserver.addOnDrawListener(this);
		// Refreshes the ticker and ring at once instead of waiting for the first scheduled frame.
		doFrame(0L);
	}

	/**
	 * Switches the card to a spec variant. The phone and large-screen specs give the card
	 * different button sets (see updateCard), so the card is laid out again.
	 */
	public final void setVariant(int variant) {
		this.variant = variant;
		requestLayout();
	}

	/**
	 * With a parent and a non-null view, the request goes up when z is true or
	 * timerHelper.isSupportedHere() holds; otherwise the card's child focus is cleared. When z is
	 * false, this reads timerHelper, so bindTimer must have run first.
	 */
	public final void requestFocusChild(View view, boolean z) {
		ViewParent parent = getParent();
		if (parent != null) {
			if (view != null) {
				if (z || timerHelper.isSupportedHere()) {
					parent.requestChildFocus(this, view);
					return;
				}
				parent.clearChildFocus(this);
			}
		}
	}

	public final void bindTimer(Timer2 timerState, RingtoneUtils timerHelper, int position) {
		// The supplier is built from the timer's id, or -1 for a null timer, not from the object
		// itself; updateCard and the frame callbacks fetch the timer through it.
		this.stateSupplier = new TimerIndexSupplier(timerState == null ? -1 : timerState.id, 1);
		this.timerHelper = timerHelper;
		this.position = position;
		updateCard();
	}

	@Override
	public final void doFrame(long frameTimeNanos) {
		Timer2 timerState = (Timer2) stateSupplier.get();
		if (timerState != null) {
			progressController.setDuration(false, timerState.getRemainingTime());
			if (progressIndicator != null) {
				// Progress is clamped to [0, 1] and turned into a remaining percentage with
				// truncation. For example, 0.25 gives 75 and 0.333 gives 67.
				double progressValue = Math.max(0.0, Math.min(1.0, timerState.getProgress()));
				int progress = (100 - (int) (progressValue * 100.0));
				progressIndicator.setProgressCompat(progress, true);
			}
		}
	}

	@Override
	public final void onDraw() {
		Timer2 timerState = (Timer2) stateSupplier.get();
		// Reset and paused timers schedule no frames, so the ticker stops until something else
		// triggers a draw.
		if (timerState != null && !timerState.isReset() && !timerState.isPaused()) {
			long remaining = timerState.getRemainingTime();
			// Floor modulo: delay until the remaining time reaches the next whole second.
			long remainder = remaining % 1000L;
			if (remainder != 0) {
				// The xor with positive 1000 keeps the sign of remaining, so this is -1 for
				// negative remaining and 1 otherwise. A negative remainder then gets 1000 added.
				// For example, -1250 gives -250, which becomes 750.
				long remainingTimeUntilNextInterval = (remaining ^ 1000L) >> 63 | 1L;
				if (remainingTimeUntilNextInterval <= 0) {
					remainder += 1000L;
				}
			} else {
				remainder = 0L;
			}

			Choreographer choreographer = Choreographer.getInstance();
			// The frame lands 8 ms past the second boundary. For example, 1250 ms remaining posts
			// after 258 ms, and an exact second posts after 8 ms.
			choreographer.postFrameCallbackDelayed(this, remainder + 8L);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The background is not attached yet, so its observer is merged into the window's.
		cardBackground.getViewTreeObserver().removeOnDrawListener(this);
		cardBackground.getViewTreeObserver().addOnDrawListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The background is already detached; this card still holds the window's observer.
		getViewTreeObserver().removeOnDrawListener(this);
		// Drops any pending frame so a detached card stops ticking.
		Choreographer.getInstance().removeFrameCallback(this);
		super.onDetachedFromWindow();
	}

	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
		CircularProgressIndicator circularProgressIndicator = findViewById(R.id.timer_card_content_view);
		progressIndicator = circularProgressIndicator;
		circularProgressIndicator.show();
		cardBackground = findViewById(R.id.timer_card_background);
		TextView timeText = findViewById(R.id.timer_card_content_time_text);
		// Click codes 5 (time text) and 6 (start/stop) are set once here. updateCard only changes
		// these views' icons and descriptions, not their listeners.
		timeText.setOnClickListener(new TimerCardClickListener(this, 5));
		this.timeText = timeText;
		MaterialButton startStopButton = findViewById(R.id.timer_card_content_action_button);
		startStopButton.setOnClickListener(new TimerCardClickListener(this, 6));
		this.startStopButton = startStopButton;
		this.stateLabel = findViewById(R.id.timer_card_content_state_label);
		// A delegate already on the label is kept rather than replaced.
		if (!ViewCompat.hasAccessibilityDelegate(stateLabel)) {
			ViewCompat.setAccessibilityDelegate(stateLabel, new TimerCardAccessibilityDelegate(this));
		}
		// Relies on textFormatter being set by now. The ticker drives stateLabel and is fed the
		// remaining time in updateCard and doFrame.
		this.progressController = textFormatter.createTicker(stateLabel);
		this.firstActionButton = findViewById(R.id.timer_card_content_actions_action_1_button);
		this.secondActionButton = findViewById(R.id.timer_card_content_actions_action_2_button);
		this.thirdActionButton = findViewById(R.id.timer_card_content_actions_action_3_button);
	}
}
