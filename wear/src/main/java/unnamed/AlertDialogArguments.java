package unnamed;

import android.os.Bundle;

/** The arguments of an {@link AlertDialogFragment}: its message and its theme (0: the default). */
public final class AlertDialogArguments {
    static final String MESSAGE = "message";
    static final String THEME = "theme";

    private AlertDialogArguments() {}

    public static Bundle forMessage(String message) {
        Bundle arguments = new Bundle();
        arguments.putString(MESSAGE, message);
        return arguments;
    }
}
