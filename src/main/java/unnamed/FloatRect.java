/*
 * An immutable float rectangle used for drawing night usage bars; every change returns a new
 * instance.
 */
package unnamed;

import java.util.Arrays;

public final class FloatRect
  implements Comparable<FloatRect>
{
  public final float bottom;
  public final float left;
  public final float right;
  public final float top;
  
  public FloatRect(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4)
  {
    left = paramFloat1;
    top = paramFloat2;
    right = paramFloat3;
    bottom = paramFloat4;
  }
  
  @Override
  public final int compareTo(FloatRect paramFloatRect)
  {
    int i = Float.compare(top, paramFloatRect.top);
    if (i == 0) {
      return Float.compare(bottom, paramFloatRect.bottom);
    }
    return i;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if ((paramObject != null) && (getClass() == paramObject.getClass()))
    {
      FloatRect localFloatRect = (FloatRect)paramObject;
      return (localFloatRect.left == left) && (localFloatRect.top == top) && (localFloatRect.right == right) && (localFloatRect.bottom == bottom);
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    return Arrays.hashCode(new Object[] { Float.valueOf(left), Float.valueOf(top), Float.valueOf(right), Float.valueOf(bottom) });
  }
  
  public final boolean intersects(FloatRect paramFloatRect)
  {
    // Only the vertical spans are compared and the test is inclusive, so a rectangle ending at 20
    // meets one starting at 20.
    return (top <= paramFloatRect.bottom) && (bottom >= paramFloatRect.top);
  }
  
  // Snaps an edge lying within the margin of the column's start or end onto that end.
  public final FloatRect clamp(float paramFloat1, float paramFloat2)
  {
    // With height 200 and margin 2, a top of 1.5 becomes 0 and a bottom of 198.5 becomes 200;
    // edges already at or beyond the ends stay as they are.
    float f1 = top;
    if ((f1 > 0.0F) && (f1 < paramFloat2)) {
      f1 = 0.0F;
    }
    float f2 = bottom;
    if ((f2 < paramFloat1) && (f2 > paramFloat1 - paramFloat2)) {
      f2 = paramFloat1;
    }
    return new FloatRect(left, f1, right, f2);
  }
  
  @Override
  public final String toString()
  {
    float f1 = left;
    float f2 = top;
    float f3 = right;
    float f4 = bottom;
    // Initial capacity for the text so that four floats fit without regrowing.
    StringBuilder localStringBuilder = new StringBuilder(94);
    localStringBuilder.append("Rect{left=");
    localStringBuilder.append(f1);
    localStringBuilder.append(", top=");
    localStringBuilder.append(f2);
    localStringBuilder.append(", right=");
    localStringBuilder.append(f3);
    localStringBuilder.append(", bottom=");
    localStringBuilder.append(f4);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
  
  public final FloatRect withBottom(float paramFloat)
  {
    return new FloatRect(left, top, right, paramFloat);
  }
  
  public final FloatRect withTop(float paramFloat)
  {
    return new FloatRect(left, paramFloat, right, bottom);
  }
  
  public final float height()
  {
    return bottom - top;
  }

  /** The same vertical span between other left and right edges. */
  public final FloatRect withHorizontalBounds(float paramLeft, float paramRight)
  {
    return new FloatRect(paramLeft, top, paramRight, bottom);
  }
}
