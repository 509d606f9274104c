package unnamed;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/** The watch's alarm items as the alarm gateway counts them; released once it has chosen its screen. */
public final class AlarmCountResult implements Result, Releasable {
    private final List<AlarmItem> alarms;
    private final Status status;

    public AlarmCountResult(List<AlarmItem> alarms, Status status) {
        this.alarms = new ArrayList<>(alarms);
        this.status = status;
    }

    public int getCount() {
        return alarms.size();
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public void release() {
        alarms.clear();
    }
}
