/*
 * A CoordinatorLayout behavior for the pager that sits below an AppBarLayout. Each time the AppBar
 * moves, the pager's height is set to the space below the AppBar's bottom edge. The AppBar's
 * background switches between the collapsing toolbar's scrim color, made opaque, and the theme
 * background once the AppBar's hidden height crosses a threshold. The toolbar layout and the
 * scroll range are looked up on the first AppBar callback and cached.
 */
package com.android.deskclock.ringtone;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.deskclock.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import unnamed.ColorUtil;
import unnamed.ThemeAttributes;

/**
 * Resizes the pager to the space below the AppBar and switches the AppBar's background color
 * once it has scrolled past a threshold.
 */
public class RingtonePickerActivity$ScrollingViewBehavior
    extends AppBarLayout.ScrollingViewBehavior {

  private final int backgroundColor;
  private final int scrollThreshold;

  private CollapsingToolbarLayout collapsingToolbar;
  private int toolbarHeight;
  private boolean isCollapsed;

  public RingtonePickerActivity$ScrollingViewBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);

    final Resources res = context.getResources();
    // The threshold is the expanded header height minus the collapsed header height. For example,
    // 200 - 56 gives 144 px of scrolling before the AppBar counts as collapsed.
    this.scrollThreshold = res.getDimensionPixelSize(R.dimen.ringtone_picker_header_height)
        - res.getDimensionPixelSize(R.dimen.ringtone_picker_collapsed_header_height);
    backgroundColor = ThemeAttributes.getColorAttr(context, android.R.attr.colorBackground);
  }

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    super.onLayoutChild(parent, child, layoutDirection);
    // Returning true tells CoordinatorLayout that this behavior has laid out the child, so the
    // parent skips its default layout.
    return true;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
      View dependent) {
    if (dependent instanceof AppBarLayout) {
      // Both values are cached once, so toolbarHeight keeps the scroll range read on the first
      // callback.
      if (collapsingToolbar == null) {
        collapsingToolbar = parent.findViewById(R.id.toolbar_layout);
        toolbarHeight = ((AppBarLayout) dependent).getTotalScrollRange();
      }

      final int dependencyBottom = dependent.getBottom();
      // This is the part of the AppBar scrolled above the parent's top. A height of 300 with a
      // bottom of 200 gives 100 hidden.
      final int visibleDependencyHeight = dependent.getHeight() - dependencyBottom;

      int availableHeight = parent.getHeight();
      if (visibleDependencyHeight <= toolbarHeight) {
        // Make the pager as tall as the space below the AppBar.
        final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        // For example, a parent of 1000 with the AppBar bottom at 200 gives a pager height of 800.
        layoutParams.height = availableHeight - dependencyBottom;
        child.setLayoutParams(layoutParams);
      }

      // Past the threshold the AppBar takes the opaque color of the toolbar's scrim; otherwise
      // it takes the window's background color.
      final boolean isCollapsed =
          Math.abs(visibleDependencyHeight) > scrollThreshold;
      // The background is only reset when the state flips, not on every scroll frame.
      if (this.isCollapsed != isCollapsed) {
        this.isCollapsed = isCollapsed;
        if (this.isCollapsed) {
          final Drawable background = collapsingToolbar.getContentScrim();
          // A scrim that is not a plain color leaves the background unchanged.
          if (background instanceof ColorDrawable) {
            final int color = ((ColorDrawable) background).getColor();
            dependent.setBackgroundColor(ColorUtil.withAlpha(color, 255));
          }
        } else {
          dependent.setBackgroundColor(backgroundColor);
        }
      }
    }
    return super.onDependentViewChanged(parent, child, dependent);
  }
}
