package unnamed;

import com.google.android.gms.wearable.DataMap;

/** The payload of a message to the phone: a data map (the keys the phone's listeners read). */
public final class MessagePayload {
    private final DataMap map = new DataMap();

    public void putLong(String key, long value) {
        map.putLong(key, value);
    }

    public void putInt(String key, int value) {
        map.putInt(key, value);
    }

    public byte[] toBytes() {
        return map.toByteArray();
    }
}
