/*
 * Holds one constraint record per view id and writes them back onto a ConstraintLayout's children.
 * The records are meant to be filled from the children's layout params first, then edited by the
 * clear and connect calls, then applied. Clearing touches only ids already in the map. Connecting
 * creates a record on demand. Applying changes only children whose id has a record and leaves all
 * others as they are.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

/**
 * A constraint set as NightsViewHolder uses it: it copies every child's constraints into a (view id
 * to an), clears and connects the start (6) and end (7) sides of some views, and applies the set
 * back to the layout.
 */
final class ao {
    /**
     * START (6) and END (7) are the only side codes the clear and connect methods accept; any
     * other value throws IllegalArgumentException.
     */
    private static final int UNSET = -1;
    private static final int START = 6;
    private static final int END = 7;

    final HashMap<Integer, an> a = new HashMap<>();

    /**
     * A missing record is created with an's field defaults and the given id, then stored, so later
     * calls for the same id edit this same object.
     */
    private an get(int viewId) {
        an constraint = a.get(viewId);
        if (constraint == null) {
            constraint = new an();
            constraint.d = viewId;
            a.put(viewId, constraint);
        }
        return constraint;
    }

    /** Removes the view's constraints and margin on one side (START or END). */
    final void a(int viewId, int side) {
        an constraint = a.get(viewId);
        if (constraint == null) {
            return;
        }
        // Clearing a side drops both of its anchors and its margin; the margin set to UNSET makes
        // apply skip setMarginStart or setMarginEnd for that side.
        switch (side) {
            case START:
                constraint.q = UNSET;
                constraint.r = UNSET;
                constraint.F = UNSET;
                break;
            case END:
                constraint.s = UNSET;
                constraint.t = UNSET;
                constraint.E = UNSET;
                break;
            default:
                throw new IllegalArgumentException("unknown constraint side " + side);
        }
    }

    /** Anchors one side of a view (START or END) to a side of another view. */
    final void a(int viewId, int side, int anchorId, int anchorSide) {
        an constraint = get(viewId);
        // A side holds one anchor, so setting one unsets its sibling; e.g. a(v, START, w, END)
        // sets q (startToEnd) to w and r (startToStart) to -1.
        if (side == START && anchorSide == START) {
            constraint.r = anchorId;
            constraint.q = UNSET;
        } else if (side == START && anchorSide == END) {
            constraint.q = anchorId;
            constraint.r = UNSET;
        } else if (side == END && anchorSide == END) {
            constraint.t = anchorId;
            constraint.s = UNSET;
        } else if (side == END && anchorSide == START) {
            constraint.s = anchorId;
            constraint.t = UNSET;
        } else {
            throw new IllegalArgumentException("unknown constraint sides " + side + " to " + anchorSide);
        }
    }

    /** Writes the set's constraints back into the layout params of the layout's children it names. */
    final void a(ConstraintLayout layout) {
        int childCount = layout.getChildCount();
        // Children are matched by getId(), so a child whose id has no record keeps its current
        // params, visibility and transform.
        for (int index = 0; index < childCount; index++) {
            View child = layout.getChildAt(index);
            an c = a.get(child.getId());
            if (c == null) {
                continue;
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            lp.guideBegin = c.e;
            lp.guideEnd = c.f;
            lp.guidePercent = c.g;
            lp.leftToLeft = c.h;
            lp.leftToRight = c.i;
            lp.rightToLeft = c.j;
            lp.rightToRight = c.k;
            lp.topToTop = c.l;
            lp.topToBottom = c.m;
            lp.bottomToTop = c.n;
            lp.bottomToBottom = c.o;
            lp.baselineToBaseline = c.p;
            lp.startToEnd = c.q;
            lp.startToStart = c.r;
            lp.endToStart = c.s;
            lp.endToEnd = c.t;
            lp.horizontalBias = c.u;
            lp.verticalBias = c.v;
            lp.dimensionRatio = c.w;
            lp.circleConstraint = c.x;
            lp.circleRadius = c.y;
            lp.circleAngle = c.z;
            lp.width = c.b;
            lp.height = c.c;
            lp.leftMargin = c.A;
            lp.rightMargin = c.B;
            lp.topMargin = c.C;
            lp.bottomMargin = c.D;
            if (c.E != UNSET) {
                lp.setMarginEnd(c.E);
            }
            if (c.F != UNSET) {
                lp.setMarginStart(c.F);
            }
            lp.verticalWeight = c.N;
            lp.horizontalWeight = c.O;
            lp.horizontalChainStyle = c.P;
            lp.verticalChainStyle = c.Q;
            lp.matchConstraintDefaultWidth = c.ad;
            lp.matchConstraintDefaultHeight = c.ae;
            lp.matchConstraintMaxWidth = c.af;
            lp.matchConstraintMaxHeight = c.ag;
            lp.matchConstraintMinWidth = c.ah;
            lp.matchConstraintMinHeight = c.ai;
            // validate() runs after every field is written, so the params are checked against the
            // final anchors before setLayoutParams asks for a new layout.
            lp.validate();
            child.setLayoutParams(lp);
            child.setVisibility(c.G);
            child.setAlpha(c.R);
            child.setRotationX(c.U);
            child.setRotationY(c.V);
            child.setScaleX(c.W);
            child.setScaleY(c.X);
            // NaN marks an unset pivot; the view then keeps its own pivot rather than taking a
            // number.
            if (!Float.isNaN(c.Y)) {
                child.setPivotX(c.Y);
            }
            if (!Float.isNaN(c.Z)) {
                child.setPivotY(c.Z);
            }
            child.setTranslationX(c.aa);
            child.setTranslationY(c.ab);
            child.setTranslationZ(c.ac);
            // Elevation is applied only when S is set, so a record that never set S leaves the
            // view's elevation unchanged.
            if (c.S) {
                child.setElevation(c.T);
            }
        }
    }
}
