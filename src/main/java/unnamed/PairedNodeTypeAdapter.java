/*
 * Writes a SyncDevice as a three-field JSON object and reads one back into a SyncDeviceImpl, with
 * JSON null standing for a null device in both directions. Reading collects the fields in any
 * order and builds the device only after the closing brace, so the whole object is consumed even
 * when the read then fails.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * JSON form of a SyncDevice, as devices were stored before DeviceProto:
 * {"nodeId": ..., "displayName": ..., "connected": ...}. Unknown names are skipped; a missing
 * id or name fails the read.
 */
public final class PairedNodeTypeAdapter extends TypeAdapter<SyncDevice> {

    private final Gson gson;

    public PairedNodeTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, SyncDevice device) throws IOException {
        if (device == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("nodeId").value(device.nodeId);
        out.name("displayName").value(device.displayName);
        out.name("connected").value(device.connected);
        out.endObject();
    }

    @Override
    public SyncDevice read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String nodeId = null;
        String displayName = null;
        boolean connected = false;
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            // A JSON null for any name is consumed and leaves that field at its default, so a null
            // nodeId or displayName then fails the check below and a null connected reads as
            // false.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "nodeId":
                    nodeId = in.nextString();
                    break;
                case "displayName":
                    displayName = in.nextString();
                    break;
                case "connected":
                    connected = in.nextBoolean();
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // The connected field is not required: an object with only nodeId and displayName yields a
        // device that is not connected.
        if (nodeId == null || displayName == null) {
            throw new IOException("Missing nodeId or displayName");
        }
        return new SyncDeviceImpl(nodeId, displayName, connected);
    }
}
