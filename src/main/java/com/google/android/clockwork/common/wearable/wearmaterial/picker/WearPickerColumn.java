/*
 * A FrameLayout column holding a centered recycler list with a header text above its middle row.
 * onMeasure picks the recycler's width from accessibility state or a spacer view, measures the
 * header and then the recycler into a shared MeasureState, and adds padding. onLayout sets the
 * recycler's center offset to half the height and places the header directly above the middle
 * child. The wrap flag decides whether an item-selection callback may be installed on the adapter.
 * The constructor inflates the views, wires snapping, fling detection and scrolling, reads the
 * styleable attributes, inflates the enter and exit transitions and applies header visibility.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.AccessibilityHelper;
import unnamed.ColumnAdapter;
import unnamed.ColumnItemAdapter;
import unnamed.ColumnScrollListener;
import unnamed.ColumnSnapHelper;
import unnamed.FlingGestureListener;
import unnamed.ItemSelectionCallback;
import unnamed.MeasureState;
import unnamed.PickerCallback;
import unnamed.PickerStyleable;
import unnamed.RecyclerAdapter;
import unnamed.RecyclerLayoutManager;
import unnamed.RecyclerScrollListener;
import unnamed.SnapLayoutManager;
import unnamed.ThemeUtils;

public final class WearPickerColumn extends FrameLayout {
    private static final int unspecifiedMeasureSpec;
    public final AccessibilityHelper accessibilityHelper;
    /**
     * False unless set elsewhere; while false, updateHeaderVisibility makes the header GONE.
     */
    public boolean hasHeader;
    /**
     * Value 2 makes the header VISIBLE and any other value INVISIBLE; the constructor also uses it
     * to choose which edge padding the recycler drops.
     */
    public int headerMode;
    /**
     * A running accumulator for measurement, zeroed at the start of each onMeasure.
     */
    private final MeasureState paddingSpec;
    public Transition enterTransition;
    public Transition exitTransition;
    public TextView headerView;
    public final GestureDetector gestureDetector;
    /**
     * When set and accessibility is off, its unspecified measured width becomes the recycler's
     * width.
     */
    public View spacerView;
    public CenteredRecyclerView recyclerView;
    /**
     * Reused by every onLayout pass to hold the padded content bounds.
     */
    private final Rect tempRect;
    private boolean wrapEnabled;
    private final RecyclerScrollListener scrollListener;
    public final ColumnSnapHelper snapHelper;

    public WearPickerColumn(final Context context) {
        this(context, null);
    }

    /**
     * Row height is the measured height of the middle attached child, at index count/2, or 0 with
     * no children. Example: 5 children give index 2.
     */
    private final int getChildHeight() {
        final int childCount = this.recyclerView.getChildCount();
        if (childCount == 0) {
            return 0;
        }
        return this.recyclerView.getChildAt(childCount / 2).getMeasuredHeight();
    }

    /**
     * Places a visible child inside rect by its gravity, resolved for layout direction, with a
     * fixed default when gravity is -1, then shifts it down by offset. Example of horizontal
     * centering: rect 0 to 100 and width 31 give (100-31)/2 = 34, plus 31 % 2 = 1, so left is 35
     * before margins. Vertical centering works the same: rect 0 to 200 and height 41 give a top of
     * 80.
     */
    private final void layoutChild(final Rect rect, final int offset, final View view) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        final LayoutParams layoutParams2 = (LayoutParams)view.getLayoutParams();
        int gravity;
        if ((gravity = layoutParams2.gravity) == -1) {
            gravity = 8388659;
        }
        final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, this.getLayoutDirection());
        final int verticalGravity = gravity & 0x70;
        final int measuredWidth = view.getMeasuredWidth();
        int leftMargin;
        switch (absoluteGravity & 0x7) {
            case 1: {
                leftMargin = rect.left + (rect.right - rect.left - measuredWidth) / 2 + layoutParams2.leftMargin - layoutParams2.rightMargin + measuredWidth % 2;
                break;
            }
            case 5: {
                leftMargin = rect.right - measuredWidth - layoutParams2.rightMargin;
                break;
            }
            default: {
                leftMargin = rect.left + layoutParams2.leftMargin;
                break;
            }
        }
        final int measuredHeight = view.getMeasuredHeight();
        int top = 0;
        switch (verticalGravity) {
            case 80: {
                top = rect.bottom - measuredHeight - layoutParams2.bottomMargin;
                break;
            }
            case 16: {
                final int topMargin = rect.top + (rect.bottom - rect.top - measuredHeight) / 2 + layoutParams2.topMargin - layoutParams2.bottomMargin;
                top = measuredHeight % 2 + topMargin;
                break;
            }
            default: {
                top = rect.top + layoutParams2.topMargin;
                break;
            }
        }
        final int childTop = top + offset;
        view.layout(leftMargin, childTop, measuredWidth + leftMargin, measuredHeight + childTop);
    }

    /**
     * After super passes the state to the children, the header is switched back off when
     * activating. The recycler is exposed to accessibility only while the column is activated.
     */
    public final void dispatchSetActivated(final boolean activated) {
        super.dispatchSetActivated(activated);
        if (activated) {
            this.headerView.setActivated(false);
        }
        this.recyclerView.setImportantForAccessibility(activated ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * The recycler is laid out first because the header offset reads the recycler's middle child.
     * Example with no padding and top gravity: height 400, row 80 and header 30 give an offset of
     * (400-80)/2 - 30 = 130, so the header spans 130 to 160, ending where the centered row begins.
     */
    protected final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        final int height = bottom - top;
        this.recyclerView.setCenterOffset(height / 2);
        this.tempRect.left = this.getPaddingLeft();
        this.tempRect.right = right - left - this.getPaddingRight();
        this.tempRect.top = this.getPaddingTop();
        this.tempRect.bottom = height - this.getPaddingBottom();
        this.layoutChild(this.tempRect, 0, this.recyclerView);
        this.layoutChild(this.tempRect, (this.getHeight() - this.getChildHeight()) / 2 - this.headerView.getMeasuredHeight(), this.headerView);
    }

    /**
     * The recycler's layout width is rewritten on every measure: -1 (MATCH_PARENT) with
     * accessibility on, the spacer's width with a spacer present, and -2 (WRAP_CONTENT) otherwise.
     */
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        this.paddingSpec.width = 0;
        this.paddingSpec.height = 0;
        this.paddingSpec.lastChildWidth = 0;
        this.paddingSpec.lastChildHeight = 0;
        this.paddingSpec.childState = 0;
        final View spacerView = this.spacerView;
        int recyclerWidth;
        if (this.accessibilityHelper.isAccessibilityEnabled()) {
            recyclerWidth = -1;
        }
        else if (spacerView != null) {
            spacerView.measure(WearPickerColumn.unspecifiedMeasureSpec, WearPickerColumn.unspecifiedMeasureSpec);
            recyclerWidth = spacerView.getMeasuredWidth();
        }
        else {
            recyclerWidth = -2;
        }
        final View recyclerView = this.recyclerView;
        final ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = recyclerWidth;
        recyclerView.setLayoutParams(layoutParams);
        this.paddingSpec.measureChild(this, widthMeasureSpec, heightMeasureSpec, this.headerView);
        int headerSpace = 0;
        if (this.headerView.getVisibility() == View.VISIBLE) {
            // Reserves twice the header's measured height when it is VISIBLE, and nothing when it
            // is INVISIBLE or GONE.
            headerSpace = this.paddingSpec.lastChildHeight + this.paddingSpec.lastChildHeight;
        }
        // The recycler contributes the larger of its measured result and the middle-row height.
        final int max = Math.max(this.paddingSpec.measureChild(this, widthMeasureSpec, heightMeasureSpec, this.recyclerView), this.getChildHeight());
        final MeasureState measureState = this.paddingSpec;
        measureState.height += headerSpace + max;
        measureState.width += this.getPaddingLeft() + this.getPaddingRight();
        measureState.height += this.getPaddingTop() + this.getPaddingBottom();
        measureState.width = Math.max(measureState.width, this.getSuggestedMinimumWidth());
        measureState.height = Math.max(measureState.height, this.getSuggestedMinimumHeight());
        final int childState = measureState.childState;
        // Shifting childState by 16 moves the height bits into the position resolveSizeAndState
        // expects for the height dimension.
        this.setMeasuredDimension(View.resolveSizeAndState(measureState.width, widthMeasureSpec, childState), View.resolveSizeAndState(measureState.height, heightMeasureSpec, childState << 16));
    }

    // Gives code outside the view access to the protected margin-aware child measurement.
    public static void measureColumnChild(final WearPickerColumn column, final View view, final int widthMeasureSpec, final int heightMeasureSpec) {
        column.measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
    }

    public final void setRecyclerDescription(final CharSequence contentDescription) {
        this.recyclerView.setContentDescription(contentDescription);
    }

    /**
     * An unchanged value does nothing. Turning wrap off also clears any callback, while turning it
     * on installs none.
     */
    public final void setWrapEnabled(final boolean wrapEnabled) {
        if (wrapEnabled == this.wrapEnabled) {
            return;
        }
        if (!(this.wrapEnabled = wrapEnabled)) {
            this.setItemCallback(null);
        }
    }

    /**
     * While wrap is off only null, which clears the callback, is accepted, and non-null values are
     * ignored. Only a ColumnItemAdapter receives the callback; any other adapter, or none, is left
     * alone.
     */
    public final void setItemCallback(final ItemSelectionCallback callback) {
        if (!this.wrapEnabled && callback != null) {
            return;
        }
        final RecyclerAdapter adapter = this.recyclerView.adapter;
        if (adapter instanceof ColumnItemAdapter) {
            ((ColumnItemAdapter)adapter).itemSelectionCallback = callback;
        }
    }

    public final void setHeaderText(final CharSequence text) {
        this.headerView.setText(text);
    }

    /**
     * Maps the header state to View visibility: 0 is VISIBLE, 4 is INVISIBLE and keeps the space,
     * and 8 is GONE.
     */
    public final void updateHeaderVisibility() {
        int visibility;
        if (this.hasHeader) {
            visibility = ((this.headerMode == 2) ? 0 : 4);
        }
        else {
            visibility = 8;
        }
        this.headerView.setVisibility(visibility);
    }

    public WearPickerColumn(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    /**
     * Fields used during measuring and wrapping are assigned before inflation and the attribute
     * reads, and the snap helper exists before it is set as the recycler's motion listener.
     */
    public WearPickerColumn(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(checkedContext(context, defStyleAttr), set, defStyleAttr);
        this.paddingSpec = new MeasureState();
        this.tempRect = new Rect();
        this.wrapEnabled = true;
        this.headerMode = 2;
        this.scrollListener = new ColumnScrollListener(this);
        this.snapHelper = new ColumnSnapHelper(new PickerCallback(this, 2));
        this.accessibilityHelper = new AccessibilityHelper(context, null, null);
        this.gestureDetector = new GestureDetector(this.getContext(), new FlingGestureListener());
        LayoutInflater.from(this.getContext()).inflate(2131558553, this, true);
        this.headerView = (TextView)this.findViewById(2131362428);
        (this.recyclerView = (CenteredRecyclerView)this.findViewById(2131362427)).setOnGenericMotionListener(this.snapHelper);
        this.recyclerView.setUp();
        // The snap layout manager is attached only when the recycler's layout manager is a
        // ColumnAdapter.
        final RecyclerLayoutManager layoutManager = this.recyclerView.layoutManager;
        if (layoutManager instanceof ColumnAdapter) {
            ((ColumnAdapter)layoutManager).snapLayoutManager = new SnapLayoutManager();
        }
        final TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(set, PickerStyleable.WEAR_PICKER_COLUMN, defStyleAttr, 0);
        try {
            this.setHeaderText(obtainStyledAttributes.getString(0));
            // Wrap defaults to the current true value when the attribute is absent; reading false
            // also clears the adapter callback through setWrapEnabled.
            this.setWrapEnabled(obtainStyledAttributes.getBoolean(1, this.wrapEnabled));
        }
        finally {
            obtainStyledAttributes.recycle();
        }
        final TransitionInflater from = TransitionInflater.from(this.getContext());
        this.enterTransition = from.inflateTransition(2132148225);
        this.exitTransition = from.inflateTransition(2132148226);
        this.setWillNotDraw(true);
        this.recyclerView.addScrollListener(this.scrollListener);
        // headerMode is still 2 here, as set above, so the top padding is the one disabled during
        // construction.
        if (this.headerMode == 2) {
            this.recyclerView.setTopPaddingEnabled(false);
        }
        else {
            this.recyclerView.setBottomPaddingEnabled(false);
        }
        // hasHeader is still false at this point, so the header starts GONE.
        this.updateHeaderVisibility();
    }

    // Runs the theme check ahead of the superclass constructor and passes the context on unchanged.
    private static Context checkedContext(final Context context, final int defStyleAttr) {
        ThemeUtils.checkTheme(context, defStyleAttr);
        return context;
    }

    static {
        unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    }
}
