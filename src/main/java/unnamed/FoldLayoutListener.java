/*
 * A callback that receives the new FoldLayout.
 */
package unnamed;

public interface FoldLayoutListener {
  void onFoldLayoutChanged(FoldLayout fold);
}
