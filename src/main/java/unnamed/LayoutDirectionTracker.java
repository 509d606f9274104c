/*
 * Holds the current FoldLayout for an activity and notifies FoldLayoutListeners when that layout
 * changes. It starts with an UNKNOWN fold state and the activity's configured layout direction.
 * register creates a DisplayFeatureListener for the activity and unregister cancels it; setState
 * passes each differing layout to the listeners in the order they were added. Of the lifecycle
 * callbacks, only register and unregister do anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LayoutDirectionTracker implements LifecycleListener {
   /**
    * Listeners are kept for the tracker's whole life, and the list has no lock of its own, unlike
    * register and unregister.
    */
   private final List listeners = new ArrayList<>();
   public final Activity activity;
   public FoldLayout state;
   private DisplayFeatureListener registration;

   public LayoutDirectionTracker(Activity hostActivity) {
      this.activity = hostActivity;
      // Configuration.getLayoutDirection gives View.LAYOUT_DIRECTION_LTR or LAYOUT_DIRECTION_RTL.
      int direction = getLayoutDirection2(hostActivity);
      this.state = new FoldLayout(null, FoldState.UNKNOWN, null, null, null, direction);
   }

   public static int getLayoutDirection2(Context context) {
      Configuration config = context.getResources().getConfiguration();
      return config.getLayoutDirection();
   }

   @Override
   public final void onCreate() {
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final void onStop() {
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final synchronized void register() {
      // The null check under the lock means repeated register calls keep a single listener.
      if (this.registration == null) {
         Activity activity = this.activity;
         DisplayFeatureListener listener = new DisplayFeatureListener(this, activity);
         this.registration = listener;
      }
   }

   @Override
   public final synchronized void unregister() {
      DisplayFeatureListener listener = this.registration;
      if (listener != null) {
         // Stops following the window layout; a later register() follows it again.
         listener.cancel();
         this.registration = null;
      }
   }

   public final void addListener(FoldLayoutListener listener) {
      this.listeners.add(listener);
   }

   public final void setState(FoldLayout newState) {
      // equals filters out a layout equal to the current one, so listeners hear only real changes.
      if (!this.state.equals(newState)) {
         // The field is updated before any listener runs, so a listener that reads state sees the
         // new layout.
         this.state = newState;
         Iterator iterator = this.listeners.iterator();

         while (true) {
            if (!iterator.hasNext()) {
               return;
            }

            FoldLayoutListener listener = (FoldLayoutListener) iterator.next();
            listener.onFoldLayoutChanged(newState);
         }
      }
   }
}
