package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The tooltip of the tab screen's promos and hints (the snooze hint, the bedtime and cough-and-snore
 * promos): a small window with the tooltip layout, placed above or below an anchor view.
 * PromoController keeps one per promo and the bedtime promo of the start-up runnable uses it too.
 *
 * <p>placement: 1 shows the tip above the anchor, centered on it; 2 below it, centered; 4 above it,
 * aligned to the anchor's end (the anchor sits at the end edge, as the floating button does).
 * kind: 2 is a hint that an outside touch closes; 3 is a promo that stays until it is tapped or
 * closed by its controller.
 */
public final class TipPopup extends PopupWindow {
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int ABOVE_END = 4;
    public static final int KIND_PROMO = 3;

    private final View anchor;
    private final int placement;
    private long showDelayMillis;
    private boolean showPending;
    private boolean prepared;
    private View.OnClickListener popupClickListener;
    /** Widest the tip may be, in dp; 0 leaves only the anchor's window as the limit. */
    private int maxWidthDp;
    private final Runnable showRunnable = this::showNow;

    public TipPopup(View content, int placement, View anchor, int kind) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchor = anchor;
        this.placement = placement;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setElevation(8 * content.getResources().getDisplayMetrics().density);
        setFocusable(false);
        setOutsideTouchable(kind != KIND_PROMO);
        // A tap on the tip runs its action, if it has one, and closes it.
        content.setOnClickListener(view -> {
            if (this.popupClickListener != null) {
                this.popupClickListener.onClick(view);
            }
            dismissPopup();
        });
    }

    /** A hint below the anchor on the given background color. */
    public TipPopup(View content, View anchor, int backgroundColor) {
        this(content, BELOW, anchor, 2);
        if (content.getBackground() != null) {
            content.getBackground().mutate().setTint(backgroundColor);
        } else {
            content.setBackgroundColor(backgroundColor);
        }
    }

    /** Delays the show by the given milliseconds after showPopup (the list settles first). */
    public final void setShowDelay(int millis) {
        this.showDelayMillis = millis;
    }

    /** Whether an outside touch closes the tip. */
    public final void setCancelable(boolean cancelable) {
        setOutsideTouchable(cancelable);
    }

    /** Limits the tip's width to the given dp, e.g. 260 for a narrow hint over a small anchor. */
    public final void setMaxWidth(int maxWidthDp) {
        this.maxWidthDp = maxWidthDp;
        this.prepared = false;
    }

    public final void setOnPopupClickListener(View.OnClickListener listener) {
        this.popupClickListener = listener;
    }

    /**
     * Measures the tip against the width of the anchor's window, so the offsets of the show are
     * known before it is on screen.
     */
    public final void prepare() {
        View content = getContentView();
        int maxWidth = anchor.getRootView().getWidth();
        if (maxWidth <= 0) {
            maxWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        }
        if (maxWidthDp > 0) {
            maxWidth = Math.min(maxWidth,
                    Math.round(maxWidthDp * anchor.getResources().getDisplayMetrics().density));
        }
        content.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (maxWidthDp > 0) {
            // The window would otherwise wrap the content up to the full screen width.
            setWidth(content.getMeasuredWidth());
        }
        this.prepared = true;
    }

    /** Shows the tip now or after the show delay. */
    public final void showPopup() {
        anchor.removeCallbacks(showRunnable);
        if (showDelayMillis > 0) {
            showPending = true;
            anchor.postDelayed(showRunnable, showDelayMillis);
        } else {
            showNow();
        }
    }

    private void showNow() {
        showPending = false;
        // An anchor that left the screen (tab changed, activity closing) takes no tip.
        if (isShowing() || !anchor.isAttachedToWindow() || anchor.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!prepared) {
            prepare();
        }
        View content = getContentView();
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int xoff = placement == ABOVE_END ? anchor.getWidth() - width : (anchor.getWidth() - width) / 2;
        int yoff = placement == BELOW ? 0 : -(anchor.getHeight() + height);
        showAsDropDown(anchor, xoff, yoff, Gravity.NO_GRAVITY);
    }

    /** Closes the tip, or drops a show that is still waiting for its delay. */
    public final void dismissPopup() {
        anchor.removeCallbacks(showRunnable);
        showPending = false;
        if (isShowing()) {
            dismiss();
        }
    }

    /** True while the tip is on screen or waiting for its delayed show. */
    public final boolean isPopupShowing() {
        return isShowing() || showPending;
    }
}
