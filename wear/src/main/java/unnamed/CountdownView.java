package unnamed;

/** The countdown screen's texts and ring, as its presenter drives them. */
public interface CountdownView {
    void showState(CountdownUiState state);

    /** The ring: {@code part} of {@code total}. */
    void updateProgress(long total, long part);

    void setProgressVisible(boolean visible);

    void setAccessibilityLabel(String label);

    void finishIfNotFinishing();
}
