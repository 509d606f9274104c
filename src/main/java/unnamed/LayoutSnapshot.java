/*
 * Captures a widget's values at one moment. It copies widget.w and widget.x into startX and startY
 * and the results of c() and f() into the counts. It adds one StateSnapshot per anchor in q, in
 * list order.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutSnapshot {
   public int startX;
   public int startY;
   public int cellCount;
   public int itemCount;
   public ArrayList<StateSnapshot> items = new ArrayList<>();

   public LayoutSnapshot(ConstraintWidget widget) {
      this.startX = widget.w;
      this.startY = widget.x;
      this.cellCount = widget.c();
      this.itemCount = widget.f();
      ArrayList<LayoutAnchor> connections = widget.q;
      int size = connections.size();

      for(int i = 0; i < size; ++i) {
         LayoutAnchor anchor = connections.get(i);
         this.items.add(new StateSnapshot(anchor));
      }

   }
}
