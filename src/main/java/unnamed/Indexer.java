/*
 * Keyframe set of Integer values that can also map an animation fraction to an index.
 */
package unnamed;

public interface Indexer extends KeyframeSet<Integer> {
  int indexAt(float fraction);
}
