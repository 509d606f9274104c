/*
 * Models a guideline as a widget with a single anchor, top when horizontal and left when vertical,
 * which the linear solver places relative to the parent's matching begin and end anchors.
 * addToSolver turns the first placement that is set (begin offset, then end offset, then percent)
 * into one constraint on that anchor. updateFromSolver reads the solved position back into a
 * zero-thickness widget that spans the parent. setOrientation swaps which anchor is exposed, so it
 * has to run before the widget is added to the solver.
 */
package unnamed;

/**
 * A horizontal or vertical guideline inside its parent widget. It is placed either at a fixed
 * distance from the parent's begin or end anchor, or at a fraction of the distance between them.
 */
public final class Guideline extends ConstraintWidget {
    // Position as a fraction of the distance between the parent's begin and end anchors
    public float guidePercent = -1.0f;
    // Absolute distance from the parent's begin anchor (left or top)
    public int guideBegin = -1;
    // Absolute distance from the parent's end anchor (right or bottom)
    public int guideEnd = -1;

    /**
     * Field initializers run after the superclass constructor, so mTop already exists here; it
     * matches the default horizontal orientation.
     */
    private LayoutAnchor anchor = this.mTop;
    // 0 for a horizontal guideline, 1 for a vertical one
    public int orientation = 0;

    public Guideline() {
        // Leaves exactly one anchor in the list, the one the solver constrains.
        mAnchors.clear();
        mAnchors.add(anchor);
    }

    /**
     * Whether the guideline is horizontal or vertical.
     * @param orientation 0 for horizontal, 1 for vertical
     */
    public final void setOrientation(int orientation) {
        // Returning early leaves the anchor list untouched when the orientation does not change.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        mAnchors.clear();
        if (this.orientation == 1) {
            anchor = this.mLeft;
        } else {
            anchor = this.mTop;
        }
        mAnchors.add(anchor);
    }

    @Override
    public final LayoutAnchor getAnchor(int anchorType) {
        switch (anchorType) {
            // Left and right anchors belong to a vertical guideline.
            case 2:
            case 4:
                // Only the anchor that fits the current orientation is exposed; a horizontal
                // guideline asked for anchor 2 or 4 returns null.
                if (orientation == 1) {
                    return anchor;
                }
                break;
            // Top and bottom anchors belong to a horizontal guideline.
            case 3:
            case 5:
                if (orientation == 0) {
                    return anchor;
                }
                break;
        }
        return null;
    }

    @Override
    public final void addToSolver(LinearSystem system) {
        ConstraintWidget parent = this.mParent;
        if (parent == null) {
            return;
        }
        LayoutAnchor begin = parent.getAnchor(2);
        LayoutAnchor end = parent.getAnchor(4);
        // A horizontal guideline measures along the parent's top and bottom anchors instead.
        if (orientation == 0) {
            begin = parent.getAnchor(3);
            end = parent.getAnchor(5);
        }
        // -1 marks an unset value, and the checks run in this order, so guideBegin wins when
        // several values are set.
        if (guideBegin != -1) {
            SolverVariable variable = system.createVariable(anchor);
            system.addConstraint(LinearSystem.createEqualityRow(system, variable,
                    system.createVariable(begin), guideBegin, false));
        } else if (guideEnd != -1) {
            SolverVariable variable = system.createVariable(anchor);
            // guideEnd is negated because it is measured back from the end anchor.
            system.addConstraint(LinearSystem.createEqualityRow(system, variable,
                    system.createVariable(end), -guideEnd, false));
        } else if (guidePercent != -1.0f) {
            SolverVariable variable = system.createVariable(anchor);
            SolverVariable beginTarget = system.createVariable(begin);
            SolverVariable endTarget = system.createVariable(end);
            float percent = guidePercent;
            LinearEquationRow row = system.createRow();
            // The coefficients are -1, 1-p and p. With p = 0.25 they are -1, 0.75 and 0.25, so a
            // row summing to zero puts the guideline at 100 between a begin of 0 and an end of
            // 400.
            row.variables.put(variable, -1.0f);
            row.variables.put(beginTarget, 1.0f - percent);
            row.variables.put(endTarget, percent);
            system.addConstraint(row);
        }
    }

    @Override
    public final void updateFromSolver() {
        final ConstraintWidget parent = mParent;
        if (parent == null) {
            return;
        }
        final int position = LinearSystem.getPosition(anchor);
        // A vertical guideline spans the parent's full height at x = position with zero width; a
        // horizontal one spans the full width at y = position with zero height.
        if (orientation == 1) {
            mX = position;
            mY = 0;
            setHeight(parent.getHeight());
            setWidth(0);
        } else {
            mX = 0;
            mY = position;
            setWidth(parent.getWidth());
            setHeight(0);
        }
    }
}
