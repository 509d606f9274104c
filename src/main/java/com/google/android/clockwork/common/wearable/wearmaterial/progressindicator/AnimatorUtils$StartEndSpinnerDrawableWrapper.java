/*
 * Declares getter and setter pairs for a spinner's rotation, start angle and end angle, with the
 * angles given in degrees, alongside the initialize method required by Initializable.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.progressindicator;

import unnamed.Initializable;

/** Exposes the start angle, end angle and rotation of a spinner as properties. */
public final class AnimatorUtils$StartEndSpinnerDrawableWrapper implements Initializable {
  @Override
  public final void initialize() {
    throw null;
  }

  public float getRotation() {
    throw null;
  }

  public void setRotation(float rotation) {
    throw null;
  }

  public float getStartAngle() {
    throw null;
  }

  public void setStartAngle(float startAngleDegrees) {
    throw null;
  }

  public float getEndAngle() {
    throw null;
  }

  public void setEndAngle(float endAngleDegrees) {
    throw null;
  }
}
