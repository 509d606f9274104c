/*
 * Reacts to tab changes for one of three targets, chosen by kind. Kind 0 updates an
 * AnimatedButtonController, kind 1 updates a DeskClock's title and tab state, and any other kind
 * updates a DismissController. The kind must agree with the constructor used, because each branch
 * casts target to one type.
 */
package unnamed;

import android.view.MenuItem;

import com.android.deskclock.DeskClock;

import java.util.Objects;

public final class MenuSelectionHandler implements TabSelectionListener {
   private final int kind;
   final Object target;

   public MenuSelectionHandler(DeskClock clock, int kind) {
      this.kind = kind;
      Objects.requireNonNull(clock);
      this.target = clock;
   }

   public MenuSelectionHandler(AnimatedButtonController controller, int kind) {
      this.kind = kind;
      Objects.requireNonNull(controller);
      this.target = controller;
   }

   public MenuSelectionHandler(DismissController controller, int kind) {
      this.kind = kind;
      Objects.requireNonNull(controller);
      this.target = controller;
   }

   @Override
   public final void onTabChanged(TabType previousTab, TabType selectedTab) {
      switch(this.kind) {
      case 0:
         // The update is skipped while the expand set runs, so a shrinking button is not refreshed
         // mid-animation; a flag value of 9 only triggers updateFab.
         if (!((AnimatedButtonController)this.target).expandAnimator.isStarted()) {
            ((AnimatedButtonController)this.target).applyChange(9);
         }
         break;
      case 1:
         ((DeskClock)this.target).syncSelectedTab();
         // The selected tab's menu item supplies the text for both the title view and the window
         // title.
         MenuItem item = ((DeskClock)this.target).navigationRail.getMenu().findItem(selectedTab.viewId);
         ((DeskClock)this.target).titleView.setText(item.getTitle().toString());
         ((DeskClock)this.target).setTitle(item.getTitle().toString());
         // The previous tab's fragment gets onTabDeselected only while broadcastRegistry reports
         // it has started.
         if (((DeskClock)this.target).broadcastRegistry.isStarted) {
            ((DeskClock)this.target).getTabFragment(previousTab).onTabDeselected();
         }
         break;
      default:
         if (!((DismissController)this.target).instance.isStarted()) {
            DismissController controller = (DismissController)this.target;
            controller.applyChange(9);
         }
      }

   }
}
