/*
 * Builder for PlayMusicRequest. The uri, data type and connection type are required by the
 * constructor; resume, vibrate, crescendoMs and fallbackUri are optional public fields.
 */
package unnamed;

import android.net.Uri;

public final class PlayMusicRequestBuilder {
    private final Uri uri;
    private final AudioCategory dataType;
    private final ActionType connectionType;
    /**
     * May be null; it isn't checked.
     */
    private final EventCategory options;
    public boolean resume;
    public boolean vibrate;
    /**
     * Zero unless set.
     */
    public long crescendoMs;
    public Uri fallbackUri;

    public PlayMusicRequestBuilder(Uri uri, AudioCategory dataType, ActionType connectionType, EventCategory options) {
        if (uri == null) {
            throw new IllegalArgumentException("uri may not be null");
        } else if (dataType == null) {
            throw new IllegalArgumentException("dataType may not be null");
        } else if (connectionType == null) {
            throw new IllegalArgumentException("connectionType may not be null");
        } else {
            this.uri = uri;
            this.dataType = dataType;
            this.connectionType = connectionType;
            this.options = options;
        }
    }

    /**
     * Only FIRE or BROWSE can build; any other type, such as SEARCH, throws
     * IllegalArgumentException. A built request never has callbacks and is never a fallback.
     */
    public final PlayMusicRequest build() {
        if (connectionType == ActionType.FIRE || connectionType == ActionType.BROWSE) {
            return new PlayMusicRequest(uri, dataType, connectionType, options, resume, null, vibrate, crescendoMs, fallbackUri, false);
        }
        String typeName = String.valueOf(connectionType);
        String message = new StringBuilder(typeName.length() + 28).append("Unexpected connection type: ").append(typeName).toString();
        throw new IllegalArgumentException(message);
    }
}
