package unnamed;

/** The countdown screen's buttons, as its presenter drives them. */
public interface ButtonStateView {
    /** 1 running (the toggle pauses), 0 and 2 not running (it starts), 3 ended (buttons hidden). */
    void setStateButtons(int state);

    void enablePauseButton();

    void enableCancelButton();

    void disableCancelButton();

    void hideControls(boolean animate);

    void showControls(boolean animate);
}
