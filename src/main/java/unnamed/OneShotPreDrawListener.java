/*
 * Runs an action once, just before the view's next draw, and then detaches itself. It is
 * registered both as a pre-draw listener on the view's ViewTreeObserver and as an attach-state
 * listener on the view. The first pre-draw removes both registrations and runs the action, a
 * detach removes both without running the action, and an attach refreshes the stored observer. The
 * two factory methods build the same listener with different modes, and every branch on mode does
 * the same work.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
   private final int mode;
   private final View view;
   /**
    * This field is not final because the view's observer can change on attach, and the attach
    * callback replaces it.
    */
   private ViewTreeObserver observer;
   private final Runnable action;

   private OneShotPreDrawListener(View view, Runnable action, int mode, byte[] unused) {
      this.mode = mode;
      this.view = view;
      this.observer = view.getViewTreeObserver();
      this.action = action;
   }

   public static OneShotPreDrawListener attach(View view, Runnable r) {
      // The returned listener lets the caller cancel before the draw by calling removeListeners.
      OneShotPreDrawListener listener = new OneShotPreDrawListener(view, r, 0);
      view.getViewTreeObserver().addOnPreDrawListener(listener);
      view.addOnAttachStateChangeListener(listener);
      return listener;
   }

   public static void attachOnce(View view, Runnable r) {
      // attachOnce rejects a null view with an explicit message before touching it.
      if (view == null) {
         throw new NullPointerException("view == null");
      } else {
         OneShotPreDrawListener listener = new OneShotPreDrawListener(view, r, 1, (byte[]) null);
         view.getViewTreeObserver().addOnPreDrawListener(listener);
         view.addOnAttachStateChangeListener(listener);
      }
   }

   // Removes from the stored observer while it is alive, otherwise from the view's current one.
   public final void removeListeners() {
      int mode = this.mode;
      ViewTreeObserver listenerSource = this.observer;
      if (mode != 0) {
         // A ViewTreeObserver that is no longer alive throws IllegalStateException when used, so
         // the stored one is used only while isAlive is true.
         if (listenerSource.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
         } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
         }

         // The attach-state registration is removed as well, so the view keeps no reference to
         // this instance.
         this.view.removeOnAttachStateChangeListener(this);
      } else {
         if (listenerSource.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
         } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
         }

         this.view.removeOnAttachStateChangeListener(this);
      }

   }

   @Override
   public final boolean onPreDraw() {
      if (this.mode != 0) {
         // Removing before running means the listener is already gone even if the action throws or
         // triggers another draw.
         this.removeListeners();
         this.action.run();
         // Returning true lets the current draw go ahead.
         return true;
      } else {
         this.removeListeners();
         this.action.run();
         return true;
      }
   }

   @Override
   public final void onViewAttachedToWindow(View attachedView) {
      if (this.mode != 0) {
         // Once the view is attached, its observer is the one that delivers pre-draw callbacks, so
         // it is stored for the later removal.
         this.observer = attachedView.getViewTreeObserver();
      } else {
         this.observer = attachedView.getViewTreeObserver();
      }
   }

   @Override
   public final void onViewDetachedFromWindow(View detachedView) {
      if (this.mode != 0) {
         // A detached view will not draw, so the action is dropped instead of left waiting.
         this.removeListeners();
         return;
      }

      this.removeListeners();
   }

   private OneShotPreDrawListener(View view, Runnable action, int mode) {
      this.mode = mode;
      this.view = view;
      this.observer = view.getViewTreeObserver();
      this.action = action;
   }
}
