/*
 * Applies one of three view tests chosen by kind; the three constants share the instances. Kind 0
 * answers whether the candidate is a CheckBox, and kind 2 whether it is a ContainerView, both as a
 * boxed Boolean. Kind 1 returns the iterator of MiscHelpers.toGroupScope for a ViewGroup, or null
 * for any other View, so callers must know which kind they hold.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

public final class ViewFilter implements LayoutParamsConsumer {
   public static final ViewFilter CONTAINER_FILTER = new ViewFilter(2);
   public static final ViewFilter GROUP_CHILD_FILTER = new ViewFilter(1);
   public static final ViewFilter CHECKBOX_FILTER = new ViewFilter(0);
   private final int kind;

   public ViewFilter(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object candidate) {
      switch(this.kind) {
      case 0:
         return candidate instanceof CheckBox;
      case 1:
         View child = (View)candidate;
         // A null candidate fails checkParameter here, while kinds 0 and 2 return false for null.
         NullChecks.checkParameter(child, "child");
         ViewGroup group;
         if (child instanceof ViewGroup) {
            group = (ViewGroup)child;
         } else {
            group = null;
         }

         Object children;
         if (group != null) {
            children = MiscHelpers.toGroupScope(group).iterator();
         } else {
            children = null;
         }

         return children;
      default:
         return candidate instanceof ContainerView;
      }
   }
}
