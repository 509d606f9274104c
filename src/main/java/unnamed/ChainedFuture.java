package unnamed;

import androidx.room.RoomOpenHelper;

/** The outcome of a schema check: valid, or not with the expected and found tables described. */
public final class ChainedFuture extends RoomOpenHelper.ValidationResult {
    public ChainedFuture(boolean isValid, String expectedFoundMsg) {
        super(isValid, expectedFoundMsg);
    }
}
