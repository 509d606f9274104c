/*
 * A ConstraintLayout base that gives a TimerSetupView its number formatter from its view
 * component, which comes from a lazily created ViewComponentKeeper. Each of the four constructors
 * calls inject after super unless isInEditMode is true, so layout previews skip the component
 * lookup entirely.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.deskclock.timer.TimerSetupView;

/** A {@code ConstraintLayout} that injects its dependencies unless it is shown in edit mode. */
public class InjectableConstraintLayout extends ConstraintLayout implements HasComponent {
   private ViewComponentKeeper componentManager;
   private boolean injected;

   InjectableConstraintLayout(Context context) {
      super(context);
      if (!isInEditMode()) {
         inject();
      }
   }

   /** Lazily creates the component manager of this view. */
   @Override
   public final ViewComponentKeeper bY() {
      // The keeper is created on first use and then kept for the life of the view; no lock is
      // taken.
      if (componentManager == null) {
         componentManager = new ViewComponentKeeper(this);
      }
      return componentManager;
   }

   @Override
   public final Object bZ() {
      return bY()
              .bZ();
   }

   /**
    * The injected flag turns repeated calls into no-ops, and the cast below requires this instance
    * to be a TimerSetupView.
    */
   protected final void inject() {
      if (! injected) {
         injected = true;
         Object component = bZ();
         TimerSetupView self = (TimerSetupView) this;
         // The component is read as a ViewComponentHolder, and the formatter comes from the
         // numberFormatterProvider of its app component.
         self.numberFormatter = (NumberFormatter) ((ViewComponentHolder) component).appComponent.numberFormatterProvider.get();
      }
   }

   public InjectableConstraintLayout(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      if (! isInEditMode()) {
         inject();
      }
   }

   InjectableConstraintLayout(Context context, AttributeSet attributeSet, int i) {
      super(context, attributeSet, i);
      if (! isInEditMode()) {
         inject();
      }
   }

   InjectableConstraintLayout(Context context, AttributeSet attributeSet, int i, int i2) {
      super(context, attributeSet, i, i2);
      if (! isInEditMode()) {
         inject();
      }
   }
}
