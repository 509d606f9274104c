package unnamed;

import java.util.List;

/**
 * A listener for ringtone requests
 */
public interface RequestListener {
    /**
     * onRequestAdded gets one request, and onRequestsChanged gets the whole list.
     */
    void onRequestAdded(final RingtoneRequest request);
    void onRequestsChanged(final List<RingtoneRequest> list);
}
