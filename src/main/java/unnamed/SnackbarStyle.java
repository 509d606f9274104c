package unnamed;

/** The look of a snackbar message (MessageRequest.style); the tab screen's messages are plain. */
public enum SnackbarStyle {
    NORMAL,
}
