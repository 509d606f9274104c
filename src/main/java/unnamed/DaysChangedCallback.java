package unnamed;

/**
 * The alarm detail sheet as the repeat-day checkboxes see it (ActionClickListener kind 2 reads the
 * sheet's edited alarm and binds its schedule and date rows again through it).
 */
public final class DaysChangedCallback {
    public final AlarmDetailDialogFragment fragment;

    public DaysChangedCallback(AlarmDetailDialogFragment fragment) {
        this.fragment = fragment;
    }
}
