/*
 * A widget that owns child widgets and pushes layout changes down to them: its offsets, cache
 * resets and position updates are each forwarded to every child after its own.
 */
package unnamed;

import java.util.ArrayList;

public class CompositeLayer extends ConstraintWidget {
  public final ArrayList<ConstraintWidget> children;
  
  public CompositeLayer() {
    this.children = new ArrayList<>();
  }
  
  public void dispatchLayout() {
    updatePosition();
    ArrayList<ConstraintWidget> arrayList = this.children;
    // The field can only be null while the constructor has not yet assigned it.
    if (arrayList == null)
      return; 
    int j = arrayList.size();
    for (int i = 0; i < j; i++) {
      ConstraintWidget constraintWidget = this.children.get(i);
      // Nested layers get their own dispatchLayout pass, which repeats the position update for
      // their subtree.
      if (constraintWidget instanceof CompositeLayer)
        ((CompositeLayer)constraintWidget).dispatchLayout(); 
    } 
  }
  
  public final void removeChild(ConstraintWidget child) {
    this.children.remove(child);
    // Clears the back-link so the removed child no longer refers to this layer.
    child.parent = null;
  }
  
  @Override public void reset() {
    this.children.clear();
    super.reset();
  }
  
  @Override public final void resetCache(HolderCache cache) {
    super.resetCache(cache);
    int j = this.children.size();
    for (int i = 0; i < j; i++)
      this.children.get(i).resetCache(cache); 
  }
  
  @Override public final void setOffset(int x, int y) {
    super.setOffset(x, y);
    int size = this.children.size();
    for (int i = 0; i < size; i++) {
      ConstraintWidget constraintWidget = this.children.get(i);
      // Children are offset by this layer's position plus its own offset, e.g. a position of 10
      // with an offset of 5 gives children an x offset of 15.
      constraintWidget.setOffset(this.positionX + this.offsetX, this.positionY + this.offsetY);
    } 
  }
  
  @Override public final void updatePosition() {
    super.updatePosition();
    ArrayList<ConstraintWidget> arrayList = this.children;
    if (arrayList == null)
      return; 
    int j = arrayList.size();
    for (int i = 0; i < j; i++) {
      ConstraintWidget constraintWidget = this.children.get(i);
      constraintWidget.setOffset(this.getAbsoluteX(), this.getAbsoluteY());
      // RootContainer children receive the new offset but are not updated here.
      if (!(constraintWidget instanceof RootContainer))
        constraintWidget.updatePosition(); 
    } 
  }
}
