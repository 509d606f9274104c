package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.android.deskclock.timer.TimerCard;

import java.util.Objects;

/** Custom accessibility delegate used to provide heading info of timer card to accessibility services. */
public final class TimerCardAccessibilityDelegate extends AccessibilityDelegateCompat {

   public TimerCardAccessibilityDelegate(TimerCard mTimerCard) {
      super();
      //noinspection ConstantConditions
      Objects.requireNonNull(mTimerCard);
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
      super.onInitializeAccessibilityNodeInfo(host, info);
      // Every host node is marked a heading, after the base class fills in the rest.
      info.setHeading(true);
   }
}
