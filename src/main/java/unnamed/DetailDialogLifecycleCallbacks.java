package unnamed;

final class DetailDialogLifecycleCallbacks extends g {
    final ims fragment;

    public DetailDialogLifecycleCallbacks(ims timePickerFragment) {
        super(null);
        this.fragment = timePickerFragment;
    }

    @Override
    public final void c(cc fragmentManager, bg fragmentHost) {
        ims fragment = this.fragment;
        // Dimming is applied only for the tracked fragment, and the callback unregisters itself so
        // it runs once.
        if (fragmentHost == fragment) {
            TimePickerDialogHelper.applyDimming(fragment);
            fragmentManager.ak(this);
        }
    }
}
