/*
 * Dispatches touch events, by type, to one of several targets. Every branch returns false except
 * the default one, so the view's own handling still runs. Type 0 tracks the first pointer of a
 * gesture for DragSwipeCallback and feeds its gesture detector. Type 1 arms and cancels a delayed
 * long-press runnable for a popup. Type 2 drives click and outside-tap listeners, and type 3
 * clears search focus. Type 4 toggles a popup on release, and any other type forwards events to a
 * GestureDetector while a Checkable view is checked.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

import com.google.android.material.search.SearchView;
import com.google.android.material.timepicker.TimePickerView;

import java.util.Objects;

public final class MultiTouchListener implements View.OnTouchListener {

    /**
     * Chooses the onTouch branch; it must match the class of target, since each branch casts
     * target without checking.
     */
    private final int type;
    final Object target;

    public MultiTouchListener(TimePickerView target, GestureDetector gestureDetector, int type) {
        this.type = type;
        // Stores the detector as target, which is the form the default branch casts to; the picker
        // is only null-checked.
        this.target = gestureDetector;
        Objects.requireNonNull(target);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (type) {
            case 0: {
                DragSwipeCallback dragSwipeCallback = (DragSwipeCallback) target;
                // The detector sees the event before its action is rewritten below, so long
                // presses are detected on the unaltered stream.
                dragSwipeCallback.gestureDetector.onTouchEvent(event);
                int actionMasked = event.getActionMasked();
                int pointerId = event.getPointerId(event.getActionIndex());
                // ACTION_DOWN records the gesture's first pointer; ACTION_UP or ACTION_CANCEL
                // clears it to -1.
                if (actionMasked == 0) dragSwipeCallback.activePointerId = pointerId;
                else if (actionMasked == 3 || actionMasked == 1) dragSwipeCallback.activePointerId = -1;
                int activePointerId = dragSwipeCallback.activePointerId;
                // Events from any other pointer, or after the gesture ended, are rewritten to
                // ACTION_UP. For example, a pointer-down for id 1 while id 0 is active reaches the
                // list as an up.
                if (activePointerId == -1 || activePointerId != pointerId) {
                    event.setAction(1);
                }
                return false;
            }
            case 1: {
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (action) {
                    case 0: {
                        PopupLongPressHelper popupLongPressHelper = (PopupLongPressHelper) this.target;
                        PopupWindow popupWindow = popupLongPressHelper.popupWindow;
                        // Coordinates are local to the touched view, so the press must fall inside
                        // 0..width and 0..height of the showing popup.
                        if (popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight()) {
                            LongPressRunnable longPressRunnable = popupLongPressHelper.longPressRunnable;
                            // The runnable runs only if the finger stays down for 250 ms; an
                            // ACTION_UP before then removes it.
                            popupLongPressHelper.handler.postDelayed(longPressRunnable, 250L);
                        }
                        break;
                    }
                    case 1: {
                        PopupLongPressHelper popupLongPressHelper = (PopupLongPressHelper) this.target;
                        LongPressRunnable longPressRunnable = popupLongPressHelper.longPressRunnable;
                        popupLongPressHelper.handler.removeCallbacks(longPressRunnable);
                        break;
                    }
                }
                return false;
            }
            case 2: {
                ClickController clickController;
                clickController = (ClickController) this.target;
                // The click listener is invoked for every event this branch receives, whatever the
                // action.
                View.OnClickListener onClickListener = clickController.touchListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                if (clickController.outsideClickListener != null) {
                    if (event.getActionMasked() == 4) {
                        // Outside touches are tested against bounds in screen coordinates, using
                        // raw positions rounded to whole pixels (10.6 becomes 11).
                        int rawX = Math.round(event.getRawX());
                        int rawY = Math.round(event.getRawY());
                        if (clickController.bounds.contains(rawX, rawY)) {
                            clickController.outsideClickListener.onClick(clickController.anchorView);
                        }
                    }
                }
                return false;
            }
            case 3: {
                SearchView searchView = (SearchView) this.target;
                if (searchView.k()) {
                    searchView.k.clearFocus();
                }
                return false;
            }
            case 4: {
                if (event.getAction() == 1) {
                    ActionController actionController = (ActionController) this.target;
                    // For an active popup, the dirty flag is cleared before toggling and then
                    // recomputed after the toggle.
                    if (actionController.isPopupActive()) {
                        actionController.popupDirty = false;
                    }
                    actionController.togglePopup();
                    actionController.updatePopupDirty();
                }
                return false;
            }
            default: {
                // The touched view must implement Checkable; while it is checked, the detector's
                // result decides whether the event is consumed.
                Checkable checkable = (Checkable) view;
                if (checkable.isChecked()) {
                    GestureDetector gestureDetector = (GestureDetector) this.target;
                    return gestureDetector.onTouchEvent(event);
                }
                return false;
            }
        }
    }

    public MultiTouchListener(PopupLongPressHelper popupLongPressHelper, int type) {
        this.type = type;
        this.target = popupLongPressHelper;
    }

    /**
     * Accepts any target; the type passed in must select a branch whose cast fits it.
     */
    public MultiTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public MultiTouchListener(DragSwipeCallback dragSwipeCallback, int type) {
        this.type = type;
        Objects.requireNonNull(dragSwipeCallback);
        this.target = dragSwipeCallback;
    }
}
