/*
 * Pairs an old Alarm with a new one and classifies how the showing state of their active instance
 * changed. It returns 2 when only the new one shows and 3 when only the old one shows. It returns
 * 1 otherwise, including when both or neither show.
 */
package unnamed;

public final class AlarmInstancePair {

    public final Alarm first;
    public final Alarm second;

    public AlarmInstancePair(Alarm first, Alarm second) {
        super();
        this.first = first;
        this.second = second;
    }

    public final int getChangeType() {
        int resultA;
        AlarmInstance instanceA = this.first.findActiveInstance();
        if(instanceA != null && instanceA.isShowing()) {
            resultA = 1;
        }
        else {
            resultA = 0;
        }

        AlarmInstance instanceB = this.second.findActiveInstance();
        boolean showing = instanceB != null && instanceB.isShowing();
        if(resultA == 0 && showing) {
            return 2;
        }

        if(resultA != 0 && !showing) {
            return 3;
        }

        return 1;
    }

}
