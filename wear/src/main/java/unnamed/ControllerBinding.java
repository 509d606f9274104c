package unnamed;

/**
 * Binds a controller of the picker to one of its list's events. Kind 2: the centred column
 * changed, for a {@link PickerCenterListener}.
 */
public final class ControllerBinding implements CenterChangeListener {
    private final Object controller;
    private final int kind;

    /** The last two arguments are unused by this build (null). */
    public ControllerBinding(Object controller, int kind, Object unused1, Object unused2) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onCenterChanged(int position) {
        if (kind == 2) ((PickerCenterListener) controller).onCenterChanged(position);
    }
}
