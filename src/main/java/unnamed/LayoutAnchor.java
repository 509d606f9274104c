/*
 * One anchor point of a layout widget, holding its link to another anchor plus the margin,
 * strength and priority of that link. connect validates and stores a link. getMargin resolves the
 * effective margin from the visibility of both owners. ensureSolverVariable creates the solver
 * variable once and resets it on later calls.
 */
package unnamed;

import java.util.HashSet;

public final class LayoutAnchor {
    LayoutAnchor target;
    public LayoutVariable solverVariable;
    public int margin = 0;
    int goalMargin = -1;
    public int strength = 1;
    public int priority = 1;
    public int connectionType = 0;
    final LayoutWidget owner;
    final int anchorType;

    public LayoutAnchor(LayoutWidget constraintWidget, int anchorType) {
        this.owner = constraintWidget;
        this.anchorType = anchorType;
    }

    /**
     * A null anchor disconnects and restores defaults. Otherwise the link is stored only if
     * validConnection allows it, unless forceConnection skips that check; zero or negative margins
     * are stored as 0, so -8 becomes 0.
     */
    public final void connect(LayoutAnchor constraintAnchor, int margin, int goalMargin, int strength, int connectionType, boolean forceConnection) {
        if (constraintAnchor == null) {
            this.target = null;
            this.margin = 0;
            this.goalMargin = -1;
            this.strength = 1;
            this.connectionType = 2;
            return;
        }
        if (!forceConnection && !validConnection(constraintAnchor)) {
            return;
        }
        this.target = constraintAnchor;
        if (margin > 0) {
            this.margin = margin;
        } else {
            this.margin = 0;
        }
        this.goalMargin = goalMargin;
        this.strength = strength;
        this.connectionType = connectionType;
    }

    public final void ensureSolverVariable() {
        if (this.solverVariable == null) {
            this.solverVariable = new LayoutVariable(1);
        } else {
            this.solverVariable.reset();
        }
    }

    @Override
    public final String toString() {
        // The shared set stops the recursion on cyclic links: for A linked to B linked back to A,
        // the text walks B, then A, then prints <- on reaching B again.
        HashSet<LayoutAnchor> hashSet = new HashSet<>();
        return "null:" + EnumNames.anchorTypeName(this.anchorType) + (this.target != null ? " connected to " + this.target.appendConnection(hashSet) : "");
    }

    private String appendConnection(HashSet<LayoutAnchor> hashSet) {
        if (hashSet.add(this)) {
            return "null:" + EnumNames.anchorTypeName(this.anchorType) + (this.target != null ? " connected to " + this.target.appendConnection(hashSet) : "");
        }
        return "<-";
    }

    public final int getMargin() {
        // An owner with visibility 8 contributes no margin. Otherwise goalMargin replaces margin
        // only when it is above -1 and the target's owner has visibility 8.
        if (this.owner.visibility == 8) {
            return 0;
        }
        if (this.goalMargin > -1 && this.target != null && this.target.owner.visibility == 8) {
            return this.goalMargin;
        }
        return this.margin;
    }

    /**
     * Clears the link and margins and also restores priority to 1, which connect never changes.
     */
    public final void reset() {
        this.target = null;
        this.margin = 0;
        this.goalMargin = -1;
        this.strength = 2;
        this.connectionType = 0;
        this.priority = 1;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /** Whether this anchor may be connected to the given anchor. */
    private final boolean validConnection(LayoutAnchor constraintAnchor) {
        // Anchors of the same type pair unless both are type 7, and type 6 pairs only if both
        // owners have a baseline. Across types, 3 and 5 pair with each other, as do 2 and 4, and a
        // guideline target also accepts 9 or 8 respectively. Type 7 links to any type but 6, 8 or
        // 9, and every other type rejects a different type. Example: type 3 to a guideline's type
        // 9 is allowed, but to an ordinary widget's type 9 it is not.
        boolean compatible = true;
        if (this.anchorType == constraintAnchor.anchorType) {
            if (this.anchorType != 7) {
                return this.anchorType != 6 || (constraintAnchor.owner.hasBaseline() && this.owner.hasBaseline());
            } else {
                return false;
            }
        } else {
            switch (this.anchorType) {
                case 3:
                case 5:
                    if (!(constraintAnchor.anchorType == 3 || constraintAnchor.anchorType == 5)) {
                        compatible = false;
                    }
                    if (constraintAnchor.owner instanceof LayoutGuideline) {
                        return compatible || constraintAnchor.anchorType == 9;
                    }
                    break;
                case 2:
                case 4:
                    if (!(constraintAnchor.anchorType == 2 || constraintAnchor.anchorType == 4)) {
                        compatible = false;
                    }
                    if (constraintAnchor.owner instanceof LayoutGuideline) {
                        return compatible || constraintAnchor.anchorType == 8;
                    }
                    break;
                case 7:
                    return !(constraintAnchor.anchorType == 6 || constraintAnchor.anchorType == 8 || constraintAnchor.anchorType == 9);
                default:
                    return false;
            }
            return compatible;
        }
    }
}
