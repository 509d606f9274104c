/*
 * Builds a round button whose icon size and measured size both come from one ButtonSize chosen by
 * a styled attribute. The shorter constructors fall through to the three-argument one, which sets
 * tints, inflates the icon layout, lets the base class apply its attributes, then reads the size
 * and resizes the icon. onMeasure later reads the same size field to force a square, exact
 * measurement, so the field must be set before the first measure pass.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import unnamed.ButtonSize;
import unnamed.ButtonStyleables;
import unnamed.CircularButtonBase;
import unnamed.CircularLayoutParams;
import unnamed.ColorResources;

public class WearCircularButton extends CircularButtonBase {
  private ButtonSize size;

  public WearCircularButton(Context context) {
    this(context, null);
  }

  public WearCircularButton(Context context, AttributeSet attrs) {
    this(context, attrs, 2130969717);
  }

  public WearCircularButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Gives size a value before the attribute read below replaces it; onMeasure dereferences this
    // field, so it must never stay null.
    this.size = ButtonSize.STANDARD;

    ColorStateList backgroundTintList = ColorResources.getColorStateList(context,
        2130968825);
    ColorStateList iconTintList = ColorResources.getColorStateList(context,
        2130968818);

    // Background and icon tints are combined into the tintList field inherited from the base
    // class.
    this.tintList = createTintList(backgroundTintList, iconTintList);

    // Inflating with attachToRoot true puts the icon inside this view, so the lookup below finds
    // it; the icon has to be assigned before its layout params are read further down.
    LayoutInflater.from(getContext()).inflate(2131558549, this, true);
    this.icon = (ImageView) findViewById(R.id.wearmaterial_icon);
    super.applyAttributes(attrs, defStyleAttr);

    // Apply XML attributes via TypedArray.
    Resources.Theme theme = getContext().getTheme();
    TypedArray attributes = theme.obtainStyledAttributes(attrs,
        ButtonStyleables.CIRCULAR_BUTTON,
        defStyleAttr, 2132017620);

    try {
      // The raw index is clamped into the enum's range, so -1 becomes index 0 and any value past
      // the end becomes the last index, and the array access below cannot throw.
      int sizeId = attributes.getInt(0, ButtonSize.STANDARD.ordinal());
      int sizeMax = Math.max(0, Math.min(ButtonSize.values().length - 1, sizeId));
      this.size = ButtonSize.values()[sizeMax];

      int dimensionPixelSize = getResources().getDimensionPixelSize(size.layoutSizeRes);
      // The cast needs the inflated icon to carry CircularLayoutParams; any other params type
      // throws ClassCastException here.
      CircularLayoutParams params = (CircularLayoutParams) icon.getLayoutParams();
      params.width = dimensionPixelSize;
      params.height = dimensionPixelSize;

      icon.setLayoutParams(params);
      requestLayout();
    } finally {
      // Recycling in finally returns the TypedArray even when a lookup or cast above throws.
      attributes.recycle();
    }
  }

  /**
   * Resolves one dimension against its spec: EXACTLY wins outright, AT_MOST caps the default, and
   * anything else takes the default; with default 48, AT_MOST 40 gives 40, AT_MOST 60 gives 48,
   * and EXACTLY 60 gives 60.
   */
  private static final int resolveMeasureSize(int defaultSize, int spec) {
    int specMode = View.MeasureSpec.getMode(spec);
    int specSize = View.MeasureSpec.getSize(spec);

    switch (specMode) {
      case View.MeasureSpec.EXACTLY:
        return specSize;
      case View.MeasureSpec.AT_MOST:
        return Math.min(specSize, defaultSize);
      case View.MeasureSpec.UNSPECIFIED:
      default:
        return defaultSize;
    }
  }

  /**
   * @see android.view.View#onMeasure(int, int)
   */
  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int dimensionPixelSize = getResources().getDimensionPixelSize(size.measureSizeRes);

    int widthSize = resolveMeasureSize(dimensionPixelSize, widthMeasureSpec);
    int heightSize = resolveMeasureSize(dimensionPixelSize, heightMeasureSpec);

    // Taking the smaller side keeps the button square; with default 90, an exact width of 100 and
    // an at-most height of 80, both sides become 80.
    int pinnedSize = Math.min(widthSize, heightSize);

    int measureSpec = View.MeasureSpec.makeMeasureSpec(pinnedSize,
        View.MeasureSpec.EXACTLY);

    super.onMeasure(measureSpec, measureSpec);
  }

  @Override
  public final void setIconResource(int iconResId) {
    // A zero id is ignored, so the current icon stays in place rather than being cleared.
    if (iconResId != 0) {
      this.icon.setImageResource(iconResId);
    }
  }

  @Deprecated
  public final void setIconDrawable(Drawable iconDrawable) {
    this.icon.setImageDrawable(iconDrawable);
  }
}
