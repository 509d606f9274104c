/*
 * Wraps a gradient drawable loaded during inflate and draws it in the largest square centered in
 * this drawable's bounds. Alpha, opacity, color filter and tint calls are forwarded to the
 * gradient. The gradient exists only after inflate has run, so draw, getAlpha, getOpacity and
 * setAlpha need inflate first, while getColorFilter and the filter and tint setters check for null
 * and fall back or do nothing.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Draws a background glow gradient, centered in a square within the bounds.
 */
public class BackgroundGlowDrawable extends Drawable {
  private Drawable gradient;

  @Override
  public void draw(Canvas canvas) {
    // The square's side is the shorter bound: for bounds 100 by 60 the side is 60, left is 20 and
    // top is 0, giving a square from 20,0 to 80,60.
    int size = Math.min(getBounds().width(), getBounds().height());

    int left = (getBounds().width() - size) / 2;
    int top = (getBounds().height() - size) / 2;
    int right = left + size;
    int bottom = top + size;

    gradient.setBounds(left, top, right, bottom);
    gradient.draw(canvas);
  }

  @Override
  public ColorFilter getColorFilter() {
    return gradient != null ? gradient.getColorFilter() : super.getColorFilter();
  }

  @Override
  public int getAlpha() {
    return this.gradient.getAlpha();
  }

  @Override
  public int getOpacity() {
    return this.gradient.getOpacity();
  }

  @Override
  public void inflate(Resources resources, XmlPullParser parser, AttributeSet attributeSet, Resources.Theme theme)
      throws IOException, XmlPullParserException {
    super.inflate(resources, parser, attributeSet, theme);
    // The gradient is loaded without a theme, after the superclass has read its own attributes
    // from the parser.
    this.gradient = resources.getDrawable(2131231156, null);
  }

  @Override
  public void setAlpha(int alpha) {
    this.gradient.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    if (this.gradient != null) {
      this.gradient.setColorFilter(colorFilter);
    }
  }

  @Override
  public void setTintBlendMode(BlendMode blendMode) {
    if (this.gradient != null) {
      this.gradient.setTintBlendMode(blendMode);
    }
  }

  @Override
  public void setTintList(ColorStateList tints) {
    if (this.gradient != null) {
      this.gradient.setTintList(tints);
    }
  }
}
