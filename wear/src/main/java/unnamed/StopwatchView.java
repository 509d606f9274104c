package unnamed;

/** What the stopwatch controller tells its screen. */
public interface StopwatchView {
    void setPresenter(StopwatchPresenter presenter);

    /** 0 paused with time, 1 running, 3 reset to zero. */
    void onStateChanged(int state);

    void bindUiState(StopwatchUiState uiState);

    /** The share of the current minute, 0 to 1, for the progress ring. */
    void onSweepChanged(float sweep);

    void setSpinnerVisible(boolean visible);

    void enablePrimaryButton();

    void disablePrimaryButton();

    void setDescription(String description);

    void hideUi(boolean animate);

    void showUi(boolean animate);
}
