/*
 * Draws a speech-bubble popup: a rounded rectangle around one content view, with a triangular
 * arrow pointing at an anchor view, and moves its PopupWindow next to that anchor. onMeasure
 * resolves arrowSide once and sizes the bubble around the measured content. onLayout places the
 * content, re-measures against the screen space on the arrow's side, applies the computed window
 * position and rebuilds arrowPath, and onDraw paints bubble and arrow with one shared paint.
 * popupWindow, contentView and anchorView must be set, and updateAnchorRect called, before layout
 * reads anchorRect. After resolution, sides 1, 2, 5 and 6 place the popup above, below, left and
 * right of the anchor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class ArrowPopupView
        extends ViewGroup {

    /**
     * Moved and resized in onLayout; it must be set before the first layout pass.
     */
    public PopupWindow popupWindow;
    public final boolean enabled;
    /**
     * -1 means no cap; any other value limits the content width in onMeasure.
     */
    public float maxWidth = -1f;
    /**
     * Fixed at 1, so the display-based width cap is the full display width.
     */
    private final float maxWidthRatio = 1f;
    public View contentView;
    public View anchorView;
    /**
     * Scratch array for the location calls in drawArrow and updateAnchorRect; each call overwrites
     * it.
     */
    private final int[] locationBuffer;
    private final Path arrowPath;
    private final RectF bubbleRect;
    private final Paint bubblePaint;
    private final int contentPadding;
    private final int arrowMargin;
    private final int arrowLength;
    private final int arrowWidth;
    private final int cornerRadius;
    private final int shadowOffset;
    private final int shadowRadius;
    public int arrowSide;
    /**
     * The anchor's bounds in window coordinates; null until updateAnchorRect runs.
     */
    private Rect anchorRect;
    public int arrowAlignment;
    /**
     * Set on the first measure with a non-zero side, so resolveAnchorGravity runs only once and
     * later values of arrowSide are used as given.
     */
    private boolean directionResolved;

    public ArrowPopupView(Context insCon) {
        super(insCon);
        // ViewGroup skips onDraw by default; without this line neither the bubble nor the arrow is
        // drawn.
        setWillNotDraw(false);
        locationBuffer = new int[2];
        arrowPath = new Path();
        bubbleRect = new RectF();
        bubblePaint = new Paint();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        contentPadding = SharedHolder.dpToPx(metrics, 12);
        arrowMargin = SharedHolder.dpToPx(metrics, 12);
        shadowOffset = SharedHolder.dpToPx(metrics, 1);
        shadowRadius = SharedHolder.dpToPx(metrics, 0);
        arrowLength = SharedHolder.dpToPx(metrics, 8);
        arrowWidth = SharedHolder.dpToPx(metrics, 16);
        cornerRadius = SharedHolder.dpToPx(metrics, 12);
        int color =
            ThemeUtils.resolveThemeColor(insCon, 2130968961, 0xFF1A73E8);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setShadowLayer(
                shadowRadius,
                shadowOffset,
                shadowOffset,
                0x40000000);
        setBubbleColor(color);
        enabled = true;
    }

    /**
     * If max is below min, max wins. clamp(700, 32, 648) is 648, but clamp(10, 32, -50) is -50, so
     * a popup wider than the screen minus its margins is pinned past the margin.
     */
    private static int clamp(int value, int min, int max) {
        return Math.min(max, Math.max(min, value));
    }

    private final Point getDisplaySize() {
        Display display =
            ((WindowManager)getContext()
                .getSystemService("window"))
            .getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    private final void drawArrow(Canvas canvas) {
        int[] arr1 = locationBuffer;
        // Own screen position minus the anchor's screen position plus the anchor's window position
        // gives this view's position in the anchor window's coordinates. Own (300,500), anchor
        // screen (100,400) and anchor window (100,340) give (300,440).
        getLocationOnScreen(arr1);
        int i1 = arr1[0];
        int i2 = arr1[1];
        anchorView.getLocationOnScreen(arr1);
        i1 -= arr1[0];
        i2 -= arr1[1];
        anchorView.getLocationInWindow(arr1);
        i1 += arr1[0];
        i2 += arr1[1];
        arr1[0] = i1;
        arr1[1] = i2;
        canvas.save();
        // arrowPath is built in anchor-window coordinates less arrowMargin, so adding arrowMargin
        // and subtracting this view's position maps it into local coordinates. Vertical sides
        // other than 2 shift a further -cornerRadius/2, for example -18 for 36.
        if (SharedHolder.isVerticalGravity(arrowSide)) {
            int i4 = -cornerRadius / 2;
            if (arrowSide == 2)
                i2 = 0;
            else
                i2 = i4;
            canvas.translate(arrowMargin - arr1[0] + i2, 0f);
        } else if (arrowSide == 5 || arrowSide == 6)
            canvas.translate(0f, arrowMargin - arr1[1]);
        // Drawn between save and restore, so the translation does not reach the bubble.
        canvas.drawPath(arrowPath, bubblePaint);
        canvas.restore();
    }

    public final Point computePosition(AnchorBounds bounds) {
        int i1 = getMeasuredWidth();
        int i2 = getMeasuredHeight();
        int i3 = 0;
        int i4 = 0;
        // Offsets start from the anchor's top-left. Side 1 places the popup one popup height above
        // and side 2 one anchor height below. Sides 5 and 6 put it one popup width left or one
        // anchor width right, centred vertically: anchor 100 tall and popup 60 give a y offset of
        // 20.
        if (arrowSide == 1) {
            i3 = i4;
            i4 = -i2;
        } else if (arrowSide == 2) {
            i4 = anchorRect.height();
        } else if (arrowSide == 5) {
            i3 = -i1;
            i4 = anchorRect.height();
            i4 = (i4 - i2) / 2;
        } else if (arrowSide == 6) {
            i3 = anchorRect.width();
            i4 = anchorRect.height();
            i4 = (i4 - i2) / 2;
        }
        int level = ViewSupport.level;
        int i6 = 0;
        // i6 is 1 for right-to-left layout.
        if (getLayoutDirection() == 1) i6 = 1;
        int i5;
        if (SharedHolder.isVerticalGravity(arrowSide)) {
            i5 = i4 + bounds.top;
            // Alignment 1 lines up left edges in LTR and right edges in RTL; 3 does the opposite.
            // 2 centres: a 200 wide anchor and a 300 wide popup give left - 50. Any other value
            // throws.
            switch (arrowAlignment) {
                case 1:
                    if (i6 == 0) {
                        i4 = bounds.left;
                    } else {
                        i4 = bounds.left;
                        i4 = i4 + anchorRect.width() - i1;
                    }
                    break;
                case 3:
                    i4 = bounds.left;
                    if (i6 == 0) {
                        i4 = i4 + anchorRect.width() - i1;
                    }
                    break;
                case 2:
                    i4 =
                        (anchorRect.width() - i1) / 2
                            + bounds.left;
                    break;
                default: throw new IllegalStateException();
            }
        } else {
            i5 = i4 + bounds.top;
            i4 = bounds.left + i3;
        }
        // Keeps arrowMargin between the popup and each screen edge, within what clamp allows.
        i3 =
            clamp(
                i4,
                arrowMargin,
                bounds.screenWidth - arrowMargin - i1);
        i2 =
            clamp(
                i5,
                arrowMargin,
                bounds.screenHeight - arrowMargin - i2);
        return new Point(i3, i2);
    }

    /**
     * Re-measures with each limit at most the free space on the arrow's side; -2147483648 is
     * MeasureSpec.AT_MOST. For side 1, an anchor top of 400 and margin 36 leave a height of at
     * most 364.
     */
    public final AnchorBounds measureForAnchor() {
        Point point = getDisplaySize();
        int i0 = point.x;
        int i1 = point.y;
        switch (arrowSide) {
            case 1:
                i0 -= arrowMargin + arrowMargin;
                i1 = anchorRect.top - arrowMargin;
                break;
            case 2:
                // For a 2000 px display, anchor top 400, anchor height 100 and margin 36, side 2
                // leaves 2000-400-100-36 = 1464 px below.
                i0 -= arrowMargin + arrowMargin;
                int i2 = i1 - anchorRect.top;
                int i3 = anchorRect.height();
                i1 = i2 - i3 - arrowMargin;
                break;
            case 5:
                i0 = anchorRect.left - arrowMargin;
                i1 -= arrowMargin + arrowMargin;
                break;
            case 6:
                i0 = i0 - anchorRect.left - anchorRect.width();
                i0 -= arrowMargin;
                i1 -= arrowMargin + arrowMargin;
                break;
            default:
                throw new IllegalStateException();
        }
        int i30 = View.MeasureSpec.makeMeasureSpec(i0, -2147483648);
        int i31 = View.MeasureSpec.makeMeasureSpec(i1, -2147483648);
        this.measure(i30, i31);
        // Pairs the anchor's window position with the display size for computePosition.
        return new AnchorBounds(anchorRect.left, anchorRect.top, point.x, point.y);
    }

    public final void setBubbleColor(int color) {
        Paint paint = bubblePaint;
        paint.setColor(color);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, set again with the paint on each color change.
        setLayerType(1, paint);
    }

    public final void updateAnchorRect() {
        View anchorView = this.anchorView;
        // A spec of size 0 and mode 0 is UNSPECIFIED, so an anchor not yet laid out, with width or
        // height 0, still gets its measured size. Laid-out sizes take precedence when non-zero.
        int i1 = View.MeasureSpec.makeMeasureSpec(0, 0);
        anchorView.measure(i1, i1);
        int[] arr1 = locationBuffer;
        anchorView.getLocationInWindow(arr1);
        int i2;
        if (anchorView.getWidth() == 0)
            i1 = anchorView.getMeasuredWidth();
        else
            i1 = anchorView.getWidth();
        if (anchorView.getHeight() == 0)
            i2 = anchorView.getMeasuredHeight();
        else i2 = anchorView.getHeight();
        anchorRect = new Rect(arr1[0], arr1[1],
                                 arr1[0] + i1, arr1[1] + i2);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        canvas.save();
        int s = arrowSide;
        // For sides 2 and 6 the bubble is painted over the arrow; for 1 and 5 the arrow is painted
        // over the bubble.
        if (s == 2 || s == 6)
            drawArrow(canvas);
        canvas.drawRoundRect(
                 bubbleRect, cornerRadius, cornerRadius, bubblePaint);
        s = arrowSide;
        if (s == 1 || s == 5)
            drawArrow(canvas);
        canvas.restore();
    }

    @Override
    protected final void onLayout(
            boolean changed, int x, int y, int w, int h) {
        int i2;
        int i3;
        int i5;
        int i6;
        int i7;
        View contentView = this.contentView;
        // The content gets contentPadding on every side, plus arrowLength on the arrow's side:
        // left for 6, top for 2, right for 5, bottom for 1. w and h are right and bottom edges, so
        // w - x is the width.
        if (arrowSide == 6)
            i3 = arrowLength;
        else
            i3 = 0;
        int topOffset = 0;
        i5 = contentPadding + i3;
        if (arrowSide == 2)
            i6 = arrowLength;
        else
            i6 = 0;
        int i0 = contentPadding + i6;
        int i1 = w - x;
        if (arrowSide == 5)
            i2 = arrowLength;
        else
            i2 = 0;
        i2 = i1 - contentPadding - i2;
        i1 = h - y - contentPadding;
        i3 = topOffset;
        if (arrowSide == 1)
            i3 = arrowLength;
        contentView.layout(i5, i0, i2, i1 - i3);
        // measureForAnchor changes the measured size before computePosition uses it, and update
        // with force true applies the position and size.
        Point point = computePosition(measureForAnchor());
        popupWindow.update(point.x, point.y, getMeasuredWidth(),
                                getMeasuredHeight(), true);
        i0 = 0;
        // Arrow x from the anchor's start. With arrowWidth 48 and margin 36, alignment 1 gives
        // 24+72 = 96, and alignment 3 on a 300 wide anchor gives 300-24-72 = 204. Other alignments
        // leave 0.
        switch (arrowAlignment) {
            case 1:
                i0 = arrowWidth / 2 + (arrowMargin + arrowMargin);
                break;
            case 2:
                i0 = anchorRect.width() / 2;
                break;
            case 3:
                i0 = anchorRect.width() - arrowWidth / 2 - (arrowMargin
                 + arrowMargin);
                break;
        }
        int level = ViewSupport.level;
        int iA = getLayoutDirection();
        i6 = 0;
        if (iA == 1) i6 = 1;
        i7 = anchorRect.left;
        i1 = i0;
        // RTL mirrors the offset within the anchor; adding anchorRect.left turns it into a window
        // x.
        if (i6 != 0) {
            i1 = anchorRect.width() - i0;
        }
        i1 += i7;
        arrowPath.reset();
        i3 = arrowSide;
        // Side 1: the base lies on the bubble's bottom edge, arrowWidth wide, with its apex
        // arrowLength below. The -arrowMargin is undone by drawArrow's translation.
        if (i3 == 1) {
            arrowPath.moveTo(i1 - arrowMargin
                 - arrowWidth / 2, bubbleRect.bottom);
            arrowPath.rLineTo(arrowWidth, 0f);
            arrowPath.rLineTo((-arrowWidth) / 2,
                 arrowLength);
            arrowPath.rLineTo((-arrowWidth) / 2,
                 -arrowLength);
            arrowPath.close();
        } else if (i3 == 2) {
            // Side 2: the same triangle on the top edge, pointing up.
            arrowPath.moveTo(i1 - arrowMargin
                 + arrowWidth / 2, bubbleRect.top);
            arrowPath.rLineTo(-arrowWidth, 0f);
            arrowPath.rLineTo(arrowWidth / 2,
                 -arrowLength);
            arrowPath.rLineTo(arrowWidth / 2,
                 arrowLength);
            arrowPath.close();
        } else if (i3 == 5) {
            // Side 5: the triangle starts arrowLength inside the right edge and reaches
            // arrowLength past it. It is 2*arrowWidth tall and centred at anchor centerY -
            // arrowMargin.
            arrowPath.moveTo(bubbleRect.right - arrowLength,
                 anchorRect.centerY() - arrowMargin
                 - arrowWidth);
            arrowPath.rLineTo(arrowLength + arrowLength,
                 arrowWidth);
            arrowPath.rLineTo(-arrowLength - arrowLength,
                 arrowWidth);
            arrowPath.rLineTo(0f,
                 -arrowWidth - arrowWidth);
            arrowPath.close();
        } else if (i3 == 6) {
            // Side 6: the mirror of side 5 on the left edge, with its apex arrowLength left of
            // bubbleRect.left.
            arrowPath.moveTo(bubbleRect.left + arrowLength,
                 anchorRect.centerY() - arrowMargin
                 - arrowWidth);
            arrowPath.rLineTo(0f,
                 arrowWidth + arrowWidth);
            arrowPath.rLineTo(-arrowLength - arrowLength,
                 -arrowWidth);
            arrowPath.rLineTo(arrowLength + arrowLength,
                 -arrowWidth);
            arrowPath.close();
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!directionResolved && arrowSide != 0) {
            arrowSide = SharedHolder.resolveAnchorGravity(arrowSide, this);
            directionResolved = true;
        }
        int i0 = View.MeasureSpec.getSize(widthMeasureSpec);
        int i1 = View.MeasureSpec.getSize(heightMeasureSpec);
        // Space left for content: a 1000 px spec with padding 36 and shadow 3 leaves 925, less
        // arrowLength on the arrow's axis.
        i0 -= contentPadding + contentPadding;
        i1 -= contentPadding + contentPadding;
        i1 -= shadowOffset;
        i0 -= shadowOffset;
        if (SharedHolder.isVerticalGravity(arrowSide)) {
            i1 -= arrowLength;
        } else if (arrowSide == 5 || arrowSide == 6) {
            i0 -= arrowLength;
        }
        // Width is capped by the display width times maxWidthRatio, and by maxWidth when set.
        int i2 =
            Math.min(
                (int)((float) getDisplaySize().x * maxWidthRatio), i0);
        if (maxWidth != -1f) {
            i2 = (int)
                Math.min(i2, maxWidth);
        }
        View contentView = this.contentView;
        // First pass: width at most the cap and height UNSPECIFIED (mode 0), so the content
        // reports its natural height. Only if that exceeds the available height does a second pass
        // bound both, width by i0.
        int i4 = View.MeasureSpec.makeMeasureSpec(i2, -2147483648);
        int i5 = View.MeasureSpec.makeMeasureSpec(i1, 0);
        contentView.measure(i4, i5);
        if (this.contentView.getMeasuredHeight() > i1) {
            View contentView2 = this.contentView;
            i5 = View.MeasureSpec.makeMeasureSpec(i0, -2147483648);
            int i6 = View.MeasureSpec.makeMeasureSpec(i1,
                             -2147483648);
            contentView2.measure(i5, i6);
        }
        int i7 =
            contentPadding
                + contentPadding
                + contentView.getMeasuredWidth();
        int i8 =
            contentPadding
                + contentPadding
                + contentView.getMeasuredHeight();
        RectF bubbleRect = this.bubbleRect;
        // The bubble is the content plus padding on each side, shifted by arrowLength down for
        // side 2 or right for side 6. For side 6, content 200 wide with padding 36 and arrow 24
        // gives a left of 24 and a right of 296.
        float f0 = arrowSide == 6 ? arrowLength : 0f;
        float f1 = arrowSide == 2 ? arrowLength : 0f;
        float f2 =
            arrowSide == 6 ? i7 + arrowLength : i7;
        float f3 =
            arrowSide == 2 ? i8 + arrowLength : i8;
        bubbleRect.set(f0, f1, f2, f3);
        // The measured size is the bubble plus shadowOffset, plus arrowLength on the arrow's axis.
        i0 = (int) bubbleRect.width() + shadowOffset;
        i1 = (int) bubbleRect.height() + shadowOffset;
        if (SharedHolder.isVerticalGravity(arrowSide)) {
            i1 += arrowLength;
        } else if (arrowSide == 5 || arrowSide == 6) {
            i0 += arrowLength;
        }
        setMeasuredDimension(i0, i1);
    }
}
