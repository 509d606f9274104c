/*
 * Renders one timer as a card and keeps its countdown and progress ring moving. bind stores a
 * supplier built from the timer's id, chooses texts, colours, text appearance, constraint state
 * and button models from the timer's run state and the layout type, then draws one frame at once.
 * After that, each draw of the background posts a Choreographer callback timed to the next whole
 * second, and doFrame updates the ticker text and the ring. Clicks reach the card through
 * DispatchingClickListener codes; onActionClicked pauses, starts or resets the timer by its state.
 */
package com.android.deskclock.timer.gastown.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.android.deskclock.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.time.Duration;

import java.util.function.Supplier;

import unnamed.ButtonModel;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.DispatchingClickListener;
import unnamed.TimerCardOutlineProvider;
import unnamed.DeskClockLayout;
import unnamed.DurationFormatter;
import unnamed.ActionSource;
import unnamed.ResourceHolder;
import unnamed.ThemeColors;
import unnamed.OrientationFragment;
import unnamed.TimerCardLayout;
import unnamed.TimerClickListener;
import unnamed.TimerIndexSupplier;
import unnamed.TimerModel;
import unnamed.Timer2;
import unnamed.TimerState;
import unnamed.GastownTimerCardAccessibilityDelegate;

/**
 * This view displays the current state of a single {@link TimerState}.
 */
public final class GastownTimerCard extends TimerCardLayout implements Choreographer.FrameCallback, ViewTreeObserver.OnDrawListener {

    /** The text view that displays the remaining time of this timer. */
    private TextView labelView;

    /** The text view that displays the label of this timer, or its length when it has no label. */
    public TextView timeView;

    /** The progress ring of the card. */
    private CircularProgressIndicator progressIndicator;

    /** The state icon of the card. */
    private ImageView iconView;

    /** The background of the card. */
    private View backgroundView;

    /** The materialButton that resets the timer, or stops it on the lock screen. */
    private MaterialButton secondaryButton;

    /** The theme style applied for the current timer state. */
    private int colorThemeRes = 0;

    /**
     * The "+" button; its text, description, visibility and click are replaced on every bind
     * through a ButtonModel.
     */
    private MaterialButton tertiaryButton;

    /**
     * The main play, pause or reset button; its icon and content description change with the
     * timer's state in bind.
     */
    private MaterialButton primaryButton;

    /** The materialButton that deletes timer. */
    private MaterialButton deleteButton;

    /** Intermediary between the timer ticking and updating the UI. */
    private DurationFormatter cardTicker;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Returns null until the first bind, so doFrame, onDraw and onActionClicked do nothing on an
     * unbound card.
     */
    public Supplier timerSupplier = () -> null;

    /**
     * The layout type from themeSource; it supplies the colour theme, the constraint state id and
     * which form the secondary button takes.
     */
    DeskClockLayout style;
    /**
     * The third bind argument; for a state of ordinal 0, value 1 and value 2 each pick a different
     * label text appearance, the same two values that GastownTimerRecyclerView.bindModeOf returns.
     */
    private int timerPosition;
    /**
     * Like colorThemeRes, it starts at 0, so the first bind that picks a nonzero appearance always
     * applies it.
     */
    private int textAppearanceRes = 0;

    public ClearcutEventTrackerImpl eventTracker;
    /** Told when the card's time is tapped: the list opens the timer's edit dialog. */
    public TimerClickListener clickListener;
    /**
     * Must be set before inflation finishes, because onFinishInflate builds cardTicker from it.
     */
    public ResourceHolder textBinder;
    /**
     * Used only when the timer has no label, to turn its length into short and long text.
     */
    public ResourceHolder durationFormatter;
    /**
     * Also read by updateFocus to decide whether pausing or resetting keeps focus on the pressed
     * button.
     */
    public OrientationFragment themeSource;

    public GastownTimerCard(Context context) {
        super(context);
    }

    public GastownTimerCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GastownTimerCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        progressIndicator = (CircularProgressIndicator) findViewById(R.id.card_progress);
        // The ring is shown once at inflation; doFrame afterwards only changes its progress.
        progressIndicator.show();
        iconView = (ImageView) findViewById(R.id.icon);

        backgroundView = findViewById(R.id.background);

        timeView = (TextView) findViewById(R.id.time);
        timeView.setOnClickListener(new DispatchingClickListener(this, 13));

        secondaryButton = (MaterialButton) findViewById(R.id.add_minute);

        labelView = (TextView) findViewById(R.id.timer_label);
        // An existing delegate on the label is left in place instead of being replaced.
        if (!ViewCompat.hasAccessibilityDelegate(labelView)) {
            ViewCompat.setAccessibilityDelegate(labelView, new GastownTimerCardAccessibilityDelegate(this));
        }
        cardTicker = textBinder.createTicker(labelView);

        tertiaryButton = (MaterialButton) findViewById(R.id.additional);

        primaryButton = (MaterialButton) findViewById(R.id.main_action);
        primaryButton.setOnClickListener(new DispatchingClickListener(this, 14));

        deleteButton = (MaterialButton) findViewById(R.id.delete);
    }

    /**
     * Copies all five ButtonModel fields, so a rebind fully overwrites what the previous bind set
     * on the button.
     */
    private static final void bindButton(MaterialButton button, ButtonModel model) {
        button.setText(model.text);
        button.setContentDescription(model.contentDescription);
        button.setIconResource(model.icon);
        button.setVisibility(model.visibility);
        button.setOnClickListener(model.clickListener);
    }

    public final String getDescription() {
        // Relies on timeView already carrying its content description, which bind sets before it
        // calls this.
        return getContext().getString(2132018537, this.timeView.getContentDescription());
    }

    public final void onActionClicked(View actionButton) {

        Timer2 timer = (Timer2) timerSupplier.get();
        // The timer may have been removed after the card was bound; a missing timer makes the
        // click a no-op.
        if (timer == null)
            return;

        TimerState state = timer.state;
        TimerState defaultState = TimerState.RUNNING;

        // Actions are chosen by the ordinal of the timer's run state.
        switch (state.ordinal()) {
            // Ordinal 0 pauses; focus leaves the button unless themeSource asks to keep it.
            case 0:
                updateFocus(actionButton, false);
                TimerModel.INSTANCE.pauseTimer(timer);
                this.eventTracker.logAlarmSource(9, ActionSource.TIMER_LIST);
                return;

            // Ordinals 1 and 3 start the timer and always keep focus on the pressed button.
            case 1:
            case 3:
                updateFocus(actionButton, true);
                TimerModel.INSTANCE.startTimer(timer);
                this.eventTracker.logAlarmSource(4, ActionSource.TIMER_LIST);
                return;

            // Ordinals 2 and 4 reset the timer; nothing is logged on this path.
            case 2:
            case 4:
                updateFocus(actionButton, false);
                TimerModel.INSTANCE.resetTimer(timer, ActionSource.TIMER_LIST);
                return;

            default:
                return;
        }

    }

    /** Requests focus for the given view of the card, or clears the card's focus. */
    public final void updateFocus(View self, boolean forPlay) {
        ViewParent parent = getParent();
        if (parent == null || self == null)
            return;

        // When the parent is GastownTimerRecyclerView, clearing focus there moves it on to a
        // neighbouring card.
        if (forPlay || themeSource.shouldKeepFocus()) {
            parent.requestChildFocus(this, self);
        } else {
            parent.clearChildFocus(this);
        }
    }

    public final void bind(Timer2 timer, OrientationFragment theme, int i) {
        // A null timer maps to id -1, so the supplier then yields no timer and the card is hidden
        // below.
        int timerId = timer == null ? -1 : timer.id;
        Supplier supplier = new TimerIndexSupplier(timerId, 0);

        this.timerSupplier = supplier;
        this.themeSource = theme;
        this.timerPosition = i;
        Timer2 state = (Timer2) supplier.get();

        // A hidden card keeps its previous texts and styles; only visibility changes.
        if (this.themeSource == null || state == null) {
            this.setVisibility(View.GONE);
            return;
        }

        this.setVisibility(View.VISIBLE);
        this.style = this.themeSource.getLayoutType(this.getContext());

        // Without a label, the timer's length stands in: a 300000 ms length becomes a five-minute
        // Duration, formatted short for the text and long for the content description.
        boolean dualHeader = TextUtils.isEmpty(state.label);
        String title = state.label;
        String description = state.label;
        if (dualHeader) {
            Duration duration = Duration.ofMillis(state.length);
            title = this.durationFormatter.formatDuration(duration);
            description = this.durationFormatter.formatDurationLong(duration);
        }

        timeView.setText(title);
        timeView.setContentDescription(description);
        // An expired timer's time cannot be tapped to open editing.
        timeView.setClickable(!state.isExpired());

        // Both previous values are saved so the costly restyling below runs only when the state
        // changes what is shown.
        int lastThemeRes = this.colorThemeRes;

        int lastTextAppearance = this.textAppearanceRes;
        TimerState defaultState = TimerState.RUNNING;

        // The appearance is chosen by the ordinal of the timer's run state.
        switch (state.state.ordinal()) {
            case 0: {
                primaryButton.setIconResource(2131231199);
                primaryButton.setContentDescription(getContext().getString(2132018533, timeView.getContentDescription()));
                colorThemeRes = style.themeResId;
                int position = this.timerPosition;
                int positionIndex = position - 1;
                if (position == 0) {
                    throw null;
                }
                if (positionIndex != 0) {
                    if (positionIndex == 1) {
                        textAppearanceRes = 2132083191;
                    }
                } else {
                    textAppearanceRes = 2132083193;
                }
                break;
            }
            // Ordinals 1 and 3 share the same theme as ordinal 0 but a fixed label appearance.
            case 1:
            case 3:
                primaryButton.setIconResource(2131231203);
                primaryButton.setContentDescription(getContext().getString(2132018536, timeView.getContentDescription()));
                colorThemeRes = style.themeResId;
                textAppearanceRes = 2132083192;
                break;
            // Ordinals 2 and 4 use the layout type's other theme, styleResId, which changes the
            // card's colours.
            case 2:
            case 4:
                primaryButton.setIconResource(2131231221);
                primaryButton.setContentDescription(getDescription());
                colorThemeRes = style.styleResId;
                textAppearanceRes = 2132083193;
                break;
        }

        if (lastTextAppearance != this.textAppearanceRes) labelView.setTextAppearance(this.textAppearanceRes);


        // Colours are resolved from a context wrapped in the chosen theme; rebinding in the same
        // state keeps colorThemeRes equal and skips this whole block.
        if (lastThemeRes != this.colorThemeRes) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(primaryButton.getContext(), this.colorThemeRes);
            int primaryColor = ThemeColors.resolveThemeColor(themedContext, this.colorThemeRes, R.attr.timerCardIconColor);
            this.secondaryButton.setIconTint(ColorStateList.valueOf(primaryColor));
            int buttonTint = ThemeColors.resolveColor(themedContext, R.attr.timerCardMainActionColor);
            this.primaryButton.setBackgroundTintList(ColorStateList.valueOf(buttonTint));
            int title_color = ThemeColors.resolveColor(themedContext, R.attr.timerCardLabelColor);
            this.labelView.setTextColor(title_color);
            int text_color = ThemeColors.resolveColor(themedContext, R.attr.timerCardTimeColor);
            this.timeView.setTextColor(text_color);

            // On the lock screen style the container colours and time appearance are set only
            // inside this block, so they follow theme changes only.
            if (style == DeskClockLayout.DESKCLOCK_LOCK_SCREEN) {
                this.tertiaryButton.setTextColor(ThemeColors.resolveColor(themedContext, R.attr.timerCardOnAddTimeContainerColor));
                this.tertiaryButton.setBackgroundColor(ThemeColors.resolveColor(themedContext, R.attr.timerCardAddTimeContainerColor));
                this.secondaryButton.setTextColor(ThemeColors.resolveColor(themedContext, R.attr.timerCardOnResetContainerColor));
                this.secondaryButton.setBackgroundColor(ThemeColors.resolveColor(themedContext, R.attr.timerCardResetContainerColor));
                this.timeView.setTextAppearance(2132083194);
            }
        }

        // The layout type's constraint set places the card's views.
        if (getCurrentState() != style.layoutResId) {
            jumpToState(style.layoutResId);
        }

        // Gives the label its current remaining time now rather than waiting for the first frame.
        cardTicker.setDuration(true, state.getRemainingTime());


        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when the
        // timer expires.
        iconView.setVisibility(true == state.isExpired() ? View.VISIBLE : View.INVISIBLE);


        String additionalText = String.valueOf(getContext().getString(2132018059, Integer.valueOf(1), Integer.valueOf(0)));
        String additionalDescription = getContext().getString(2132018534, timeView.getContentDescription());
        // A reset timer hides the "+" button but keeps its space.
        int additionalVisibility = true == state.isReset() ? View.INVISIBLE : View.VISIBLE;
        DispatchingClickListener additionalClick = new DispatchingClickListener(this, 18);
        ButtonModel additionalButtonModel = new ButtonModel(
                "+" + additionalText,
                additionalDescription,
                0,
                additionalVisibility,
                additionalClick
                );
        bindButton(tertiaryButton, additionalButtonModel);

        ButtonModel secondaryButtonModel;

        // The secondary button is chosen by the ordinal of the card style.
        switch (style.ordinal()) {
            case 0:
            case 1:
            {
                String secondaryButtonDescription = getContext().getString(
                        2132018535,
                        timeView.getContentDescription()
                );

                // 0 and 8 are View.VISIBLE and View.GONE: the icon button shows only while the
                // timer runs or is paused.
                int secondaryButtonVisibility = state.isRunning() || state.isPaused() ? 0 : 8;
                DispatchingClickListener secondaryClick = new DispatchingClickListener(this, 16);
                secondaryButtonModel = new ButtonModel(
                        null,
                        secondaryButtonDescription,
                        2131231499,
                        secondaryButtonVisibility,
                        secondaryClick
                );
                break;
            }
            // Ordinal 2 turns the button into a text "stop" button that is always visible.
            case 2:
            {
                String secondaryButtonText = getContext().getString(R.string.timer_card_stop);
                String secondaryButtonDescription = getDescription();
                DispatchingClickListener secondaryClick = new DispatchingClickListener(this, 17);

                secondaryButtonModel = new ButtonModel(
                        secondaryButtonText,
                        secondaryButtonDescription,
                        0,
                        0,
                        secondaryClick);
                break;
            }
            default:
                throw new RuntimeException(null, null);

        }

        bindButton(secondaryButton, secondaryButtonModel);

        String deleteDescription = getContext().getString(2132018532, timeView.getContentDescription());
        DispatchingClickListener deleteClick = new DispatchingClickListener(this, 21);
        ButtonModel deleteButtonModel = new ButtonModel(
                null, deleteDescription, 2131231487, View.VISIBLE, deleteClick
        );
        bindButton(deleteButton, deleteButtonModel);

        Context context = new ContextThemeWrapper(getContext(), this.colorThemeRes);
        // Applying the style with force set to true makes its attributes override those already in
        // the wrapped theme before the background colour is read.
        context.getTheme().applyStyle(this.colorThemeRes, true);
        // The background colour is blended according to the card's elevation.
        int color = ThemeColors.blendColor(
                context,
                ThemeColors.resolveColor(context, R.attr.timerCardBackgroundColor),
                getElevation()
                );
        backgroundView.setBackgroundColor(color);

        backgroundView.setOutlineProvider(new TimerCardOutlineProvider(this));

        // Removing before adding keeps a single registration however many times the card is
        // rebound.
        backgroundView.getViewTreeObserver().removeOnDrawListener(this);
        backgroundView.getViewTreeObserver().addOnDrawListener(this);

        // Draws the ticker and ring once immediately; later frames come from onDraw.
        doFrame(0);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The background is not attached yet, so its observer is merged into the window's.
        backgroundView.getViewTreeObserver().removeOnDrawListener(this);
        backgroundView.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The background is already detached; this card still holds the window's observer.
        getViewTreeObserver().removeOnDrawListener(this);
        // Cancels any pending frame so doFrame no longer runs for a detached card.
        Choreographer.getInstance().removeFrameCallback(this);
        super.onDetachedFromWindow();
    }

    /**
     * Update the UI for the current state of the timer. Invoked by the {@link Choreographer} for
     * each frame.
     */
    @Override
    public final void doFrame(long j) {
        Timer2 timer = (Timer2) this.timerSupplier.get();

        if (timer == null)
            return;

        // With no label the remaining time shows here, alongside the ring.
        cardTicker.setDuration(true, timer.getRemainingTime());

        if (this.progressIndicator != null) {
            // Progress is clamped to 0..1 and shown inverted: 0.25 gives 75, and 1.2 is clamped to
            // 1 and gives 0.
            double ratio = Math.min(1.0, Math.max(0.0, timer.getProgress()));
            int progress = 100 - (int) (ratio * 100.0);

            progressIndicator.setProgressCompat(progress, true);
        }

    }

    @Override
    public final void onDraw() {
        Timer2 timer = (Timer2) this.timerSupplier.get();
        // Reset or paused timers post no frame, so the countdown stops updating until a later
        // draw.
        if (timer == null || timer.isReset() || timer.isPaused()) {
            return;
        }

        long remaining = timer.getRemainingTime();
        // The delay is the remaining time modulo one second, kept non-negative: 2350 ms gives 350,
        // and -250 ms gives -250 plus 1000, that is 750.
        long offset = remaining % 1000;
        // The shifted value is -1 only when remaining is negative, so the or with 1 yields -1 and
        // the condition holds just for negative times.
        if (offset != 0 && ((remaining ^ 1000) >> 63 | 1) <= 0) {
            offset += 1000;
        }

        // The 8 ms margin lands the frame just after the second changes, so the shown second is
        // already the new one.
        Choreographer.getInstance().postFrameCallbackDelayed(this, offset + 8);
    }

}
