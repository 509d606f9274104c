package unnamed;

public class OrientationFragment extends ThreadUtil {
    /**
     * -1 until setOrientation stores 0 or 1.
     */
    public int orientation = -1;

    public OrientationFragment() {
        super(null, null, null);
    }

    /** Accepts only 1 or 0; anything else fails the argument check. */
    public final void setOrientation(int orientation) {
        boolean valid = true;
        if (orientation != 1) {
            if (orientation == 0) {
                orientation = 0;
            } else {
                valid = false;
            }
        }
        // An invalid value reaches iqn.g with valid false before it would be stored.
        iqn.g(valid, "orientation must be either VERTICAL or HORIZONTAL");
        this.orientation = orientation;
    }

    @Override
    public final boolean isDisabled() {
        // Always reports disabled.
        return true;
    }
}
