/*
 * Wraps one countdown presenter; load() forwards straight to it, adding no state or checks.
 */
package unnamed;

/** The countdown screen's presenter. */
public final class PresenterHolder {
    public final CountdownPresenter presenter;

    public PresenterHolder(CountdownPresenter presenter) {
        this.presenter = presenter;
    }

    public void load() {
        presenter.load();
    }
}
