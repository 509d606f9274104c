/*
 * Forwards a click to the owner's performAction, sending code 7 when mode is 0 and 8 for any other
 * mode.
 */
package unnamed;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {

    public final BedtimeViewHolder owner;

    /**
     * The one-argument constructor leaves mode at its default of 0, so that listener always sends
     * 7.
     */
    private int mode;

    @Override
    public void onClick(View view) {
        switch (mode) {
            default: {
                owner.performAction(8);
                break;
            }
            case 0: {
                owner.performAction(7);
                break;
            }
        }
    }

    public OwnerClickListener(BedtimeViewHolder owner) {
        this.owner = owner;
    }

    public OwnerClickListener(BedtimeViewHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
