package unnamed;

/**
 * Ends the user's interaction with a firing alarm after a message to the phone that the user
 * started ("signal_ui"): the firing alarms are dismissed, which closes their screen.
 */
public final class AlarmHandler {
    private final FiringController firingController;

    public AlarmHandler(FiringController firingController) {
        this.firingController = firingController;
    }

    public void finish() {
        firingController.dismissFiring();
    }
}
