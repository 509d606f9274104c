/*
 * Plain mutable holder of seven float values, with no behaviour.
 */
package unnamed;

public final class ShapeParams {

  public float first;

  public float second;

  public float third;

  public float fourth;

  public float fifth;

  public float sixth;
  public float seventh;

}
